/*
 * Mutable onboarding item holding an image Int and a full-screen flag.
 */
package com.drabevan.screen.screenrecorder.common.models

data class OnboardModel(
    var image: Int = 0,
    var isFullScreen: Boolean = false
)
