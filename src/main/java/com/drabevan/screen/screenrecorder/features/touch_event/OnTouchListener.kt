/*
 * Drags a floating overlay window by rewriting the position in its WindowManager.LayoutParams from
 * raw touch coordinates. Screen sizes, the tolerance, the vibrator and the delete target come from
 * FloatingViewHelper. Unless isMoveFreely is set, a drag shows the delete target and hides the
 * view while the two overlap. On release it reports any overlap and snaps the view to an edge.
 * isClickable turns true only when a gesture ends within the touch tolerance.
 */
package com.drabevan.screen.screenrecorder.features.touch_event

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper.deleteFloatingView
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper.endHeight
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper.endWidth
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper.screenHeight
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper.screenWidth
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper.statusBarHeight
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper.touchTolerance
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper.vibrator
import com.drabevan.screen.screenrecorder.utils.updateLayout
import timber.log.Timber
import kotlin.math.abs

class OnTouchListener(
    private val viewParam: WindowManager.LayoutParams,
    private val viewSize: Int = 0,
    private val imageResource: Int = 0,
    private val isMoveFreely: Boolean = false,
    private val listener: TouchEvent? = null,
    private val rootView: View? = null
) : View.OnTouchListener {

    /**
     * Every callback has an empty default body, so implementers override only the events they
     * need.
     */
    interface TouchEvent {
        open fun onMove() {}
        open fun onUp() {}
        open fun onViewTop() {}
        open fun onViewBottom() {}
        open fun onViewLeft() {}
        open fun onViewRight() {}
        open fun onIntersect() {}
    }

    /**
     * These hold the window position when the finger went down, and drag offsets are added to
     * them, not to the current position.
     */
    private var initialX = 0
    private var initialY = 0
    private var startX = 0f
    private var startY = 0f
    private var _isClickable = false
    val isClickable: Boolean get() = _isClickable
    /**
     * Limits showDeleteFloatingView to one call per drag, and the flag is cleared on release.
     */
    private var isShowDeleteFloatingView = false

    override fun onTouch(floatingView: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX
                startY = event.rawY
                initialX = viewParam.x
                initialY = viewParam.y
                _isClickable = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Nothing moves until the finger has travelled touchTolerance on either axis, so
                // small jitter during a tap does not shift the window.
                if (abs(event.rawX - startX) >= touchTolerance || abs(event.rawY - startY) >= touchTolerance) {
                    // Any offset of the view inside its own window is cleared, so viewParam alone
                    // decides where it appears.
                    if (floatingView.x != 0f) floatingView.x = 0f
                    if (floatingView.y != 0f) floatingView.y = 0f

                    val deltaX = event.rawX - startX
                    val deltaY = event.rawY - startY

                    // Tính toán vị trí mới với giới hạn
                    val maxX = (endWidth - viewSize).coerceAtLeast(0)
                    // With endWidth 1080 and viewSize 150, maxX is 930, so an initialX of 900
                    // dragged by 100 gives 1000, which is clamped to 930.
                    val newX = (initialX + deltaX).toInt().coerceIn(0, maxX)

                    // maxY is raised to at least statusBarHeight, so coerceIn never receives a
                    // maximum below its minimum.
                    val maxY = (endHeight - viewSize).coerceAtLeast(statusBarHeight)
                    val newY = (initialY + deltaY).toInt().coerceIn(statusBarHeight, maxY)

                    // Cập nhật vị trí của view
                    viewParam.x = newX
                    viewParam.y = newY

                    if (floatingView.scaleX != 1f) {
                        floatingView.alpha = 1f
                        floatingView.scaleX = 1f
                        floatingView.scaleY = 1f
                    }

                    // When rootView is given, the layout update goes to it instead of to the
                    // touched view.
                    App.wm?.updateLayout(rootView ?: floatingView, viewParam)
                    listener?.onMove()

                    if (!isMoveFreely) {
                        // Kiểm tra xem view có nằm trong phạm vi của phần tử xóa không
                        if (!isShowDeleteFloatingView) {
                            deleteFloatingView?.showDeleteFloatingView()
                            isShowDeleteFloatingView = true
                        }

                        // Rect.intersect shrinks viewBounds in place to the overlap and returns
                        // whether the two rectangles overlap.
                        val viewBounds = Rect(viewParam.x, viewParam.y, viewParam.x + viewSize, viewParam.y + viewSize)
                        // Alpha 0 marks a view already over the delete target, so the vibration
                        // and icon swap happen once per entry, not on every move event.
                        if (viewBounds.intersect(deleteFloatingView!!.deleteViewBounds)
                        ) {
                            // Handle the case when the view is within the delete bounds
                            if (floatingView.alpha == 0f) return false
                            if (vibrator!!.hasVibrator()) {
                                vibrator!!.vibrate(200)
                            }
                            floatingView.alpha = 0f
                            deleteFloatingView?.setImageResource(imageResource)
                        } else if (floatingView.alpha == 0f) {
                            // Leaving the target brings the view back and restores the delete
                            // target's default icon.
                            floatingView.alpha = 1f
                            deleteFloatingView!!.setImageResource(R.drawable.ic_x_floating)
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Total movement since ACTION_DOWN separates a tap from a drag, using the same
                // tolerance as ACTION_MOVE.
                val deltaX = abs(event.rawX - startX)
                val deltaY = abs(event.rawY - startY)
                deleteFloatingView?.removeDeleteFloatingView()
                if (deltaX < touchTolerance && deltaY < touchTolerance) {
                    _isClickable = true
                    isShowDeleteFloatingView = false
                } else {
                    if (!isMoveFreely) {
                        val viewBounds = Rect(viewParam.x, viewParam.y, viewParam.x + viewSize, viewParam.y + viewSize)
                        isShowDeleteFloatingView = false
                        // A drop onto the delete target is reported through onIntersect before
                        // onUp.
                        if (viewBounds.intersect(deleteFloatingView!!.deleteViewBounds)) {
                            listener?.onIntersect()
                        }
                        listener?.onUp()
                        // Edges are tried in order: with screenHeight 2000, a release above y 200
                        // snaps to the top and one below 1800 snaps to the bottom. Otherwise the
                        // finger's side of the horizontal midpoint picks left or right.
                        if (event.rawY < screenHeight / 10) {
                            viewParam.y = statusBarHeight
                            listener?.onViewTop()
                        } else if (event.rawY > screenHeight * 0.9) {
                            viewParam.y = endHeight - floatingView.height
                            listener?.onViewBottom()
                        } else if (event.rawX < screenWidth / 2) {
                            viewParam.x = 0
                            listener?.onViewLeft()
                        } else {
                            viewParam.x = endWidth - floatingView.width
                            listener?.onViewRight()
                        }
                        App.wm?.updateLayout(rootView ?: floatingView, viewParam)
                        Timber.e("devtrace ACTION_UP ${viewParam.x} / ${viewParam.y}")
                    }
                }
            }
        }
        return false
    }

}
