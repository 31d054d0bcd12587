package com.pingan.util;

import android.util.Base64;

class Base64Decoder extends Base64Coder {

	private static final String STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
			+ "abcdefghijklmnopqrstuvwxyz0123456789+/";

	private static final String URL_SAFE_ALPHABET = STANDARD_ALPHABET
			.substring(0, 62) + "-_";

	private final String alphabet;

	// characters of the current group of four, their bits, and the '=' seen
	private int count;

	private int value;

	private int padCount;

	public Base64Decoder(int flags, byte[] output) {
		this.output = output;
		this.alphabet = ((flags & Base64.URL_SAFE) == 0 ? STANDARD_ALPHABET
				: URL_SAFE_ALPHABET);
	}

	public boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] output = this.output;
		int op = 0;

		for (int p = offset; p < offset + len; p++) {
			char c = (char) (input[p] & 0xff);
			if (Character.isWhitespace(c)) {
				continue;
			}
			if (c == '=') {
				// padding only after two or three characters, up to a group of four
				if (count < 2 || ++padCount > 4 - count) {
					return false;
				}
				continue;
			}
			int d = alphabet.indexOf(c);
			if (d < 0 || padCount > 0) {
				return false;
			}
			value = value << 6 | d;
			if (++count == 4) {
				output[op++] = (byte) (value >> 16);
				output[op++] = (byte) (value >> 8);
				output[op++] = (byte) value;
				count = 0;
				value = 0;
			}
		}

		if (finish) {
			// padding is optional, but if present it must complete the group
			if (count == 1 || (padCount > 0 && padCount != 4 - count)) {
				return false;
			}
			if (count == 2) {
				output[op++] = (byte) (value >> 4);
			} else if (count == 3) {
				output[op++] = (byte) (value >> 10);
				output[op++] = (byte) (value >> 2);
			}
		}

		outputSize = op;
		return true;
	}

}
