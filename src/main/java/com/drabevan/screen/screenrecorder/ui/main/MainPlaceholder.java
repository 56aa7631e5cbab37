/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabevan.screen.screenrecorder.ui.main;

public final class MainPlaceholder {
}
