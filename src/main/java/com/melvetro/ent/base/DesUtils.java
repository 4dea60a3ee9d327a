/*
 * Symmetric DES helpers that turn strings into Base64 text and back with one fixed built-in key.
 * encrypt passes UTF-8 bytes through encryptBytes and then Base64; decrypt reverses this with
 * Base64 decoding and decryptBytes. Checked crypto and encoding exceptions are rethrown unchanged
 * through sneakyThrow, so callers see no throws clause yet can still receive them.
 */
package com.melvetro.ent.base;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
	public static String encrypt(String source) {
		try {
			// Base64.DEFAULT breaks long output into lines and ends it with a newline, which
			// decrypt's decoder accepts. A null source throws NullPointerException here, whereas
			// decrypt returns null for it.
			return Base64.encodeToString(encryptBytes(source.getBytes("UTF-8"),
					"YOUR_DES_KEY".getBytes("UTF-8")), Base64.DEFAULT);
		} catch (InvalidKeyException e) {
			throw sneakyThrow(e);
		} catch (NoSuchAlgorithmException e) {
			throw sneakyThrow(e);
		} catch (InvalidKeySpecException e) {
			throw sneakyThrow(e);
		} catch (BadPaddingException e) {
			throw sneakyThrow(e);
		} catch (IllegalBlockSizeException e) {
			throw sneakyThrow(e);
		} catch (NoSuchPaddingException e) {
			throw sneakyThrow(e);
		} catch (UnsupportedEncodingException e) {
			throw sneakyThrow(e);
		}
	}

	private static byte[] encryptBytes(byte[] src, byte[] keyBytes)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// DES
		SecureRandom sr = new SecureRandom();
		// DESKeySpec uses the first eight key bytes and rejects arrays shorter than eight with
		// InvalidKeyException.
		DESKeySpec dks = new DESKeySpec(keyBytes);

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(dks);

		// using DES in ECB mode
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key, sr);

		byte data[] = src;
		return cipher.doFinal(data);
	}

	public static String decrypt(String source) {
		try {
			if(source == null ){
				return null;
			}
			byte[] original = decryptBytes(Base64.decode(
					source.getBytes("UTF-8"), Base64.DEFAULT),
					"YOUR_DES_KEY".getBytes("UTF-8"));
			// The bytes become text with the platform default charset rather than a named one.
			return new String(original);
		} catch (InvalidKeyException e) {
			throw sneakyThrow(e);
		} catch (NoSuchAlgorithmException e) {
			throw sneakyThrow(e);
		} catch (InvalidKeySpecException e) {
			throw sneakyThrow(e);
		} catch (BadPaddingException e) {
			throw sneakyThrow(e);
		} catch (IllegalBlockSizeException e) {
			throw sneakyThrow(e);
		} catch (NoSuchPaddingException e) {
			throw sneakyThrow(e);
		} catch (UnsupportedEncodingException e) {
			throw sneakyThrow(e);
		}
	}

	private static byte[] decryptBytes(byte[] src, byte[] keyBytes)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecureRandom sr = new SecureRandom();
		DESKeySpec dks = new DESKeySpec(keyBytes);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(dks);

		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key, sr);
		return cipher.doFinal(src);
	}

	/**
	 * T is inferred as RuntimeException at each call site, so the unchecked cast lets a checked
	 * exception pass without a throws clause. The method always throws; its return type only lets
	 * callers write throw sneakyThrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {

		throw (T) t;
	}
}
