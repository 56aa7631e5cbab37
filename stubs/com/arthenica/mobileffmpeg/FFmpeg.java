// Stand-in for com.arthenica.mobileffmpeg.FFmpeg (mobile-ffmpeg: native ffmpeg, not served). No
// transcoder is rebuilt: a command's output file (its last argument) is made from its "-i" inputs
// by remuxing (video from the first input that has video, audio from the last input that has
// audio, cut to "-ss"/"-t"; see standin.Remuxer), or, where that fails, as a plain copy of the
// first input. Codec, filter, mapping and bitrate options are not applied.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import standin.Remuxer;

public final class FFmpeg {
    private static final String TAG = "FFmpegStandIn";
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private FFmpeg() {
    }

    /** Runs the command on a worker thread; the callback gets its return code on the main thread. */
    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long id = NEXT_ID.getAndIncrement();
        EXECUTOR.execute(() -> {
            final int rc = execute(arguments);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) callback.apply(id, rc);
            });
        });
        return id;
    }

    /** Runs the command on the calling thread and returns its return code (0 when the output was written). */
    private static int execute(String[] arguments) {
        if (arguments == null || arguments.length < 3) return 1;
        List<String> inputs = new ArrayList<>();
        long startUs = 0;
        long durationUs = -1;
        // Options come in pairs before the output, which is the last argument.
        for (int i = 0; i < arguments.length - 1; i++) {
            String option = arguments[i];
            if (i + 1 < arguments.length - 1) {
                if ("-i".equals(option)) {
                    inputs.add(arguments[++i]);
                } else if ("-ss".equals(option)) {
                    startUs = parseTimeUs(arguments[++i]);
                    if (startUs < 0) return 1;
                } else if ("-t".equals(option)) {
                    durationUs = parseTimeUs(arguments[++i]);
                    if (durationUs < 0) return 1;
                }
            }
        }
        if (inputs.isEmpty()) return 1;
        String output = arguments[arguments.length - 1];
        File parent = new File(output).getParentFile();
        if (parent != null) parent.mkdirs();
        try {
            Remuxer.remuxOrCopy(inputs, output, startUs, durationUs < 0 ? -1 : startUs + durationUs, true, 0,
                    null, null);
        } catch (IOException io) {
            Log.w(TAG, "copy failed: " + io);
            new File(output).delete();
            return 1;
        }
        return new File(output).length() > 0 ? Config.RETURN_CODE_SUCCESS : 1;
    }

    /** "12", "12.5", "01:05" or "00:01:05.2" to microseconds; -1 when it does not parse. */
    private static long parseTimeUs(String value) {
        double seconds = 0;
        try {
            for (String part : value.trim().split(":")) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return seconds < 0 ? -1 : (long) (seconds * 1_000_000);
    }
}
