/*
 * Encrypts and decrypts strings with Triple DES (DESede) and carries the ciphertext as Base64
 * text. ResourceKeys builds the keys from string resources: encryptDes uses buildDesKeyB, while
 * decode(String) uses buildDesKeyA and then calls decode(String, String). Plain text is UTF-8 both
 * ways, and the key string becomes bytes in the platform default charset.
 */
package com.pingan.util;

import android.content.Context;
import android.util.Base64;

import com.pingan.api.AppContext;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 
 * @Title:DesCipher
 * @Description:des加解密
 */
public class DesCipher {

    /**
     * @remarks 加密
     */
    public static String encryptDes(String toBeEncrypted) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Context context = AppContext.getApplicationContext();
        // DESedeKeySpec throws InvalidKeyException when the key has fewer than 24 bytes, and it
        // uses only the first 24.
        DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(ResourceKeys.buildDesKeyB(context).getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey key = keyFactory.generateSecret(deSedeKeySpec);
        // No mode or padding is named in this transformation, so the provider's defaults apply.
        Cipher cipher = Cipher.getInstance("desede");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] result = cipher.doFinal(toBeEncrypted.getBytes("utf-8"));
        // Base64.DEFAULT adds padding and a line break after every 76 characters, with one at the
        // end as well.
        String encoded = Base64Util.encodeToString(result, Base64.DEFAULT);
        return encoded;
    }

    /**
     * @remarks 解密
     */
    public static String decode(String toBeDecrypted) {
        String decoded = null;
        try {
            Context context = AppContext.getApplicationContext();
            String key      = ResourceKeys.buildDesKeyA(context);
            decoded = decode(toBeDecrypted, key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return decoded;
    }

    /**
     * @remarks 解密，用指定的密钥进行解密
     */
    public static String decode(String toBeDecrypted, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey sk = keyFactory.generateSecret(deSedeKeySpec);
        // Names ECB mode with PKCS5 padding explicitly; the text must have been encrypted with the
        // same mode and padding to decrypt.
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, sk);
        // The text is Base64-decoded first and then decrypted; padding errors from a wrong key
        // show up as BadPaddingException.
        byte[] decrypted = cipher.doFinal(Base64Util.decode(toBeDecrypted, Base64.DEFAULT));
        String result = new String(decrypted, "utf-8");
        return result;
    }

}
