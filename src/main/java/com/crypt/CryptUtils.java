/*
 * AES in CBC mode with PKCS5 padding under one process-wide key. One of the init methods must set
 * the key, from the string resource or a given string, before either direction works. Encryption
 * prepends a fresh random IV, and decryption reads the IV back from the first 16 bytes.
 */
package com.crypt;

import android.content.Context;

import com.teltenex.sup.R;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding; the random 16-byte IV is prepended to the cipher text.
 */
public final class CryptUtils {
  private static SecretKeySpec key;

  public static void init(Context context) {
    init(context.getString(R.string.crypt_key));
  }

  public static void init(String aesKey) {
    // The key is the string's UTF-8 bytes as they are, so it must be 16, 24 or 32 bytes long or
    // every cipher call fails.
    key = new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES");
  }

  public static byte[] encryptAESData(byte[] data) {
    byte[] iv = new byte[16];
    new SecureRandom().nextBytes(iv);
    byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, iv, data, 0);
    // Example: 20 bytes of data pad to 32 cipher bytes, so the result is 16 + 32 = 48 bytes.
    byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
    System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
    return result;
  }

  public static byte[] decryptAESData(byte[] data) {
    // Empty input comes back unchanged instead of failing.
    if (data.length == 0) {
      return data;
    }
    return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, 16), data, 16);
  }

  public static byte[] decryptData(byte[] data) {
    return decryptAESData(data);
  }

  private static byte[] cipher(int mode, byte[] iv, byte[] data, int offset) {
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(mode, key, new IvParameterSpec(iv));
      return cipher.doFinal(data, offset, data.length - offset);
    } catch (GeneralSecurityException e) {
      // A bad key, IV or padding comes out as an unchecked IllegalStateException.
      throw new IllegalStateException(e);
    }
  }
}
