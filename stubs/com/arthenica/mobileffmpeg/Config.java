// Stand-in for com.arthenica.mobileffmpeg.Config (mobile-ffmpeg, native and not served): the return
// codes the FFmpeg stand-in reports.
package com.arthenica.mobileffmpeg;

public final class Config {
    public static final int RETURN_CODE_SUCCESS = 0;

    private Config() {
    }
}
