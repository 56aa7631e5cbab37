/*
 * Wraps a TextureVideoView that fills this layout and adjusts the whole layout for crop and
 * rotation. The crop rectangle is forwarded to the inner view, and setRotate rotates this layout
 * and sets an equal X and Y scale for quarter turns from the stored maximum size and the crop and
 * original aspects. The show-size getters combine that scale with the inner texture view's layout
 * size.
 */
package com.drabevan.screen.screenrecorder.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import timber.log.Timber;

public class VideoEditView extends FrameLayout {
    private TextureVideoView textureVideoView;
    private Rect rectCrop = new Rect();
    /**
     * Width-to-height ratio of the uncropped video, compared with the crop ratio in setRotate.
     */
    private float ratioOrigin;

    private int widthMax;
    private int heightMax;
    /**
     * Scale last applied by setRotate; the show-size getters multiply the texture layout size by
     * it.
     */
    private float scale = 1;

    public int getWidthScaleVideoShow() {
        return (int) (textureVideoView.getmTextureView().getLayoutParams().width * scale);
    }

    public int getHeightScaleVideoShow() {
        return (int) (textureVideoView.getmTextureView().getLayoutParams().height * scale);
    }

    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    public VideoEditView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        textureVideoView = new TextureVideoView(context);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.CENTER;
        addView(textureVideoView, params1);
    }

    public void setRectOrigin(Rect rect) {
        ratioOrigin = (float) rect.width() / rect.height();
    }

    public void setRectCrop(Rect rect) {
        this.rectCrop = rect;
        textureVideoView.setRect(rect);
    }

    /**
     * For 90 or 270 degrees, scales by rW or 1/rW. Example: max 1080x1920 gives rW 0.5625; a
     * 1280x720 crop has ratio 1.78, which is not below rW, so scale is 1/0.5625 = 1.78. Other
     * angles reset scale to 1.
     */
    public void setRotate(int degrees) {
        setRotation(degrees);
        if (degrees == 90 || degrees == 270) {
            Timber.e("hachung widthMax:" + widthMax + "/heightMax: " + heightMax);
            Timber.e("hachung rectCrop width:" + rectCrop.width() + "/height: " + rectCrop.height());
            float rW = (float) widthMax / heightMax;
            float ratioCrop = (float) rectCrop.width() / rectCrop.height();
            if (widthMax > heightMax) {
                // Exact float equality: only a crop with precisely the original aspect takes rW.
                if(ratioCrop ==ratioOrigin){
                    scale = rW;
                }else {
                    scale = 1 / rW;
                }
            } else {
                float rCrop = (float) rectCrop.width() / rectCrop.height();
                if (rW > rCrop) {
                    scale = rW;
                } else scale = 1 / rW;
            }

        } else scale = 1;


        setScaleX(scale);
        setScaleY(scale);

    }

    /**
     * Bounds read by setRotate, so they must be set before it is called.
     */
    public void setSizeMax(int width, int height) {
        widthMax = width;
        heightMax = height;
    }
}
