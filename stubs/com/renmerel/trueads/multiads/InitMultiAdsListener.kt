// Stand-in for the private ads library com.renmerel.trueads (not rebuilt): init callbacks.
package com.renmerel.trueads.multiads

interface InitMultiAdsListener {
    fun onLoadAdsOpen(message: String?)
    fun onInitAllAdsCompleted(tag: Long, isNeedConfigByRemote: Boolean)
}
