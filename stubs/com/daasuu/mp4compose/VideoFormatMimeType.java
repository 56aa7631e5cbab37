// Stand-in for com.daasuu.mp4compose.VideoFormatMimeType (the app used a private fork of
// MP4Composer that is not served): the video mime types the app asks for.
package com.daasuu.mp4compose;

import android.media.MediaFormat;

public enum VideoFormatMimeType {
    AVC(MediaFormat.MIMETYPE_VIDEO_AVC);

    private final String format;

    VideoFormatMimeType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
