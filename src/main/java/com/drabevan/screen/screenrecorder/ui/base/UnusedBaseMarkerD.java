/*
 * Final class with an empty body, carrying no state or behavior.
 */
package com.drabevan.screen.screenrecorder.ui.base;

public final class UnusedBaseMarkerD {}
