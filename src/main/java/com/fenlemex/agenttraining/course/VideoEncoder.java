/*
 * Describes the H.264 stream the base class configures: 2*1024*1024 = 2,097,152 bits per second,
 * 15 frames per second and a key frame every second, fed semi-planar YUV frames. Passing null as
 * the codec name lets the base class choose by mime type.
 */
package com.fenlemex.agenttraining.course;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * 摄像头画面的 H.264 编码器，输入 YUV420SemiPlanar（NV12）帧，和 AudioEncoder 一起用于课程录制。
 */
class VideoEncoder extends BaseEncoder {
    private final int mWidth;
    private final int mHeight;

    VideoEncoder(int width, int height) {
        super(null);
        mWidth = width;
        mHeight = height;
    }

    @Override
    protected MediaFormat createMediaFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 2 * 1024 * 1024);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        return format;
    }
}
