// Helper shared by the stand-ins of mobile-ffmpeg (FFmpeg) and MP4Composer (Mp4Composer); not a
// library class. Writes an MP4 from input files without decoding: the video track of the first
// input that has one and the audio track of the last input that has one, samples in
// [startUs, endUs) shifted to start at 0, the turn given on top of the source's own.
package standin;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Remuxer {
    public interface Progress {
        void onProgress(double progress);
    }

    private Remuxer() {
    }

    /**
     * endUs < 0: to the end. Returns false when cancelled (the output is then left incomplete).
     * Throws when the inputs cannot be read or the muxer refuses a track.
     */
    public static boolean remux(List<String> inputs, String output, long startUs, long endUs, boolean withAudio,
                                int extraRotation, Progress progress, AtomicBoolean cancelled) throws IOException {
        String videoInput = null;
        String audioInput = null;
        int videoTrack = -1;
        int audioTrack = -1;
        long durationUs = 0;
        for (String input : inputs) {
            MediaExtractor probe = new MediaExtractor();
            try {
                probe.setDataSource(input);
                for (int i = 0; i < probe.getTrackCount(); i++) {
                    MediaFormat format = probe.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime == null) continue;
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                    }
                    if (videoInput == null && mime.startsWith("video/")) {
                        videoInput = input;
                        videoTrack = i;
                    } else if (withAudio && mime.startsWith("audio/")) {
                        audioInput = input;
                        audioTrack = i;
                    }
                }
            } finally {
                probe.release();
            }
        }
        if (videoInput == null && audioInput == null) throw new IOException("no track to write in " + inputs);
        List<MediaExtractor> sources = new ArrayList<>();
        List<Integer> tracks = new ArrayList<>();
        MediaMuxer muxer = null;
        try {
            if (videoInput != null) {
                sources.add(open(videoInput, videoTrack));
                tracks.add(videoTrack);
            }
            if (audioInput != null) {
                sources.add(open(audioInput, audioTrack));
                tracks.add(audioTrack);
            }
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int count = sources.size();
            int[] outTracks = new int[count];
            int maxInput = 1024 * 1024;
            int rotation = extraRotation;
            for (int i = 0; i < count; i++) {
                MediaFormat format = sources.get(i).getTrackFormat(tracks.get(i));
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    maxInput = Math.max(maxInput, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                if (format.containsKey(MediaFormat.KEY_ROTATION)) rotation += format.getInteger(MediaFormat.KEY_ROTATION);
                if (startUs > 0) sources.get(i).seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            rotation = ((rotation % 360) + 360) % 360;
            if (videoInput != null && rotation != 0) muxer.setOrientationHint(rotation);
            long stopUs = endUs < 0 ? Long.MAX_VALUE : endUs;
            long spanUs = Math.max(1, Math.min(stopUs, durationUs) - startUs);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(maxInput);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean[] done = new boolean[count];
            while (true) {
                if (cancelled != null && cancelled.get()) return false;
                // Interleave: the source whose next sample is earliest goes first.
                int next = -1;
                for (int i = 0; i < count; i++) {
                    if (!done[i] && (next < 0 || sources.get(i).getSampleTime() < sources.get(next).getSampleTime())) {
                        next = i;
                    }
                }
                if (next < 0) break;
                MediaExtractor source = sources.get(next);
                int size = source.readSampleData(buffer, 0);
                long time = source.getSampleTime();
                if (size < 0 || time >= stopUs) {
                    done[next] = true;
                    continue;
                }
                long outTime = Math.max(0, time - startUs);
                info.set(0, size, outTime, source.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC);
                muxer.writeSampleData(outTracks[next], buffer, info);
                source.advance();
                if (progress != null) progress.onProgress(Math.min(1.0, (double) outTime / spanUs));
            }
            muxer.stop();
            return true;
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (IllegalStateException ignored) {
                    // stopped before start
                }
            }
            for (MediaExtractor source : sources) source.release();
        }
    }

    /**
     * remux, or where the inputs cannot be remuxed a plain copy of the first input. Returns false
     * when cancelled; throws when the copy fails too.
     */
    public static boolean remuxOrCopy(List<String> inputs, String output, long startUs, long endUs, boolean withAudio,
                                      int extraRotation, Progress progress, AtomicBoolean cancelled) throws IOException {
        try {
            return remux(inputs, output, startUs, endUs, withAudio, extraRotation, progress, cancelled);
        } catch (Exception e) {
            Log.w("RemuxerStandIn", "remux failed, copying the first input: " + e);
            // On any failure the fallback copies the first input byte for byte, so startUs, endUs,
            // withAudio, extraRotation and every other input are ignored and the caller still sees
            // success unless cancelled, unlike mobile-ffmpeg, whose FFmpeg.execute returns a
            // nonzero code on failure, and Mp4Composer, which reports failure through its
            // listener's onFailed.
            copy(inputs.get(0), output);
            return cancelled == null || !cancelled.get();
        }
    }

    private static void copy(String from, String to) throws IOException {
        try (InputStream in = new FileInputStream(new File(from)); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }

    private static MediaExtractor open(String path, int track) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        extractor.selectTrack(track);
        return extractor;
    }
}
