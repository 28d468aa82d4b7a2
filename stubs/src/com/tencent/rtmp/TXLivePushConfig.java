// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePushConfig): the encoder settings, only kept.
package com.tencent.rtmp;

/**
 * Each setter only stores its value, while the SDK applies these settings to its encoder.
 */
public class TXLivePushConfig {
    int videoResolution;
    int videoFPS;
    boolean autoAdjustBitrate;
    int videoBitrate;
    int videoEncodeGop;

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setVideoFPS(int fps) {
        this.videoFPS = fps;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        this.autoAdjustBitrate = enable;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoEncodeGop(int gop) {
        this.videoEncodeGop = gop;
    }
}
