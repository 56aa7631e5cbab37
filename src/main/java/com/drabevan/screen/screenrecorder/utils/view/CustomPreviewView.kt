/*
 * Runs a Camera2 preview into this TextureView. Two conditions gate openCamera: isOpenWanted, set
 * by open() and cleared by close(), and an available surface texture. Whichever arrives last,
 * open() or onSurfaceTextureAvailable, starts the camera. openCamera picks a device by lensFacing
 * and a preview size; stateCallback receives the device; startPreview builds a capture session on
 * the texture, with configureTransform scaling and rotating the image. releaseCamera, reached from
 * close(), switchCamera and surface destruction, closes session and device, and the callbacks
 * check isOpenWanted and device identity so late results are closed rather than kept.
 */
package com.drabevan.screen.screenrecorder.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drabevan.screen.screenrecorder.utils.Utils
import timber.log.Timber
import kotlin.math.max

/**
 * Camera preview of the camera overlay (Camera2 on a TextureView). open() shows the front camera
 * (or the one switchCamera() chose) once the surface and the camera permission are there;
 * close() releases it; the owner's destruction closes it too.
 */
class CustomPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Camera and session callbacks are delivered on the main looper, the same thread as the view's
     * surface callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var lensFacing = CameraCharacteristics.LENS_FACING_FRONT
    private var camera: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var previewSize: Size? = null
    /**
     * Holds the caller's wish apart from camera, so a surface that appears later, or a device that
     * opens after close(), can act on it.
     */
    private var isOpenWanted = false

    init {
        surfaceTextureListener = this
    }

    /**
     * Only adds an observer that closes the camera at ON_DESTROY; it opens nothing.
     */
    fun initCameraProviderFuture(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) close()
        })
    }

    fun open() {
        isOpenWanted = true
        // While a device is held, repeated calls don't open a second one.
        if (camera == null) openCamera()
    }

    fun close() {
        isOpenWanted = false
        releaseCamera()
    }

    fun switchCamera() {
        lensFacing = if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            CameraCharacteristics.LENS_FACING_BACK
        } else {
            CameraCharacteristics.LENS_FACING_FRONT
        }
        // Without a wanted preview, the new facing is only used on the next open().
        if (isOpenWanted) {
            releaseCamera()
            openCamera()
        }
    }

    /**
     * Both fields are cleared even when a close throws, so the next open starts from nothing.
     */
    private fun releaseCamera() {
        try {
            session?.close()
            camera?.close()
        } catch (e: Exception) {
            Timber.e(e)
        }
        session = null
        camera = null
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // isAvailable stays false until the SurfaceTexture exists; onSurfaceTextureAvailable calls
        // back in then.
        if (!isAvailable || !isOpenWanted) return
        // Without the camera permission it returns silently, and isOpenWanted stays true.
        if (!Utils.checkPermissionCamera(context)) return
        try {
            val ids = cameraManager.cameraIdList
            // Takes the first camera whose LENS_FACING matches. On a device with only back
            // cameras, a front request falls back to the first id, and with no cameras at all
            // nothing opens.
            val id = ids.firstOrNull {
                cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == lensFacing
            } ?: ids.firstOrNull() ?: return
            // Example: outputs 1920x1080, 1280x720 and 640x480 give 1280x720. With none fitting,
            // or a null map, previewSize is null and startPreview skips the buffer size and the
            // transform.
            val map = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            // Largest output no bigger than 1280x720: plenty for a small overlay.
            previewSize = map?.getOutputSizes(SurfaceTexture::class.java)
                ?.filter { it.width <= 1280 && it.height <= 720 }
                ?.maxByOrNull { it.width * it.height }
            // The device arrives later in stateCallback on mainHandler, and synchronous failures
            // land in the catch.
            cameraManager.openCamera(id, stateCallback, mainHandler)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(device: CameraDevice) {
            // close() may have run while the open was pending, so the late device is closed
            // instead of kept.
            if (!isOpenWanted) {
                device.close()
                return
            }
            camera = device
            startPreview(device)
        }

        override fun onDisconnected(device: CameraDevice) {
            device.close()
            // camera is cleared only when it is this device, so a callback from an older device
            // leaves the current one alone.
            if (camera == device) camera = null
        }

        override fun onError(device: CameraDevice, error: Int) {
            Timber.e("camera error $error")
            device.close()
            if (camera == device) camera = null
        }
    }

    @Suppress("DEPRECATION")
    private fun startPreview(device: CameraDevice) {
        // Without a texture, the device stays held with no session until releaseCamera.
        val texture = surfaceTexture ?: return
        try {
            previewSize?.let {
                texture.setDefaultBufferSize(it.width, it.height)
                // If the view is still 0x0, the transform is skipped until
                // onSurfaceTextureSizeChanged reports a size.
                configureTransform(width, height)
            }
            val surface = Surface(texture)
            val request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { addTarget(surface) }
            device.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(captureSession: CameraCaptureSession) {
                    // Configuration is asynchronous, and if the device was released or replaced
                    // meanwhile, the new session is closed.
                    if (camera != device) {
                        captureSession.close()
                        return
                    }
                    session = captureSession
                    try {
                        // The request repeats until the session closes, with no per-frame
                        // callback.
                        captureSession.setRepeatingRequest(request.build(), null, mainHandler)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }

                override fun onConfigureFailed(captureSession: CameraCaptureSession) {
                    Timber.e("camera preview session failed")
                }
            }, mainHandler)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /** Fills the view with the preview without stretching it, upright for the display rotation. */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val size = previewSize ?: return
        if (viewWidth == 0 || viewHeight == 0) return
        @Suppress("DEPRECATION")
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.rotation
            ?: Surface.ROTATION_0
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // For a quarter turn, the buffer's sides are swapped and the rect is centred on the view.
        // The view is mapped onto it, then scaled by the larger ratio so the preview covers the
        // view and overflow is cropped. Example: a 400x300 view and 1280x720 preview give
        // max(300/720, 400/1280) = 0.4167.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            val bufferRect = RectF(0f, 0f, size.height.toFloat(), size.width.toFloat())
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = max(viewHeight.toFloat() / size.height, viewWidth.toFloat() / size.width)
            matrix.postScale(scale, scale, centerX, centerY)
            // ROTATION_90 is 1 and ROTATION_270 is 3, so the angle is -90 or 90 degrees.
            matrix.postRotate(90f * (rotation - 2), centerX, centerY)
        } else {
            // In the natural orientation the buffer arrives turned upright, long side vertical.
            val contentWidth = size.height.toFloat()
            val contentHeight = size.width.toFloat()
            // Example: a 300x400 view and 1280x720 preview give content 720x1280 and scale
            // max(300/720, 400/1280) = 0.4167. x is scaled by 720*0.4167/300 = 1.0 and y by
            // 1280*0.4167/400 = 1.333, keeping the aspect and cropping top and bottom.
            val scale = max(viewWidth / contentWidth, viewHeight / contentHeight)
            matrix.setScale(contentWidth * scale / viewWidth, contentHeight * scale / viewHeight, centerX, centerY)
            // ROTATION_180 additionally turns the image upside down.
            if (rotation == Surface.ROTATION_180) matrix.postRotate(180f, centerX, centerY)
        }
        setTransform(matrix)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Second route into openCamera, taken when the surface arrives after open().
        if (isOpenWanted && camera == null) openCamera()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        configureTransform(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The camera is released first because its target surface is going away. Returning true
        // lets the TextureView release the SurfaceTexture itself.
        releaseCamera()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
