/*
 * Callbacks for drawing views being added or removed, and for drawing starting and stopping.
 */
package com.drabevan.screen.screenrecorder.ui.custom.draw

interface BrushViewChangeListener {
    fun onViewAdd(drawingView: DrawingView)
    fun onViewRemoved(drawingView: DrawingView, undo: Boolean)
    fun onStartDrawing()
    fun onStopDrawing()
}
