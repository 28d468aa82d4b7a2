/*
 * Provides user-related server calls on top of BaseJSONService. It marks a document as read
 * through a JSON endpoint and streams a large file download into a per-job storage directory. The
 * download blocks the calling thread and uses the inherited OkHttp client. It reports progress,
 * success or failure through a DownListener and can be stopped between reads by clearing the
 * shared static isDownloadingFile flag. After a finished download it records the file's length
 * under the file's path in SPUtil.
 */
package com.fenlemex.agenttraining.utils.service;

import android.content.Context;
import android.util.Log;

import com.fenlemex.agenttraining.utils.MD5Util;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.SDCardUtil;
import com.fenlemex.agenttraining.utils.SPUtil;
import com.fenlemex.agenttraining.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public  class UserJsonService extends BaseJSONService{
    private static final String TAG = "UserJsonService";
    /**
     * Read before every buffer write in downloadFile. It is static, so clearing it stops any
     * download in progress from any instance. Volatile makes a change from another thread visible
     * to the loop.
     */
    public static volatile boolean isDownloadingFile = true; // 默认开始下载

    private SPUtil mSPUtil = SPUtil.getInstance();

    public UserJsonService(Context con) {
        super(con);
    }
    /**
     * 已阅读文档
     */
    public JSONObject Know_postHaveRead(String Id){
        String interface_params = "api/Know/postHaveRead";
        String serverIP = NI.getSERVER_IP();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("Id", Id);
        // Sends the Id to the api/Know/postHaveRead endpoint on the configured server and returns
        // whatever getJSONObj returns.
        JSONObject jsonObject =getJSONObj(serverIP,interface_params,mapParams, true);
        return jsonObject;
    }


    // JobID: 作业ID
    public String getDownFileCachDir(String JobID) {

        // The job ID is appended to "yxfz" without a separator. For example, job 42 gives the
        // storage path of "/yxfz42".
        return SDCardUtil.getStoragePath(File.separator + "yxfz" + JobID);
    }


    public interface DownListener {
        void onProgress(int progress);
        void onSuccess();
        void onFailure();
    }

    // 后台下载大文件
    public  void downloadFile(final String serverUrl, final String JobID,final DownListener l) {
        // 判断传入的URL是否是一个HTTP链接
        // 如果不是，则不做处理
        if(!StringUtil.isHttpUrl(serverUrl)) {
            return;
        }
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        Request request = new Request.Builder()
                .url(serverUrl)
                .build();

        Call call = mOkHttpClientManager.getOkHttpClient().newCall(request);
        try {
            // 获取图片名称
            String imgName = serverUrl.substring(serverUrl
                    .lastIndexOf("/") + 1);
            String fileType = imgName.substring(imgName
                    .lastIndexOf(".") + 1);
            // execute() is synchronous, so this method must run off the main thread.
            Response response = call.execute();
            // 获取缓存目录
            String destFileDir = getDownFileCachDir(JobID);
            // 获取访问服务器的数据流
            is = response.body().byteStream();
            // A non-2xx status throws here, so it goes to the catch block and calls onFailure.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // This is -1 when the server gives no length, which the progress calculation handles.
            long total = response.body().contentLength();

            // Naming by the MD5 of the full URL keeps the same URL mapped to the same file, and a
            // new FileOutputStream overwrites it.
            File file = new File(destFileDir, MD5Util.Md5(serverUrl) + "." + fileType);
            Log.d(TAG, "getPath is " + file.getPath() + ",file.exists is " + file.exists());
            Log.d(TAG, "Content Length is " + total + ",file length is " + file.length());
            fos = new FileOutputStream(file);

            long sum = 0;
            /** 用缓冲读写文件 */
            while ((len = is.read(buf)) != -1) {
                // The flag is checked once per read. Clearing it takes effect at the next buffer
                // of up to 2048 bytes.
                if (isDownloadingFile) {
                    fos.write(buf, 0, len);
                    sum += len; // 文件当前大小

                    // The percentage of bytes written so far is computed as a float. For example,
                    // 512 of 2048 bytes gives 25, and an unknown total (-1) always gives 0.
                    int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0; // 读取百分比
                    Log.d("h_bl", "progress=" + progress);

                    l.onProgress(progress);

                } else {
                    // On a stop, the listener gets progress 0 and neither onSuccess nor onFailure.
                    // The finally block still closes both streams.
                    l.onProgress(0);
                    return;
                }

            }
            fos.flush();

            // onSuccess is called before the length is stored. Code reacting to success should not
            // rely on the SPUtil entry yet.
            l.onSuccess();

            // 下载完成
            Log.d(TAG, "文件下载成功" + "==file.length is " + file.length());


            // Stores the downloaded size keyed by the absolute file path.
            mSPUtil.putLong(file.getPath(), file.length());

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "文件下载失败");
            // Every exception, including a failed HTTP status or a write error, ends in onFailure.
            // A stop through the flag does not reach this path.
            l.onFailure();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }

    }

}
