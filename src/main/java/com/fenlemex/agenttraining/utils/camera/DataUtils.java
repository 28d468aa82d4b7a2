/*
 * Static fields shared process-wide without locking; isBackCamera starts true, tempImageData null,
 * degree zero.
 */
package com.fenlemex.agenttraining.utils.camera;

/**
 * 全局变量
 */
public class DataUtils {
    public static byte[] tempImageData;//拍摄的照片数据
    public static boolean isBackCamera = true;//是否打开的是后置摄像头
    public static int degree;//图片方向
}
