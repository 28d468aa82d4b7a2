/*
 * Records camera and microphone into one MP4. start switches the preview to 640x480 NV21, starts
 * the microphone, prepares both encoders with this object as error callback and opens the muxer.
 * Preview frames are then fed to the video encoder from the preview callback, and a dedicated
 * thread loops feeding and draining audio. Both paths drain into addTrack and writeSample, which
 * are synchronized on this recorder because the muxer needs both tracks before it starts and
 * samples only after. stop must follow a successful start; it joins the audio thread, tears down
 * both encoders and finalizes the file.
 */
package com.fenlemex.agenttraining.course;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 课程录制：摄像头预览帧经 VideoEncoder、麦克风经 AudioEncoder 编码，写进同一个 MP4（MediaMuxer）。
 * 摄像头帧在预览回调（主线程）里送入，麦克风在录音线程里读；两路都有了输出格式，MediaMuxer 才开始写。
 */
class CourseRecorder implements Camera.PreviewCallback, Encoder.Callback {
    private static final String TAG = "CourseRecorder";
    static final int WIDTH = 640;
    static final int HEIGHT = 480;
    private static final int SAMPLE_RATE = 44100;

    private final Camera mCamera;
    private final File mFile;
    private final VideoEncoder mVideoEncoder = new VideoEncoder(WIDTH, HEIGHT);
    /**
     * AAC encoder built with the same SAMPLE_RATE as the AudioRecord that feeds it.
     */
    private final AudioEncoder mAudioEncoder = new AudioEncoder(
            new AudioEncodeConfig(null, MediaFormat.MIMETYPE_AUDIO_AAC, 64000, SAMPLE_RATE, 1));
    private MediaMuxer mMuxer;
    private AudioRecord mAudioRecord;
    private Thread mAudioThread;
    /**
     * Written by start and stop on the caller's thread and read by the audio loop and the preview
     * callback, hence volatile.
     */
    private volatile boolean mRecording;
    /**
     * Set from encoder error callbacks; start checks it right after prepare, and stop turns any
     * non-null value into a false result.
     */
    private volatile Exception mError;
    /**
     * -1 means no track yet; addTrack fills each one when its encoder reports an output format.
     */
    private int mVideoTrack = -1;
    private int mAudioTrack = -1;
    /**
     * Guarded by this object's monitor: set in addTrack, read in writeSample and stop.
     */
    private boolean mMuxerStarted;
    /**
     * Base for ptsUs, taken just before recording begins, so the first samples get timestamps near
     * zero.
     */
    private long mStartNs;

    CourseRecorder(Camera camera, File file) {
        mCamera = camera;
        mFile = file;
    }

    void start() throws IOException {
        // 预览帧的大小和格式要和视频编码器一致，改参数前先停预览
        mCamera.stopPreview();
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        parameters.setPreviewFormat(ImageFormat.NV21);
        mCamera.setParameters(parameters);
        mCamera.startPreview();

        // The recording buffer is twice the platform minimum.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        try {
            mAudioRecord.startRecording();

            mVideoEncoder.setCallback(this);
            mAudioEncoder.setCallback(this);
            mVideoEncoder.prepare();
            mAudioEncoder.prepare();
            // prepare reports configure and start failures through onError instead of throwing, so
            // they are checked here and turned into an IOException that runs the cleanup below.
            if (mError != null) {
                throw new IOException("编码器不可用", mError);
            }
            mMuxer = new MediaMuxer(mFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException | RuntimeException e) {
            // AudioRecord.stop throws IllegalStateException if recording never started; it is
            // ignored so the releases still run before the exception is rethrown.
            try {
                mAudioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            mAudioRecord.release();
            mVideoEncoder.release();
            mAudioEncoder.release();
            throw e;
        }

        mStartNs = System.nanoTime();
        mRecording = true;
        // Frames reach onPreviewFrame only from here on, after mRecording is true and both
        // encoders exist.
        mCamera.setPreviewCallback(this);
        mAudioThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass waits up to 10 ms for an input buffer, then drains whatever audio
                // output is ready; the loop ends once stop clears mRecording.
                while (mRecording) {
                    feedAudio();
                    drain(mAudioEncoder);
                }
            }
        }, "course-audio");
        mAudioThread.start();
    }

    /**
     * 结束录制。两路都写进了数据才算录到视频，返回 false 时文件不可用（比如刚开始就结束）。
     */
    boolean stop() {
        // Cleared first so the audio loop exits and late preview frames are ignored before the
        // codecs are stopped.
        mRecording = false;
        mCamera.setPreviewCallback(null);
        try {
            // Waits for the audio thread's last pass so it no longer uses the encoder or
            // AudioRecord; on interrupt the flag is restored and teardown continues.
            mAudioThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mAudioRecord.stop();
        mAudioRecord.release();
        mVideoEncoder.stop();
        mVideoEncoder.release();
        mAudioEncoder.stop();
        mAudioEncoder.release();
        // If only one track ever reported a format, the muxer never started and the result is
        // false.
        synchronized (this) {
            boolean written = mMuxerStarted && mError == null;
            try {
                if (mMuxerStarted) {
                    mMuxer.stop();
                }
            } catch (RuntimeException e) {
                // MediaMuxer.stop throws when it cannot finalize, for example with no samples
                // written, and that counts as an unusable file.
                written = false;
            }
            mMuxer.release();
            return written;
        }
    }

    /** 摄像头的一帧 NV21（Y + VU）换成编码器要的 NV12（Y + UV）送入；编码器没有空闲缓冲时丢掉这一帧 */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mRecording) {
            return;
        }
        MediaCodec codec = mVideoEncoder.getEncoder();
        int index = codec.dequeueInputBuffer(0);
        if (index >= 0) {
            // One luma byte per pixel plus half as much again for the two chroma planes:
            // 640*480*3/2 = 460800 bytes.
            int size = WIDTH * HEIGHT * 3 / 2;
            // Swaps each chroma byte pair after the 307200-byte Y plane, turning VU order into UV;
            // the camera's buffer is changed in place.
            for (int i = WIDTH * HEIGHT; i + 1 < size; i += 2) {
                byte v = data[i];
                data[i] = data[i + 1];
                data[i + 1] = v;
            }
            ByteBuffer buffer = codec.getInputBuffer(index);
            buffer.clear();
            buffer.put(data, 0, size);
            // Timestamps come from elapsed time since start, so a dropped frame leaves a gap
            // instead of shifting later frames.
            codec.queueInputBuffer(index, 0, size, ptsUs(), 0);
        }
        // Drained even when no input was queued, so output keeps flowing while input buffers are
        // busy.
        drain(mVideoEncoder);
    }

    private void feedAudio() {
        MediaCodec codec = mAudioEncoder.getEncoder();
        // Waits up to 10000 µs; returning on timeout lets the loop re-check mRecording.
        int index = codec.dequeueInputBuffer(10000);
        if (index < 0) {
            return;
        }
        ByteBuffer buffer = codec.getInputBuffer(index);
        buffer.clear();
        int read = mAudioRecord.read(buffer, buffer.remaining());
        // A negative read result, which is an error code, is queued as an empty buffer so the
        // input buffer is handed back rather than held.
        codec.queueInputBuffer(index, 0, Math.max(read, 0), ptsUs(), 0);
    }

    /** 取出编码好的数据：先是输出格式（加轨道），再是一段段数据（写进文件） */
    private void drain(BaseEncoder encoder) {
        MediaCodec codec = encoder.getEncoder();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int index;
        // Loops without waiting until the codec has nothing ready; other negative status codes are
        // skipped.
        while ((index = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                addTrack(encoder, codec.getOutputFormat());
            } else if (index >= 0) {
                writeSample(encoder, codec.getOutputBuffer(index), info);
                // Released after writing so the codec can reuse the buffer, also when writeSample
                // discarded the data.
                codec.releaseOutputBuffer(index, false);
            }
        }
    }

    private synchronized void addTrack(BaseEncoder encoder, MediaFormat format) {
        if (encoder == mVideoEncoder) {
            mVideoTrack = mMuxer.addTrack(format);
        } else {
            mAudioTrack = mMuxer.addTrack(format);
        }
        // The muxer starts only with the second track: if video's format arrives first (video 0,
        // audio -1), nothing starts until audio's format adds its track.
        if (mVideoTrack >= 0 && mAudioTrack >= 0) {
            mMuxer.start();
            mMuxerStarted = true;
        }
    }

    /** 两路都就绪前的数据丢掉；编码器的配置数据已在输出格式里，不再写 */
    private synchronized void writeSample(BaseEncoder encoder, ByteBuffer data, MediaCodec.BufferInfo info) {
        // Samples produced before the muxer starts are dropped, not buffered, so the file begins
        // once both formats are known.
        if (!mMuxerStarted || info.size == 0 || (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            return;
        }
        mMuxer.writeSampleData(encoder == mVideoEncoder ? mVideoTrack : mAudioTrack, data, info);
    }

    private long ptsUs() {
        // Example: 2,500,000,000 ns after start gives 2,500,000 µs.
        return (System.nanoTime() - mStartNs) / 1000;
    }

    @Override
    public void onError(Encoder encoder, Exception exception) {
        // Only stores the exception; start and stop act on it.
        Log.e(TAG, "编码出错: " + exception.getMessage());
        mError = exception;
    }
}
