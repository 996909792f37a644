package com.zalrevex.iap.billing;

import android.util.Base64;

/**
 * The text form of bytes in the verification request and answer: standard Base64, read with any
 * line breaks the server adds.
 */
public class ByteCodec {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
