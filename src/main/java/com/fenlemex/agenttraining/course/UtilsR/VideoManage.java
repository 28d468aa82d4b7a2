/*
 * Keeps one process-wide camera preview bound to a SurfaceHolder. setSurfaceHolder detaches from
 * any earlier holder and closes its camera, then a camera opens once the surface is usable, either
 * at once or from surfaceCreated. surfaceReady and mCamera together decide when a camera is
 * opened, so switchover and the surface callbacks don't open a second camera while one is held.
 * getCamera lends the open camera to other code.
 */
package com.fenlemex.agenttraining.course.UtilsR;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 摄像头小窗管理（单例）：在给定的 SurfaceHolder 上显示前置或后置摄像头的预览，
 * switchover() 在前后摄像头之间切换。
 * 页面是横屏的（素材横向显示），所以预览不做旋转。
 */
public class VideoManage implements SurfaceHolder.Callback {
    private static final String TAG = "VideoManage";
    private static VideoManage instance;

    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    // 默认前置摄像头（讲师面对屏幕）
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * True between surface creation and destruction for the current holder; switchover reopens the
     * camera only while it is set.
     */
    private boolean surfaceReady = false;

    private VideoManage() {
    }

    public static synchronized VideoManage getInstance() {
        if (instance == null) {
            instance = new VideoManage();
        }
        return instance;
    }

    /**
     * 设置预览用的 SurfaceHolder。Surface 创建后开始预览，销毁时释放摄像头。
     */
    public void setSurfaceHolder(SurfaceHolder holder) {
        // Closing first keeps no camera bound to the old surface once the new holder takes over.
        releaseCamera();
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }
        mSurfaceHolder = holder;
        surfaceReady = false;
        mSurfaceHolder.addCallback(this);
        // Surface 已经存在时不会再收到 surfaceCreated，直接开始预览
        if (mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
            surfaceReady = true;
            startPreview();
        }
    }

    /**
     * 切换前后屏（前后摄像头）
     */
    public void switchover() {
        if (mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        releaseCamera();
        if (surfaceReady) {
            startPreview();
        }
    }

    /**
     * 当前打开的摄像头，没有预览时为 null（录制时交给 MediaRecorder）
     */
    public Camera getCamera() {
        return mCamera;
    }

    private void startPreview() {
        // 找到对应朝向的摄像头，没有时用第一个
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stops at the first camera with the wanted facing; if none matches, cameraId stays 0.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                cameraId = i;
                break;
            }
        }
        try {
            mCamera = Camera.open(cameraId);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "打开摄像头失败: " + e.getMessage());
            // On failure mCamera is cleared, so getCamera returns null and a later surfaceCreated
            // tries again.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Skips opening when setSurfaceHolder already started a preview on this surface.
        if (mCamera == null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }
}
