// Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK, not used here):
// a plain frame where an ad's media would go; it stays empty.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
