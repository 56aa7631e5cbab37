// Stand-in for com.daasuu.mp4compose.composer.Mp4Composer (private MP4Composer fork, not served).
// No GL transcoder is rebuilt: start() writes destPath from srcPath on a worker thread by remuxing
// (see standin.Remuxer) with the trim span, the mute and the rotation (as the MP4's orientation)
// applied; size, custom fill and filter are kept (readable back) but not drawn into the frames. Where the
// source cannot be remuxed, the file is copied as it is. The listener gets the real outcome on the
// worker thread.
package com.daasuu.mp4compose.composer;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.FillModeCustomItem;
import com.daasuu.mp4compose.Rotation;
import com.daasuu.mp4compose.filter.GlFilter;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.Remuxer;

/**
 * start() hands the settings gathered by the chained setters to a new thread, and cancel() only
 * raises the flag that the remux checks. fillMode ignores its argument in this stub, unlike the
 * public Mp4Composer, which keeps the chosen mode for drawing.
 */
public class Mp4Composer {
    public interface Listener {
        /** 0..1 */
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private Rotation rotation = Rotation.NORMAL;
    private int width;
    private int height;
    private FillModeCustomItem fillModeCustomItem;
    private GlFilter filter;
    private boolean mute;
    private long trimStartMs;
    private long trimEndMs = -1;
    private Listener listener;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer rotation(Rotation rotation) {
        this.rotation = rotation == null ? Rotation.NORMAL : rotation;
        return this;
    }

    public Mp4Composer size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        return this;
    }

    public Mp4Composer customFillMode(FillModeCustomItem item) {
        this.fillModeCustomItem = item;
        return this;
    }

    public Mp4Composer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public Mp4Composer trim(long trimStartMs, long trimEndMs) {
        this.trimStartMs = trimStartMs;
        this.trimEndMs = trimEndMs;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public FillModeCustomItem getFillModeCustomItem() {
        return fillModeCustomItem;
    }

    public GlFilter getFilter() {
        return filter;
    }

    public boolean isMute() {
        return mute;
    }

    public long getTrimStartMs() {
        return trimStartMs;
    }

    public long getTrimEndMs() {
        return trimEndMs;
    }

    public Mp4Composer start() {
        new Thread(this::run, "Mp4ComposerStandIn").start();
        return this;
    }

    public void cancel() {
        cancelled.set(true);
    }

    private void run() {
        final double[] reported = {0};
        boolean finished;
        try {
            finished = Remuxer.remuxOrCopy(Collections.singletonList(srcPath), destPath, trimStartMs * 1000,
                    trimEndMs < 0 ? -1 : trimEndMs * 1000, !mute, rotation.getRotation(), progress -> {
                        if (listener != null && progress - reported[0] >= 0.01) {
                            reported[0] = progress;
                            listener.onProgress(progress);
                        }
                    }, cancelled);
        } catch (Exception e) {
            new File(destPath).delete();
            if (listener != null) listener.onFailed(e);
            return;
        }
        if (!finished) {
            new File(destPath).delete();
            if (listener != null) listener.onCanceled();
            return;
        }
        if (listener != null) {
            listener.onProgress(1.0);
            listener.onCompleted();
        }
    }
}
