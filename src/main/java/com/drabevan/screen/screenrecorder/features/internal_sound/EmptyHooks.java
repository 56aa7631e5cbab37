/*
 * Provides one static method that takes no arguments and does nothing.
 */
package com.drabevan.screen.screenrecorder.features.internal_sound;

public final class EmptyHooks {

    public static void doNothing() {
    }
}
