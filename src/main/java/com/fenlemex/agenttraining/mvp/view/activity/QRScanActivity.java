/*
 * Scans a check-in QR code from the camera preview. The surface callbacks open and close the
 * default camera, and each preview frame goes to a new background thread for ZXing decoding, while
 * frames arriving during a decode are dropped. A decoded string returns to the UI thread, where
 * handleDecode checks it for a key=value form, sets scanned so no more frames are decoded, closes
 * the camera and posts the check-in; the request's end finishes the page.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.CodeData;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.List;

/**
 * 扫码签到：相机预览的每一帧用 ZXing 识别二维码（内容如 "TrainClassID=123"），
 * 识别后提交签到，提示服务器返回的信息并关闭页面。
 */
public class QRScanActivity extends YxfzBaseActivity implements View.OnClickListener, SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * 培训班签到接口 {TrainClassID, Usn}
     */
    public static final String QIANDAO_URL = "http://api.example:8077/api/NewTrainClass/PostQianDao";

    private View view_back;
    private TextView text_title;
    private SurfaceView surfaceView;
    private Camera mCamera;
    /**
     * Read after parameters are applied; decode needs the size to interpret the raw frame.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Set on the preview thread before a decode thread starts and cleared by that thread, so
     * frames arriving meanwhile are skipped.
     */
    private volatile boolean decoding = false;//正在识别一帧
    /**
     * Becomes true only after a valid code is accepted; from then on onPreviewFrame ignores every
     * frame.
     */
    private volatile boolean scanned = false;//已识别出结果
    /**
     * Shared by successive decode threads; reset after each attempt clears its state.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected int getContentViewResId() {
        return R.layout.qr_scan_activity;
    }

    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        text_title = (TextView) findViewById(R.id.title_name);
        surfaceView = (SurfaceView) findViewById(R.id.surface_qr_scan);
    }

    @Override
    protected void initData() {
        text_title.setText("扫码签到");
        // The camera opens only once the surface exists, from surfaceCreated.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    /**
     * 打开后置摄像头并开始预览，预览帧交给 onPreviewFrame
     */
    private void openCamera(SurfaceHolder holder) {
        try {
            // Camera.open() with no id opens the first back-facing camera, matching the rotation
            // table below.
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(getPreviewDegree());
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous autofocus is set only when the device lists it; otherwise the default
            // focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // Parameters are read again so the size is what the camera uses after setParameters.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            mCamera.setPreviewDisplay(holder);
            // The callback is set before startPreview so the first frames already reach the
            // decoder.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("扫码", "打开相机失败: " + e.getMessage());
            // Clears a half-opened camera so mCamera is either running or null.
            closeCamera();
            ToastAlone.show("打开相机失败,请检查相机权限");
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is removed first so no frame arrives during stop and release.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    // 根据屏幕方向计算预览角度（后置摄像头）
    private int getPreviewDegree() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degree = 0;
        // Maps display rotation to preview orientation, e.g. upright (ROTATION_0) turns the
        // preview 90 degrees, landscape (ROTATION_90) leaves it at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 90;
                break;
            case Surface.ROTATION_90:
                degree = 0;
                break;
            case Surface.ROTATION_180:
                degree = 270;
                break;
            case Surface.ROTATION_270:
                degree = 180;
                break;
        }
        return degree;
    }

    /**
     * 每一帧预览（NV21）在子线程识别；上一帧还在识别时丢弃本帧
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (decoding || scanned) {
            return;
        }
        decoding = true;
        // Copied into locals so the decode thread keeps this frame's size even if the fields
        // change.
        final int width = previewWidth;
        final int height = previewHeight;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                // Cleared before the result is handled, so scanning resumes on the next frame when
                // nothing was found or the text is rejected.
                decoding = false;
                if (text != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because a later decode may finish
                            // after the first result has been handled.
                            if (!scanned) {
                                handleDecode(text);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 识别一帧 YUV 数据中的二维码（只用到亮度平面），没有识别到返回 null
     */
    public String decode(byte[] data, int width, int height) {
        // The whole frame is the crop area with no mirroring; only the first width*height luma
        // bytes are used, which NV21 puts first.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            Result result = reader.decode(bitmap);
            return result.getText();
        } catch (ReaderException e) {
            // Any ZXing read failure, including no code in the frame, yields null and scanning
            // continues.
            return null;
        } finally {
            // Runs on success and failure so state from one frame does not carry into the next.
            reader.reset();
        }
    }

    /**
     * 识别结果：签到二维码的内容是 "TrainClassID=班级ID"，提交签到
     */
    public void handleDecode(String text) {
        Log.e("扫码结果", text);
        // Rejects text without a usable '=': "TrainClassID=123" splits into 2 parts and passes,
        // while "abc" or "abc=" (trailing empty strings dropped) gives 1 part.
        if (text.split("\\=").length < 2) {
            ToastAlone.show("不是签到二维码");
            return;
        }
        // Marked scanned and the camera closed before posting, so later frames cannot start a
        // second check-in.
        scanned = true;
        closeCamera();
        // The whole decoded text, not only the part after '=', goes into the request along with
        // the saved usn.
        NetRequest.getInstance().post(mContext, NI.qiandao(QIANDAO_URL, text, spUtil.getString("usn", "")), new RequestHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                Log.e("签到", response);
                CodeData codeData = new Gson().fromJson(response, CodeData.class);
                // The server's detail text is shown whatever the status code.
                ToastAlone.show(codeData.getMessageDetail());
            }

            @Override
            public void onFailure(String responseBody, Throwable error) {
                super.onFailure(responseBody, error);
                ToastAlone.show("签到失败,请检查网络");
            }

            @Override
            public void onFinish() {
                dismissLoading();
                // The page closes once the request ends.
                finish();
            }
        });
    }
}
