/*
 * Copies the audio and video tracks of a source file into a new MP4 in a background AsyncTask and
 * reports to a CompressListener. compressVideoLow() creates and starts the task. onPreExecute
 * calls onStart, doInBackground maps each audio or video track into the muxer and copies samples
 * in the extractor's order while publishing whole-number percentages, and onProgressUpdate and
 * onPostExecute pass progress and the boolean outcome on to the listener. The extractor and muxer
 * are released in the finally block whether copying succeeds or fails.
 */
package com.fenlemex.agenttraining.videocompressor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * 上传前的视频处理。
 * 注意：这里不重新编码，不降低码率，文件不会变小。用系统的MediaExtractor读出源视频的音视频轨道，
 * 原样用MediaMuxer写进新的MP4文件(remux)。重新编码(MediaCodec解码再编码)要写的代码太长，所以没有做。
 * 回调都在主线程：onStart -> onProgress(0~100) -> onSuccess 或 onFail。
 */
public class VideoCompress {

    private static final String TAG = "VideoCompress";

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * 在后台把srcPath的视频写成destPath的MP4，必须在主线程调用
     */
    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        // A new task per call, since an AsyncTask instance can be executed only once.
        VideoCompressTask task = new VideoCompressTask(listener);
        // The order matters: doInBackground reads paths[0] as the source and paths[1] as the
        // destination.
        task.execute(srcPath, destPath);
        return task;
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        /**
         * Used only from the main-thread callbacks, never from doInBackground.
         */
        private CompressListener mListener;

        public VideoCompressTask(CompressListener listener) {
            mListener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mListener.onStart();
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            MediaExtractor extractor = null;
            MediaMuxer muxer = null;
            try {
                extractor = new MediaExtractor();
                extractor.setDataSource(paths[0]);
                muxer = new MediaMuxer(paths[1], MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

                // 源文件的轨道号 -> 新文件的轨道号，不是音视频的轨道为-1
                int trackCount = extractor.getTrackCount();
                int[] indexMap = new int[trackCount];
                long durationUs = 0;
                // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE among the copied
                // tracks, so one buffer fits every sample.
                int bufferSize = 1024 * 1024;
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                        extractor.selectTrack(i);
                        indexMap[i] = muxer.addTrack(format);
                        if (format.containsKey(MediaFormat.KEY_DURATION)) {
                            // The longest copied track sets the duration; if no track reports one,
                            // durationUs stays 0 and no progress is published at all.
                            durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                        }
                        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                        }
                        // 手机竖着拍的视频带旋转角度，写进新文件，否则播放时是横的
                        if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                            // Set while tracks are being added, before muxer.start(); MediaMuxer
                            // accepts the orientation hint only before starting.
                            muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                        }
                    } else {
                        indexMap[i] = -1;
                    }
                }

                // Every track must be added before start(); addTrack is not accepted after it.
                muxer.start();
                ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int lastPercent = -1;
                while (true) {
                    // readSampleData writes from offset 0, so the offset is reset for each sample.
                    bufferInfo.offset = 0;
                    bufferInfo.size = extractor.readSampleData(buffer, 0);
                    if (bufferInfo.size < 0) {
                        break;//读完了
                    }
                    bufferInfo.presentationTimeUs = extractor.getSampleTime();
                    // Only the sync flag is carried over, translated into the key-frame flag that
                    // writeSampleData expects.
                    bufferInfo.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    // The extractor returns samples only from selected tracks, so the index looked
                    // up here is never the -1 of a skipped track.
                    muxer.writeSampleData(indexMap[extractor.getSampleTrackIndex()], buffer, bufferInfo);
                    if (durationUs > 0) {
                        // 进度有变化才通知，免得每一帧都发到主线程
                        int percent = (int) Math.min(100, bufferInfo.presentationTimeUs * 100 / durationUs);
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            publishProgress((float) percent);
                        }
                    }
                    extractor.advance();
                }
                // Reached only after the extractor reports no more samples; stop() finishes
                // writing the MP4.
                muxer.stop();
                return true;
            } catch (Exception e) {
                Log.e(TAG, "视频处理失败", e);
                return false;
            } finally {
                // The null checks cover a failure before either object was created.
                if (muxer != null) {
                    muxer.release();
                }
                if (extractor != null) {
                    extractor.release();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            super.onProgressUpdate(percent);
            // Each publishProgress call carries a single value, so only the first element is read.
            mListener.onProgress(percent[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // doInBackground returns only true or false, so unboxing here cannot meet null.
            if (result) {
                mListener.onSuccess();
            } else {
                mListener.onFail();
            }
        }
    }
}
