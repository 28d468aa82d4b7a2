/*
 * Caches strings as files, one per key, with an expiry timestamp in front of each value. put
 * writes the deadline and the value. getAsString reads the whole file back, splits it at the first
 * newline, and compares the deadline with the current time.
 */
package com.fenlemex.agenttraining.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * File cache in the context's cache dir, one file per key. Each file starts with the time (ms)
 * it expires, then a newline and the value. An expired entry reads as null and is deleted.
 */
public class ACache {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // Creates the directory up front so put can open its file without checking for it.
        cacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        // Each call builds a new instance over the same directory, so separate instances see the
        // same entries.
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    /**
     * 保存字符串，saveTime秒后过期
     */
    public void put(String key, String value, int saveTime) {
        // The long multiply keeps large saveTime values from overflowing an int. For example, 3600
        // gives now + 3,600,000 ms. A saveTime of 0 expires as soon as the clock moves past the
        // write time.
        long expireAt = System.currentTimeMillis() + saveTime * 1000L;
        FileOutputStream out = null;
        try {
            // The key is used directly as the file name, and any existing entry for it is
            // replaced.
            out = new FileOutputStream(new File(cacheDir, key));
            out.write((expireAt + "\n" + value).getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 读取字符串；没有或已过期时返回null（过期的同时删除）
     */
    public String getAsString(String key) {
        File file = new File(cacheDir, key);
        if (!file.exists()) {
            return null;
        }
        String text;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked for, so the loop keeps reading until the
            // buffer is full or the stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n == -1) {
                    break;
                }
                read += n;
            }
            text = new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        int split = text.indexOf('\n');
        // A file with no newline is treated like an expired one and deleted. For "5000\nabc", the
        // entry expires once now is past 5000 ms.
        if (split < 0 || System.currentTimeMillis() > Long.parseLong(text.substring(0, split))) {
            file.delete();
            return null;
        }
        // Only the first newline splits the file, so the value itself may contain newlines.
        return text.substring(split + 1);
    }
}
