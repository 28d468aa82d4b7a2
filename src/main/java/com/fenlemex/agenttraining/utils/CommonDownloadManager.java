/*
 * Wraps the system DownloadManager in one shared instance. Downloads are saved to the app's
 * external cache directory, and progress and completion go to a callback for each download. init
 * stores the Application, registers a completion receiver and a content observer on the downloads
 * table, and gets the system service. down then enqueues a request and records it in downloadFiles
 * under its id as a string. The observer reports running downloads from that map. The receiver
 * delivers the finished file, drops the entry and, once the map is empty, unregisters both
 * listeners so the next down registers them again.
 */
package com.fenlemex.agenttraining.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

@SuppressLint("NewApi")
public class CommonDownloadManager {
	private static final String TAG = "CommonDownloadManager";
	// android Download 表名
	private static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
	/**
	 * Keys the caller uses in the map passed to down.
	 */
	public static final String FILE_NAME = "fileName";
	public static final String FILE_URL = "fileUrl";
	public static final String FILE_DES = "fileDes";
	public static final String SHOW_NOTIFICATION = "showNotification";

	/**
	 * 不能下载的状态
	 */
	public static final long DOWNLOAD_STATUS_CAN_NOT = -1;

	/**
	 * Compared with checkSDCanUseSize, which reports megabytes, so the limit is 300 MB.
	 */
	private static final long DOWNLOAD_MIN_SPACE = 300;// 下载所需最小空间

	private static CommonDownloadManager mInstance;
	private DownloadManager downloadManager;
	private DownloadChangeObserver downloadChangeObserver;
	private Application mApp;
	private File downloadCacheFileDir;
	/**
	 * Keyed by String.valueOf(download id). Writes in down and in the completion receiver, and the
	 * observer's snapshot of the keys, take the manager's lock.
	 */
	private HashMap<String, DownFile> downloadFiles;

	private CompleteReceiver downloadCompleteReceiver;
	/**
	 * These flags record whether each listener is currently registered, so that an existing
	 * listener is registered again only after it was removed.
	 */
	private boolean receiverRegistered;
	private boolean observerRegistered;
	/**
	 * Holds only the most recently enqueued id; remove() acts on this one.
	 */
	private long downloadId;


	private static final Object mLock = new Object();

	/**
	 * Creates the instance lazily under mLock; init must still run before down, which uses
	 * downloadManager and downloadCacheFileDir.
	 */
	public static CommonDownloadManager getInstance() {
		synchronized (mLock) {
			if (mInstance == null) {
				mInstance = new CommonDownloadManager();
			}
			return mInstance;
		}
	}

	private CommonDownloadManager() {

	}

	/**
	 * mApp is assigned first because both registration helpers do nothing while it is null.
	 * Calling init again replaces downloadFiles with an empty map, so earlier entries are no
	 * longer tracked.
	 */
	public  void init(Application application) {
		mApp = application;
		// 注册下载完成广播
		registerDownloadCompleteReceiver();
		addDownloadChangeObserver();
		downloadManager = (DownloadManager) mApp.getSystemService(Context.DOWNLOAD_SERVICE);
		downloadCacheFileDir = mApp.getExternalCacheDir();
		downloadFiles = new HashMap<>();
	}

	/**
	 * 下载文件
	 * 
	 * @return 下载的id
	 * @param downloadInfo
	 *            下载信息 必须包含以下信息：
	 * 
	 *            <pre>
	 *             <b>FILE_URL：</b>下载地址信息；
	 *             <b>FILE_NAME:</b>下载文件的名字
	 *            </pre>
	 * 
	 *            其他参数为：
	 * 
	 *            <pre>
	 *             <b>FILE_DES:</b>文件的描述信息
	 *             <b>SHOW_NOTIFICATION:</b>是否显示通知（"0" 为不显示）
	 *            </pre>
	 */
	public long down(HashMap<String, String> downloadInfo, DownloadCallback downloadCallback) {

		if (downloadInfo == null || downloadInfo.size() == 0) {
			throw new IllegalArgumentException("没有下载信息");
		}

		// Both the URL and the file name are required; FILE_DES and SHOW_NOTIFICATION are
		// optional.
		if (!downloadInfo.containsKey(FILE_URL) || !downloadInfo.containsKey(FILE_NAME)) {
			throw new IllegalArgumentException("必需的下载信息不完全。下载信息：" + downloadInfo.toString());
		}


		// 检查剩余内存
		if (checkSDCanUseSize() < DOWNLOAD_MIN_SPACE) {
			// Nothing is registered or enqueued on this path.
			return DOWNLOAD_STATUS_CAN_NOT;
		}

		// Re-registers listeners removed after an earlier completion. This must happen before the
		// new entry is added, because re-registration requires an empty map. Example: the first
		// download finishes, the map becomes empty and both listeners are removed; the next down
		// sees them unregistered with size 0 and registers them again.
		registerDownloadCompleteReceiver();
		addDownloadChangeObserver();

		// 生成下载信息
		DownFile downFile = new DownFile();
		downFile.name = downloadInfo.get(FILE_NAME);
		downFile.url = downloadInfo.get(FILE_URL);
		downFile.des = downloadInfo.get(FILE_DES);
		downFile.notificationFlag = downloadInfo.get(SHOW_NOTIFICATION);
		downFile.downloadCallback = downloadCallback;

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downFile.url));
		request.setTitle(downFile.name);
		// The MIME type is set only for the types "PPT" and "DOC"; any other type, or no callback,
		// leaves it unset.
		if (downloadCallback != null) {
			if ("PPT".equals(downloadCallback.getDownType())) {
				request.setMimeType("application/cn.com.lianlian.download.file.ppt");
			}
			if ("DOC".equals(downloadCallback.getDownType())) {
				request.setMimeType("video/mp4");
			}
		}

		// 设置下载描述
		request.setDescription(TextUtils.isEmpty(downFile.des) ? "" : downFile.des);
		// 设置notification的显示状态
		int notificationVisibility = TextUtils.isEmpty(downFile.notificationFlag) ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
				: ("0".equals(downFile.notificationFlag) ? DownloadManager.Request.VISIBILITY_HIDDEN : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// 设置网络类型
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		request.setNotificationVisibility(notificationVisibility);
		// The file goes into the app's external cache directory under the given file name.
		File f = new File(downloadCacheFileDir, downFile.name);
		request.setDestinationUri(Uri.fromFile(f));
		String path = f.getPath();
		Log.d(TAG, "down()==path is " + path);
		// Overwrites downloadId, so only the latest download is kept in that field.
		downloadId = downloadManager.enqueue(request);

		if (downloadFiles == null) {
			downloadFiles = new HashMap<>();
		}
		synchronized (this) {
			downloadFiles.put(String.valueOf(downloadId), downFile);
		}
		return downloadId;
	}

	/**
	 * 公共下载回调
	 */
	public interface DownloadCallback{
		String getDownType();
		/**
		 * fileName and fileUri are empty strings unless the download's status is successful.
		 */
		void downloadComplete(DownFile downFile, String fileName, String fileUri);
		/**
		 * Receives bytes downloaded so far and total size, read from the downloads table as ints.
		 */
		void downloadRunning(DownFile downFile, int bytesDL, int fileSize);
	}

	/**
	 * Inner, non-static class, so each instance belongs to the manager. Fields are copied from
	 * down's info map; des and notificationFlag are null when their keys are absent.
	 */
	public class DownFile {
		public String name;
		public String url;
		public String des;
		public String notificationFlag;
		public DownloadCallback downloadCallback;
	}

	/**
	 * 检查剩余可用内存
	 *
	 * @return
	 */
	@SuppressLint("NewApi")
	private long checkSDCanUseSize() {
		// Measures free space on the external storage root, not the cache directory the file is
		// written to.
		long result = 0;
		// 获取内存路径
		File path = Environment.getExternalStorageDirectory();
		// 获取StatFs实例
		StatFs stat = new StatFs(path.getPath());
		long blockSize;
		long availableBlocks;
		// Below API 18 the int getters are used; from API 18 the long getters are used.
		if (Build.VERSION.SDK_INT < 18) {
			// 获取文件所占大小
			blockSize = stat.getBlockSize();
			// 获取可用文件数
			availableBlocks = stat.getAvailableBlocks();
		} else {
			blockSize = stat.getBlockSizeLong();
			availableBlocks = stat.getAvailableBlocksLong();
		}
		result = blockSize * availableBlocks;

		// Converts bytes to whole megabytes, dropping any remainder. Example: 4096-byte blocks
		// times 1,000,000 available blocks = 4,096,000,000 bytes → 3906 MB.
		result = result / 1024 / 1024;
		return result;
	}

	/**
	 * 注册下载完成广播
	 */
	private void registerDownloadCompleteReceiver() {
		// The first branch creates and registers the receiver once. The second registers the
		// existing receiver again, but only while it is unregistered and no downloads are tracked.
		if (downloadCompleteReceiver == null && mApp != null) {
			downloadCompleteReceiver = new CompleteReceiver();
			mApp.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			receiverRegistered = true;
		} else if(!receiverRegistered&&downloadFiles!=null&&downloadFiles.size()==0) {
			mApp.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			receiverRegistered = true;
		}
	}

	/**
	 * 取消下载完成广播注册
	 */
	private void unRegisterDownloadCompleteReceiver() {
		// Unregisters only when no downloads remain in the map, so a completion while others are
		// pending keeps the receiver active.
		if (downloadCompleteReceiver != null && mApp != null &&downloadFiles!=null && downloadFiles.size()==0) {
			mApp.unregisterReceiver(downloadCompleteReceiver);
			receiverRegistered = false;
		}
	}

	/**
	 * 添加数据库变化通知
	 */
	private void addDownloadChangeObserver() {
		// Same pattern as the receiver: create once, then re-register only when unregistered and
		// the map is empty.
		if (downloadChangeObserver == null && mApp != null) {
			downloadChangeObserver = new DownloadChangeObserver();
			mApp.getContentResolver().registerContentObserver(CONTENT_URI, true, downloadChangeObserver);
			observerRegistered = true;
		} else if(!observerRegistered&&downloadFiles!=null&&downloadFiles.size()==0){
			mApp.getContentResolver().registerContentObserver(CONTENT_URI, true, downloadChangeObserver);
			observerRegistered = true;
		}
	}

	/**
	 * 移除数据库变动的通知
	 */
	private void removeDownloadChangeObserver() {
		// Removes the observer only once the map is empty.
		if (downloadChangeObserver != null && mApp != null && downloadFiles!=null && downloadFiles.size()==0) {
			mApp.getContentResolver().unregisterContentObserver(downloadChangeObserver);
			observerRegistered = false;
		}
	}

	/**
	 * 下载执行完成
	 */
	class CompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// A missing id extra gives -1, which is never a key in the map, so that broadcast is
			// ignored.
			long mDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

			//如果不是通知过来的通知，过滤掉
			if (!downloadFiles.keySet().contains(String.valueOf(mDownloadId))) {
				return;
			}

			// 查询下载完成的信息
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(mDownloadId);
			Cursor myDownload = downloadManager.query(query);
			String fileName = "";
			String fileUri = "";
			// If no row is found or the download did not succeed, the callback receives empty
			// strings for name and URI.
			if (myDownload.moveToFirst()) {
				// 获取文件下载路径，通知下载完成要用
				int fileNameIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
				int fileUriIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
				int fileSizeIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
				int bytesDLIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
				int fileSize = myDownload.getInt(fileSizeIdx);
				int bytesDL = myDownload.getInt(bytesDLIdx);
				int statusIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_STATUS);
				if (myDownload.getInt(statusIdx) == DownloadManager.STATUS_SUCCESSFUL) {
					fileName = myDownload.getString(fileNameIdx);
					fileUri = myDownload.getString(fileUriIdx);
				}
			}
			myDownload.close();
			Log.e(TAG, "CompleteReceiver() with: context = [" + context + "], fileName = [" + fileName + "], fileUri = [" + fileUri + "]");
			// The entry is fetched before it is removed below.
			DownFile completeFile = downloadFiles.get(String.valueOf(mDownloadId));
			// 下载时可以不传回调
			if (completeFile.downloadCallback != null) {
				completeFile.downloadCallback.downloadComplete(completeFile,fileName,fileUri);
			}
			// Removal must come before the two unregister calls, because they act only on an empty
			// map.
			synchronized (CommonDownloadManager.this) {
				downloadFiles.remove(String.valueOf(mDownloadId));
			}
			unRegisterDownloadCompleteReceiver();
			removeDownloadChangeObserver();
		}

	}

	/**
	 * 下载执行中
	 */
	class DownloadChangeObserver extends ContentObserver {

		public DownloadChangeObserver() {
			// No Handler is given, so onChange is not posted to a looper thread.
			super(null);
		}

		@Override
		public void onChange(boolean selfChange) {
			DownloadManager.Query query = new DownloadManager.Query();
			long[] l_ids;
			// Copies the tracked ids under the lock; the query below then runs without holding it.
			synchronized (CommonDownloadManager.this) {
				if (downloadFiles == null || downloadFiles.size() == 0) {
					return;
				}
				Set<String> ids = downloadFiles.keySet();
				l_ids = new long[ids.size()];
				int i = 0;
				for (String s : ids) {
					l_ids[i] = Long.valueOf(s);
					i++;
				}
			}
			query.setFilterById(l_ids);
			Cursor c = downloadManager.query(query);
			if (c != null) {
				while (c.moveToNext()) {
					long mDownloadId = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
					int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
					int fileSizeIdx = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
					int bytesDLIdx = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
					int fileSize = c.getInt(fileSizeIdx);
					int bytesDL = c.getInt(bytesDLIdx);
					Log.d(TAG, "onChange() called with: mDownloadId = [" + mDownloadId + "], status = [" + status + "], fileSize = [" + fileSize + "], bytesDL = [" + bytesDL + "]");
					// Only running downloads reach the callback; rows in any other status are only
					// logged.
					switch (status) {
						case DownloadManager.STATUS_RUNNING:
							Log.d(TAG, "DownloadChange with: bytesDL = [" + bytesDL + "], fileSize = [" + fileSize + "]");
							DownFile runningFile;
							synchronized (CommonDownloadManager.this) {
								// The entry can be missing if the completion receiver removed it
								// after the snapshot, so it is null-checked.
								runningFile = downloadFiles.get(String.valueOf(mDownloadId));
							}
							if (runningFile != null && runningFile.downloadCallback != null) {
								runningFile.downloadCallback.downloadRunning(runningFile,bytesDL,fileSize);
							}
							break;
					}

				}
				c.close();
			}
		}
	}

	/**
	 * Cancels only the most recent download; downloadFiles is left unchanged.
	 */
	public void remove(){
		if (downloadManager != null) {


			downloadManager.remove(downloadId);
		}
	}


}
