// Stand-in for com.google.android.ads.nativetemplates.TemplateViewMultiAds (private fork, not
// rebuilt): the frame a native ad is placed in. No ad network runs here, so it stays empty.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView

class TemplateViewMultiAds @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /** The ad slot's name; nothing reads it with no ad network. */
    fun setTagAds(tag: String) {
    }

    /** The ad view placed in this frame, or null while no ad was placed (always, here). */
    fun getNativeAdView(providerType: String?): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it is NativeAdView }
}
