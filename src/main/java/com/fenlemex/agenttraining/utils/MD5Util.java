/*
 * Hashes a string's UTF-8 bytes with MD5 and hex-encodes the 16-byte digest; Md5 simply delegates
 * to generate.
 */
package com.fenlemex.agenttraining.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string (UTF-8 bytes) as 32 lower-case hex digits.
 */
public class MD5Util {

    public static String generate(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff maps a negative byte such as -1 to 255, which prints as "ff". The
                // %02x pads 0x05 to "05", so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static String Md5(String str) {
        return generate(str);
    }
}
