/*
 * Computes MD5 digests of strings or bytes and turns them into lowercase hex; strings become bytes
 * in the platform default charset.
 */
package com.pingan.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Util class for MD5.
 * 
 */
public class Md5Util {
	
	private final static String TAG = Md5Util.class.getSimpleName();

    public static MessageDigest getDigest(final String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static byte[] md5Bytes(final String data) {
        return md5(data.getBytes());
    }

    /**
     * MD5 string
     * 
     * @param data data string
     * @return hex-encoded hash
     */
    public static String md5Hex(final String data) {
        final byte[] digest = md5Bytes(data);
        
        // md5 returns null only when the MD5 algorithm is unavailable, and that case yields an
        // empty string.
        if (digest == null) return "";
        
        final StringBuilder sb = new StringBuilder(2 * digest.length);
        for (byte d : digest) {
            // Pads small bytes so each byte takes two characters (0x0a gives 0a, not a), which
            // makes a 16-byte digest 32 characters long.
            if ((d & 0xff) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(d & 0xff));
        }
        return sb.toString();
    }

    public static byte[] md5(final byte[] data) {
        byte[] digest;
        try {
            final MessageDigest md5 = getDigest("MD5");
            md5.update(data);
            digest = md5.digest();
        } catch (NoSuchAlgorithmException ex) {
        	ex.printStackTrace();
            digest = null;
        }
        return digest;
    }
}
