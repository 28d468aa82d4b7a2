/*
 * Holds one shared camera for taking face photos. openCamera opens a camera once and starts or
 * restarts the preview on a surface. setCameraParameters picks picture and preview sizes matching
 * the screen shape, takePicture focuses and then shoots, and destroyCamera releases the camera so
 * the next openCamera reopens it. The chosen camera's facing and the preview rotation are stored
 * in DataUtils static fields. Every method except openCamera does nothing when no camera is open.
 */
package com.fenlemex.agenttraining.utils.camera;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.util.List;

/**
 * 相机管理类(单例)：打开相机预览、设置尺寸、对焦拍照、关闭相机
 */
public class CameraManger {

    private static CameraManger cameraManger;
    private Camera mCamera;

    private CameraManger() {
    }

    public static CameraManger getInstance() {
        if (cameraManger == null) {
            cameraManger = new CameraManger();
        }
        return cameraManger;
    }

    /**
     * 打开相机并开始预览。拍的是人脸照片，所以先找前置摄像头，没有前置时用第一个摄像头。
     * 相机已经打开时(预览界面隐藏后又显示)，只换预览的SurfaceHolder并重新开始预览。
     *
     * @param previewDegree 预览画面的旋转角度
     */
    public void openCamera(SurfaceHolder holder, Activity activity, int previewDegree) {
        try {
            if (mCamera == null) {
                int cameraId = 0;
                // The flag starts as true and flips to false only when a front camera is found.
                // With no front camera, camera 0 is opened and the flag stays true.
                DataUtils.isBackCamera = true;
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        DataUtils.isBackCamera = false;
                        break;
                    }
                }
                // When the device has no cameras, this throws and the catch below handles it.
                mCamera = Camera.open(cameraId);
            }
            // Stored even when an already open camera is reused, so it always matches the current
            // preview.
            DataUtils.degree = previewDegree;
            mCamera.setDisplayOrientation(previewDegree);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            // 没有摄像头权限或者相机被占用时打不开
            Log.e("打开相机失败", "error", e);
            // Releases any partly opened camera so the next openCamera starts from scratch.
            destroyCamera();
            Toast.makeText(activity, "打开相机失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 按屏幕宽高比选相机支持的拍照尺寸和预览尺寸
     */
    public void setCameraParameters(int screenWidth, int screenHeight) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // 相机的尺寸是横屏的宽高，所以用长边比短边
        float screenRate = (float) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);
        Camera.Size pictureSize = getProperSize(parameters.getSupportedPictureSizes(), screenRate);
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        Camera.Size previewSize = getProperSize(parameters.getSupportedPreviewSizes(), screenRate);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        parameters.setPictureFormat(ImageFormat.JPEG);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // 预览时不能改预览尺寸，先停再开
        mCamera.stopPreview();
        mCamera.setParameters(parameters);
        mCamera.startPreview();
    }

    /**
     * 宽高比和屏幕最接近的尺寸，比例一样时取最大的
     */
    private Camera.Size getProperSize(List<Camera.Size> sizeList, float screenRate) {
        if (sizeList == null) {
            return null;
        }
        Camera.Size result = null;
        float minDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizeList) {
            float rate = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float diff = Math.abs(rate - screenRate);
            // Ratios within 0.01 of the best count as a tie, and the larger area wins. At a screen
            // ratio of 1.78, 1920x1080 beats 1280x720, and both beat 1600x1200 at 1.33.
            if (result == null || diff < minDiff - 0.01f
                    || (Math.abs(diff - minDiff) <= 0.01f && size.width * size.height > result.width * result.height)) {
                result = size;
                minDiff = diff;
            }
        }
        return result;
    }

    /**
     * 先对焦，对焦结束后拍照，照片数据(jpeg)交给pictureCallback
     */
    public void takePicture(final Camera.PictureCallback pictureCallback, final Camera.AutoFocusCallback autoFocusCallback) {
        if (mCamera == null) {
            return;
        }
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // The caller's focus callback must not be null. The picture is taken whether or
                // not focusing succeeded.
                autoFocusCallback.onAutoFocus(success, camera);
                camera.takePicture(null, null, pictureCallback);
            }
        });
    }

    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * 释放相机，下次openCamera重新打开
     */
    public void destroyCamera() {
        if (mCamera != null) {
            // Nulling the field lets openCamera know it must open the camera again.
            mCamera.release();
            mCamera = null;
        }
    }
}
