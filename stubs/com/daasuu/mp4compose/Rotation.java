// Stand-in for com.daasuu.mp4compose.Rotation (private MP4Composer fork, not served): the clockwise
// turn of the output.
package com.daasuu.mp4compose;

public enum Rotation {
    NORMAL(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    private final int rotation;

    Rotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    /** The turn for 0, 90, 180 or 270 degrees; any other value gives NORMAL. */
    public static Rotation fromInt(int degrees) {
        for (Rotation r : values()) {
            if (r.rotation == degrees) return r;
        }
        return NORMAL;
    }
}
