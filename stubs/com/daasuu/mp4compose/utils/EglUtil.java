// Stand-in for com.daasuu.mp4compose.utils.EglUtil (private MP4Composer fork, not served): only the
// encoder size query the app calls, answered from the device's MediaCodecList.
package com.daasuu.mp4compose.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;

public final class EglUtil {
    private EglUtil() {
    }

    /**
     * Width and height range of the first encoder for the mime type; all 0 when none is found.
     */
    public static SizeRangeSupport getSupportedResolution(String mimeType) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType)) continue;
                try {
                    MediaCodecInfo.VideoCapabilities caps =
                            info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (caps == null) continue;
                    Range<Integer> widths = caps.getSupportedWidths();
                    Range<Integer> heights = caps.getSupportedHeights();
                    return new SizeRangeSupport(widths.getLower(), heights.getLower(),
                            widths.getUpper(), heights.getUpper());
                } catch (IllegalArgumentException e) {
                    // the codec does not describe this type
                }
            }
        }
        return new SizeRangeSupport();
    }
}
