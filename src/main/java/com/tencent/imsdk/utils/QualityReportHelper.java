/*
 * Builds quality-report event items and batches them for upload on a background thread. An
 * instance times one operation: the constructor records the start, init stores an error code and
 * message, and report stamps the end time and hands the item to the ReportWorker from IMContext.
 * reportDeviceID instead queues event 23 carrying MD5 hex digests of the Android ID, IMEI and
 * wlan0 MAC. ReportWorker collects items in a list and moves it onto a blocking queue once it
 * exceeds 20 items or when its timer fires. Its loop takes queued batches and sends each as one
 * request while some user is online.
 */
package com.tencent.imsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.core.IMContext;
import com.tencent.imsdk.core.IMFunc;
import com.tencent.imsdk.core.IMUser;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.net.NetworkHelper;
import com.tencent.imsdk.protocol.common;
import com.tencent.imsdk.protocol.im_quality_report;
import com.tencent.qcloud.netcore.mobilepb.ByteStringMicro;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class QualityReportHelper {

    private static final String TAG = QualityReportHelper.class.getSimpleName();

    /**
     * Always replaced by the constructor argument.
     */
    private int eventId = 99;

    /**
     * Stay 0 and "" unless init is called before report.
     */
    private int code = 0;
    private String descr = "";

    private long startTime = 0;
    private long endTime = 0;

    /**
     * The start time is taken at construction, so the reported delay covers everything between
     * creating the helper and calling report.
     */
    public QualityReportHelper(int eventId) {
        this.eventId = eventId;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * A null or empty description keeps the previous text, but the code is always overwritten.
     */
    public void init(int errCode, String errDescr) {
        this.code = errCode;
        if (!TextUtils.isEmpty(errDescr)) {
            this.descr = errDescr;
        }
    }

    public void report() {
        try {
            this.endTime = System.currentTimeMillis();

            im_quality_report.EvtItem item = new im_quality_report.EvtItem();
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis()).append(IMFunc.random32());
            // The unique key is the millisecond time followed by a random number, as text encoded
            // with the default charset.
            item.bytes_uniq_key.set(ByteStringMicro.copyFrom(sb.toString().getBytes()));
            item.uint32_event_id.set(eventId);
            item.uint32_report_time.set((int)IMFunc.getServerTime());
            // For example, constructed at 1000 ms and reported at 1350 ms gives 350. The long
            // difference is cast to int.
            item.uint32_delay_ms.set((int)(endTime-startTime));
            item.msg_cmd_error_code.setHasFlag(true);
            item.msg_cmd_error_code.set(new common.CmdErrorCode());
            item.msg_cmd_error_code.uint32_code.set(code);
            item.msg_cmd_error_code.bytes_err_msg.set(ByteStringMicro.copyFromUtf8(descr));
            // Any failure while building or queueing the item is caught and logged, so report
            // never throws to the caller.
            IMContext.getInstance().getReportWorker().addItem(item);
        } catch(Throwable err) {
            QLog.e(TAG, Log.getStackTraceString(err));
        }
    }


    public void reportDeviceID() {
        try {
            im_quality_report.EvtItem item = new im_quality_report.EvtItem();
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis()).append(IMFunc.random32());
            item.bytes_uniq_key.set(ByteStringMicro.copyFrom(sb.toString().getBytes()));
            // Event 23 is fixed here and does not use this instance's eventId, code or timing.
            item.uint32_event_id.set(23);
            item.uint32_report_time.set((int)IMFunc.getServerTime());

            item.msg_device_id.setHasFlag(true);
            item.msg_device_id.set(new im_quality_report.DeviceID());
            item.msg_device_id.bytes_android_id.set(ByteStringMicro.copyFromUtf8(getAndroidId()));
            item.msg_device_id.bytes_imei.set(ByteStringMicro.copyFromUtf8(getIMEI()));
            item.msg_device_id.bytes_mac_md5.set(ByteStringMicro.copyFromUtf8(getMacAddress()));
            IMContext.getInstance().getReportWorker().addItem(item);
        } catch(Throwable err) {
            QLog.e(TAG, Log.getStackTraceString(err));
        }
    }

    /**
     * Returns an MD5 hex string of the Android ID, or "" when there is no context or any step
     * throws.
     */
    private String getAndroidId() {
        String md5AndroidId = "";
        Context context = IMContext.getInstance().getContext();
        if (context == null)
            return md5AndroidId;

        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null Android ID throws here and is caught, so the result stays "".
            digest.update(androidId.getBytes());
            String tmp = IMFunc.byte2hexInternal(digest.digest());
            if(!TextUtils.isEmpty(tmp)){
                md5AndroidId = tmp;
            }
        } catch (Throwable e) {
            QLog.e(TAG, "get android id failed: "+QLog.getStackTraceString(e));
        }

        return md5AndroidId;
    }

    private String getIMEI() {
        String imei = "";

        Context context = IMContext.getInstance().getContext();
        if(context == null) {
            return imei;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE, the method returns "" before any device ID is read.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return imei;
            }

            // A missing TelephonyManager hashes the empty string instead of failing.
            String deviceId = tm != null ? tm.getDeviceId() : "";

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(deviceId.getBytes());
            String tmp = IMFunc.byte2hexInternal(digest.digest());
            if(!TextUtils.isEmpty(tmp)){
                imei = tmp;
            }
        } catch(Throwable e) {
            QLog.e(TAG, "get imei failed: " + QLog.getStackTraceString(e));
        }
        return imei;
    }

    private String getMacAddress() {
        String md5mac = "";

        try {
            // Only the "wlan0" interface is used. If it is absent, the result is "". A null
            // hardware address throws in update and is caught.
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            if (nif != null) {
                byte[] mac = nif.getHardwareAddress();
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(mac);
                String tmp = IMFunc.byte2hexInternal(digest.digest());
                if(!TextUtils.isEmpty(tmp)){
                    md5mac = tmp;
                }
            }
        } catch(Throwable e) {
            QLog.e(TAG, "get mac address failed: " + QLog.getStackTraceString(e));

        }
        return md5mac;
    }






    /**
     * Single consumer thread for report items. addItem may be called from any thread.
     */
    public static class ReportWorker extends Thread {
        private static final String TAG = ReportWorker.class.getSimpleName();

        /**
         * Holds full batches waiting to be sent. It is unbounded, so put does not block in
         * practice.
         */
        BlockingQueue<List<im_quality_report.EvtItem>> buffers = new LinkedBlockingQueue<List<im_quality_report.EvtItem>>();

        List<im_quality_report.EvtItem> items = new LinkedList<im_quality_report.EvtItem>();

        public ReportWorker() {
            super("QualityReportWorker");
        }

        public void addItem(im_quality_report.EvtItem item) {
            if (item == null) {
                return;
            }
            // Locks on the static TAG string, the same lock the timer task uses. This keeps
            // swapping the items list atomic with adding to it.
            synchronized(TAG) {
                items.add(item);
                // A batch is handed off on the 21st item.
                if (items.size() > 20) {
                    try {
                        buffers.put(items);
                        // A fresh list replaces the queued one, so later adds never touch a batch
                        // the sender may be reading.
                        items = new ArrayList<im_quality_report.EvtItem>();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void run() {
            // Daemon timer, so it does not keep the process alive.
            Timer timer = new Timer(true);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized(TAG) {
                        if (items.isEmpty() == false) {
                            try {
                                buffers.put(items);
                                items = new ArrayList<im_quality_report.EvtItem>();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            // The first flush runs after 1 minute, then every 30 minutes, sending partial batches
            // that never reached 21 items.
            timer.schedule(timerTask, TimeUnit.MINUTES.toMillis(1), TimeUnit.MINUTES.toMillis(30));

            while (true) {
                // With nobody online, no batch is taken. The loop rechecks every minute and queued
                // batches wait.
                IMUser user = IMContext.getInstance().getAnyOnlineUser();
                if(user == null) {
                    try {
                        TimeUnit.MINUTES.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                try {
                    // Blocks until a batch is queued. The user found before blocking is the one
                    // used to send it.
                    List<im_quality_report.EvtItem> itemList = buffers.take();
                    im_quality_report.ReqBody req = new im_quality_report.ReqBody();
                    req.main_version.set(ByteStringMicro.copyFromUtf8("LiteIM 1.3.0"));
                    req.version.set(ByteStringMicro.copyFromUtf8("124"));
                    for (im_quality_report.EvtItem item : itemList) {
                        // Each item is serialized on its own and added as one entry of the
                        // repeated field.
                        req.rpt_msg_evt_item.add(ByteStringMicro.copyFrom(item.toByteArray()));
                    }
                    // Sent with a null callback. Any error is only logged, and the taken batch is
                    // not put back.
                    NetworkHelper.sendSSOMsg(user.getIdentifier(), "imopenstat.report", req.toByteArray(), null);
                } catch (Throwable e) {
                    QLog.e(TAG, Log.getStackTraceString(e));
                }
            }

        }
    }
}
