/*
 * Where an arrow's pointer goes; ShapeType.Arrow defaults to END.
 */
package com.drabevan.screen.screenrecorder.ui.custom.draw.shape

enum class ArrowPointerLocation {
    START,
    END,
    BOTH
}
