/*
 * Drives the on-screen recording clock: once a second it reads the start time and timed-record
 * settings held in FloatingViewHelper and builds an elapsed-time string. For timed recordings it
 * also works out the remaining time. It publishes both as a RecordEvent on
 * App.instance.recordEvent and pushes the string to whichever floating views exist. It also stops
 * recording when the timed limit runs out or the screen turns off.
 */
package com.drabevan.screen.screenrecorder.features.floating_view

import android.annotation.SuppressLint
import android.os.Build
import android.os.CountDownTimer
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.common.models.RecordEvent
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.safeDelayApp
import timber.log.Timber

/**
 * A total of Long.MAX_VALUE means the countdown never runs out in practice, so onTick keeps firing
 * every 1000 ms until the timer is cancelled.
 */
class RecordTimer : CountDownTimer(Long.MAX_VALUE, 1000) {

    @SuppressLint("DefaultLocale")
    override fun onTick(millisUntilFinished: Long) {
        FloatingViewHelper.apply {
            val milliDifference = System.currentTimeMillis() - startRecordTime
            val seconds = milliDifference / 1000 % 60
            // total elapsed minutes and hours, not reduced to the next unit
            val minutes = milliDifference / (60 * 1000)
            val hours = milliDifference / (60 * 60 * 1000)

            // Example: 3725000 ms gives hours 1, minutes 62 % 60 = 2, seconds 5, so the string is
            // "01:02:05". Under an hour only "MM:SS" is shown.
            elapsedTimeString = if (minutes >= 60) {
                String.format("%02d:%02d:%02d", hours, minutes % 60, seconds)
            } else {
                String.format("%02d:%02d", minutes % 60, seconds)
            }
            if (isTimedRecord) {
                timeRemaining = totalRecordingTime - milliDifference
                // Rounds the remaining time up to a whole second. Example: 4300 ms leaves 300, so
                // 700 is added and the result is 5000 ms. Non-positive values clamp to 0.
                if (timeRemaining > 0) {
                    val value = timeRemaining % 1000
                    if (value != 0L) {
                        val delay = 1000 - value
                        timeRemaining = timeRemaining + delay
                    }
                } else {
                    timeRemaining = 0
                }
            }
            Timber.e("NVQ record startTimer timeRemaining $timeRemaining / ${totalRecordingTime - milliDifference} / $minutes /$milliDifference")
            val recordEvent = RecordEvent(
                typeEvent = "RECORDING",
                time = elapsedTimeString,
                isTimedRecording = isTimedRecord,
                totalRecordingTime = totalRecordingTime,
                remainingTime = timeRemaining,
            )
            App.instance.recordEvent.value = recordEvent
            recordFloatingView?.showTimeRecorded(elapsedTimeString)
            recordExpandedFloatingView?.showTimeRecorded(elapsedTimeString)

            // This automatic stop runs only below Android Q and not for region recording, 800 ms
            // after the remaining time reaches 0.
            if (isTimedRecord && timeRemaining == 0L && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !isRegionRecording) {
                safeDelayApp(800L) {
                    FloatingViewHelper.stopRecord()
                }
            }
        }

        // Runs on every tick, independent of the timed branch above.
        if (!Utils.isScreenOn(App.instance)) {
            if (App.instance.condition) {
                FloatingViewHelper.stopRecord()
            }
            App.instance.actionScreenOff()
        }
    }

    override fun onFinish() {
        Timber.e("NVQ onfinish")
    }
}
