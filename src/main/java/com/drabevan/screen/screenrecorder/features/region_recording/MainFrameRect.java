package com.drabevan.screen.screenrecorder.features.region_recording;

import com.drabevan.screen.screenrecorder.features.internal_sound.PlaybackRecorder;
import com.drabevan.screen.screenrecorder.features.region_recording.gles.Texture2dProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Full-viewport quad showing only the chosen region of the display texture. The crop values are
 * fractions of the frame in texture space: left/right from the left edge, bottom/top from the
 * bottom edge (full frame: left 0, right 1, bottom 0, top 1).
 */
public class MainFrameRect {

    private static final float[] FULL_RECTANGLE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    private Texture2dProgram program;
    private final FloatBuffer vertexBuffer = floatBuffer(FULL_RECTANGLE);
    private float topCropped = 1.0f;
    private float bottomCropped = 0.0f;
    private float leftCropped = 0.0f;
    private float rightCropped = 1.0f;
    /** Built from the crop values at the first draw after a change. */
    private FloatBuffer texBuffer;

    public MainFrameRect(Texture2dProgram program) {
        this.program = program;
    }

    public void setTopCropped(float topCropped) {
        this.topCropped = topCropped;
        texBuffer = null;
    }

    public void setBottomCropped(float bottomCropped) {
        this.bottomCropped = bottomCropped;
        texBuffer = null;
    }

    public void setLeftCropped(float leftCropped) {
        this.leftCropped = leftCropped;
        texBuffer = null;
    }

    public void setRightCropped(float rightCropped) {
        this.rightCropped = rightCropped;
        texBuffer = null;
    }

    /**
     * Texture coordinates of the quad's corners, in the order of FULL_RECTANGLE.
     */
    float[] croppedTexCoords() {
        return new float[]{
                leftCropped, bottomCropped,
                rightCropped, bottomCropped,
                leftCropped, topCropped,
                rightCropped, topCropped,
        };
    }

    /**
     * The texture the virtual display's SurfaceTexture is bound to; GL errors go to listener.
     */
    public int createTextureObject(PlaybackRecorder.IPlaybackRecorder listener) {
        try {
            return program.createTextureObject();
        } catch (RuntimeException e) {
            if (listener != null) listener.onCreateGLError();
            return 0;
        }
    }

    public void drawFrame(int textureId, float[] texMatrix, PlaybackRecorder.IPlaybackRecorder listener) {
        try {
            if (texBuffer == null) texBuffer = floatBuffer(croppedTexCoords());
            program.draw(vertexBuffer, texBuffer, FULL_RECTANGLE.length / 2,
                    texMatrix, textureId);
        } catch (RuntimeException e) {
            if (listener != null) listener.onCreateGLError();
        }
    }

    /**
     * @param doEglCleanup whether the GL program is deleted too (needs the EGL context current)
     */
    public void release(boolean doEglCleanup) {
        if (program != null) {
            if (doEglCleanup) program.release();
            program = null;
        }
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
