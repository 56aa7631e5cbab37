/*
 * Holds the image-edit screen's next-screen signal and the geometry that moves a crop rectangle
 * between rotated frames.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image

import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import com.drabevan.screen.screenrecorder.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditImageViewModel @Inject constructor(): BaseViewModel() {
    /**
     * Has no initial value, so observers receive nothing until one is set.
     */
    val nextScreen = MutableLiveData<Boolean>()
    /**
     * Mutates and returns rectCurrent itself. The target angle is the current one minus 90,
     * wrapping to 270 below zero. For example, 0 gives 270, so rotatedHeight is the origin's
     * width, while 90 gives 0, so it is the origin's height.
     */
    fun rotateRect(rectCurrent: Rect, angleDegreesCurrent: Int, originRect: Rect): Rect {
        val angleRotate = if (angleDegreesCurrent - 90 < 0) {
            270
        } else {
            angleDegreesCurrent - 90
        }
        val rotatedHeight = if (angleRotate == 90 || angleRotate == 270) {
            originRect.width()
        } else {
            originRect.height()
        }
        val heightLimit = if (angleRotate == 90 || angleRotate == 270) {
            originRect.height()
        } else {
            originRect.width()
        }
        // Left becomes rotatedHeight minus bottom; rotatedHeight 100 and (10,20,30,40) give (60,10,80,30).
        rectCurrent.set(
            rotatedHeight - rectCurrent.bottom,
            rectCurrent.left,
            rotatedHeight - rectCurrent.top,
            rectCurrent.right
        )
        return rectCurrent
    }
    /**
     * Returns an empty Rect when rectOrigin is null and returns rectOrigin itself when rectView is
     * null. Otherwise it builds a new Rect from the origin's width and height.
     */
    fun rotateRectFromView(rectView: Rect?, angleDegrees: Int, rectOrigin:Rect?):Rect{
        return rectOrigin?.let {
            if(rectView==null)
                return rectOrigin
            val w = rectOrigin!!.width()
            val h = rectOrigin!!.height()

            when(angleDegrees){
                90 -> return Rect(
                    h - rectView.bottom,
                    rectView.left,
                    h - rectView.top,
                    rectView.right
                )
                // With w 200, h 100 and (10,20,30,40), the result is (170,60,190,80).
                180 -> return Rect(
                    w - rectView.right,
                    h - rectView.bottom,
                    w - rectView.left,
                    h - rectView.top
                )

                // With w 200 and (10,20,30,40), the result is (20,170,40,190).
                270 -> return Rect(
                    rectView.top,
                    w - rectView.right,
                    rectView.bottom,
                    w - rectView.left
                )

                else -> return Rect(rectView.left, rectView.top, rectView.right, rectView.bottom)
            }

        }?: Rect()
    }

}
