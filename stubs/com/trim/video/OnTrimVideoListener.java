// Stand-in for com.trim.video.OnTrimVideoListener (private trim-view module, not served): what a
// TrimVideoView reports, all times in milliseconds.
package com.trim.video;

public interface OnTrimVideoListener {
    /** The play cursor was dragged to this time. */
    void onMoveTime(int time);

    /** The view has its video and range and can be used. */
    void onReady();

    void onTimeEndChanged(int timeEnd);

    /** The running cursor reached this time. */
    void onTimeRun(int time);

    /** A handle was let go: the chosen range. */
    void onTimeSelected(int timeStart, int timeEnd);

    void onTimeStartChanged(int timeStart);
}
