/*
 * Holds app-wide settings as static fields: fixed flags and limits, plus mutable strings that
 * start empty and are meant to be filled at runtime.
 */
package com.fenlemex.agenttraining.utils;

public class AppConfig {
    public static final boolean IS_TEST = false;//是否为测试环境true 为测试环境
    public static final boolean IS_DEBUG = false;
    /**
     * 15 * 1000 = 15000.
     */
    public static final int CONNECT_TIME_OUT = 15 * 1000;// 网络请求超时时间

    /** 默认堆大小 8M */
    public static final int MIN_HEAP_SIZE = 8 * 1024 * 1024;
    /** 堆利用率上限 0.75F */
    public static final float TARGET_HEAP_UTILIZATION = 0.75F;

    /** sd卡最小有效存储空间100M */
    public static final int SD_AVAIABLE_SIZE = 100;
    /** sd卡无效存储空间100M */
    public static final int SDCARD_SPACE_UNVALIABLE = 100;


    /**
     * Not final, so any code may assign these; each starts as an empty string.
     */
    public static String APP_VERSION = "";
    public static String channel_name = "";// 渠道名称
    public static String net_way = "";// 网络方式
    public static String device_model = "";// 设备型号
    public static String system_version = "";// 系统版本
    public static String IMSI = "";// imsi
}
