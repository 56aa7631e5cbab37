/*
 * Receives the recorded duration as it changes, then a final success or failure report.
 */
package com.drabevan.screen.screenrecorder.features.region_recording;

public interface RecordCallback {

    void onRecordedDurationChanged(long recordedDuration);

    void onRecordSuccess(String pathString, String pathUri, long duration);

    void onRecordFailed(Throwable e, long duration);
}
