// Stand-in for the private ads library com.renmerel.trueads (not rebuilt): ad id and config helpers.
package com.renmerel.trueads.common

import android.content.Context
import java.util.HashMap

object Common {
    /** Maps "admob" and "applovin" to the ids of the two string-array resources, comma-joined. */
    fun getMapIdAdmobApplovin(context: Context, idAdmob: Int, idApplovin: Int): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["admob"] = context.resources.getStringArray(idAdmob).joinToString(",")
        map["applovin"] = context.resources.getStringArray(idApplovin).joinToString(",")
        return map
    }

    /** No remote ad config is read here, so no ad tag is disabled by it. */
    fun checkAdsIsDisable(tag: String, type: String): Boolean = false

    fun enableAdsBannerCollapsible(): Boolean = false
}
