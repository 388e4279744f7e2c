package com.cyrano.tvlauncher.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding. iv and key are Base64 texts: the key's bytes are the AES key, the IV is the
 * first 16 bytes of the iv's. data is the Base64 of the ciphertext. Returns null when it does not decrypt.
 */
public class AesUtils {

    public static String decrypt(String iv, String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"),
                    new IvParameterSpec(Arrays.copyOf(Base64.getDecoder().decode(iv), 16)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
