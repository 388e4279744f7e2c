/*
 * Hashes the text's UTF-8 bytes with MD5 and formats the digest as 32 lower-case hex digits.
 */
package com.cyrano.tvlauncher.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The protocol's signature: the lower-case hex MD5 of the text. */
public class SignUtils {

    public static String sign(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so the %032x padding puts them back; a digest
            // starting with byte 0x05 would otherwise print as only 31 digits.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
