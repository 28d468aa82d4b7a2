/*
 * Wraps the creation and lifetime of one MediaCodec encoder. prepare builds the subclass's format,
 * picks a codec by the explicit name or else by the format's mime type, then configures it for
 * encoding and starts it. Configure and start failures do not leave prepare; they go to the
 * registered callback, so setCallback must come before prepare for the caller to learn of them.
 * Errors while creating the codec still propagate as exceptions.
 */
package com.fenlemex.agenttraining.course;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * MediaCodec 编码器基类。子类只提供编码格式（createMediaFormat）。
 * codecName 为编码器名称；为 null 时按格式的 mime 类型选择编码器。
 * prepare 之后由录制者（CourseRecorder）经 getEncoder 送入原始数据、取出编码后的数据。
 */
abstract class BaseEncoder implements Encoder {
    private String mCodecName;
    private MediaCodec mEncoder;
    private Callback mCallback;

    BaseEncoder(String codecName) {
        this.mCodecName = codecName;
    }

    protected abstract MediaFormat createMediaFormat();

    @Override
    public void prepare() throws IOException {
        MediaFormat format = createMediaFormat();
        if (mCodecName != null) {
            mEncoder = MediaCodec.createByCodecName(mCodecName);
        } else {
            mEncoder = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        }
        try {
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mEncoder.start();
        } catch (RuntimeException e) {
            // 格式不被支持等配置错误交给回调
            if (mCallback != null) {
                mCallback.onError(this, e);
            }
        }
    }

    MediaCodec getEncoder() {
        return mEncoder;
    }

    @Override
    public void stop() {
        if (mEncoder != null) {
            mEncoder.stop();
        }
    }

    @Override
    public void release() {
        if (mEncoder != null) {
            mEncoder.release();
            // Cleared so that a second release, or a stop after release, does nothing instead of
            // touching a freed codec.
            mEncoder = null;
        }
    }

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}
