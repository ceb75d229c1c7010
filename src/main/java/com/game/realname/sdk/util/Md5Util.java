/*
 * Computes MD5 digests as hex text; the string forms hash the UTF-8 bytes through the byte-array
 * form.
 */
package com.game.realname.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Md5Util {
	private Md5Util() {

	}

	/**
	 * MD5 of the UTF-8 bytes, lower-case hex.
	 */
	public static String md5(String value) {
		return md5(value.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The same digest as md5, upper-case hex.
	 */
	public static String MD5(String value) {
		return md5(value).toUpperCase(Locale.ROOT);
	}

	public static String md5(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// "& 0xff" maps the signed byte to 0..255, so -1 becomes "ff"; "%02x" pads, so 10
				// becomes "0a", and every digest comes out as 32 characters.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			// Rethrown unchecked so that callers need no try block.
			throw new IllegalStateException(e);
		}
	}
}
