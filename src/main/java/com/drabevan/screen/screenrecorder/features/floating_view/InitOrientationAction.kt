/*
 * Callable wrapper that runs FloatingViewHelper.initOrientationChanged through one shared
 * instance.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

internal class InitOrientationAction : () -> Unit {

    companion object {
        val instance = InitOrientationAction()
    }

    override fun invoke() = FloatingViewHelper.initOrientationChanged()
}
