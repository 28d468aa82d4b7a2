/*
 * Immutable audio encoder settings. toFormat turns them into a MediaFormat for configuring a
 * MediaCodec encoder, while codecName is kept apart for choosing the encoder by name.
 */
package com.fenlemex.agenttraining.course;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * 音频编码参数，toFormat() 生成 MediaCodec 用的 MediaFormat。
 */
class AudioEncodeConfig {
    final String codecName;
    final String mimeType;
    final int bitRate;
    final int sampleRate;
    final int channelCount;

    AudioEncodeConfig(String codecName, String mimeType, int bitRate, int sampleRate, int channelCount) {
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    MediaFormat toFormat() {
        MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount);
        // The AAC Low Complexity profile is set whatever mimeType holds.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // In bits per second, e.g. 128000 for 128 kbps.
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        return format;
    }
}
