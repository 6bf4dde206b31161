/*
 * Encrypts and decrypts strings with DES under this class's fixed key, carrying the ciphertext as
 * Base64 text. The public methods convert between strings and bytes and delegate to the private
 * byte-level methods. Those methods build the key and cipher afresh on every call.
 */
package com.veldator.dazhu.utils;

import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {
    private static final String key = "DES_KEY_PLACEHOLDER";//自定义密钥
    private static final String DES = "DES";

    // 加密
    public static String encrypt(String src) throws Exception {
        // Converts with the platform default charset. Base64.DEFAULT output is split into lines.
        return Base64.encodeToString(encrypt(src.getBytes(), key.getBytes()), Base64.DEFAULT);
    }

    // 解密
    public static String decrypt(String raw) throws IOException, Exception {
        // A null input gives a null result, while other input must be Base64 text made by encrypt.
        if (raw == null) {
            return null;
        } else {
            byte[] temp = Base64.decode(raw, Base64.DEFAULT);

            byte[] re = decrypt(temp, key.getBytes());
            // Rebuilds the text with the platform default charset, the same one encrypt used.
            return new String(re);

        }
    }

    // 加密
    private static byte[] encrypt(byte[] src, byte[] key) throws Exception {
        SecureRandom sr = new SecureRandom();
        // DESKeySpec uses the first eight key bytes and throws if the key has fewer.
        DESKeySpec dks = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey securekey = keyFactory.generateSecret(dks);
        // The name gives the provider's default mode and padding, so decrypt must ask for the same
        // name to match.
        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
        return cipher.doFinal(src);
    }

    // 解密
    private static byte[] decrypt(byte[] src, byte[] key) throws Exception {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        return cipher.doFinal(src);
    }
}
