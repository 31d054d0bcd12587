/*
 * Turns bytes into Base64 text. Each process call encodes whole 3-byte groups as 4 characters in
 * the inherited output buffer and, unless finish is set, keeps up to two leftover bytes in
 * tailBytes for the next call. Flags from android.util.Base64 choose the standard or URL-safe
 * alphabet, '=' padding, and a line break (LF or CRLF) after every 19 groups. The caller must size
 * output beforehand; Base64Util.encode does this and calls process once with finish true.
 */
package com.pingan.util;

import android.util.Base64;

class Base64Encoder extends Base64Coder {

	private static final byte[] STANDARD_ALPHABET = { 'A', 'B', 'C', 'D', 'E',
			'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
			'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e',
			'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
			's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', '+', '/' };

	private static final byte[] URL_SAFE_ALPHABET = { 'A', 'B', 'C', 'D', 'E',
			'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
			'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e',
			'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
			's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', '-', '_' };

	public final boolean lineWrap;

	public final boolean useCrlf;

	public final boolean padding;

	private final byte[] alphabet;

	/**
	 * Groups left before the next line break; it starts at -1 when wrapping is off, so the
	 * decrement does not reach zero.
	 */
	private int count;

	public Base64Encoder(int flags, byte[] output) {
		this.output = output;
		this.padding = ((flags & Base64.NO_PADDING) == 0);
		this.lineWrap = ((flags & Base64.NO_WRAP) == 0);
		this.useCrlf = ((flags & Base64.CRLF) != 0);
		this.alphabet = ((flags & Base64.URL_SAFE) == 0 ? STANDARD_ALPHABET
				: URL_SAFE_ALPHABET);

		this.tailBytes = new byte[2];
		this.pendingCount = 0;
		this.count = (lineWrap ? LINE_GROUPS : -1);
	}

	private static final int LINE_GROUPS = 19;

	// input bytes held back from a previous call, at most two
	private final byte[] tailBytes;

	int pendingCount;

	public boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] alphabet = this.alphabet;
		byte[] output = this.output;
		int op = 0;
		int count = this.count;

		int p = offset;
		int end = offset + len;
		// An all-ones value marks that no group was formed from held-back bytes; a real group uses
		// only 24 bits, so it cannot equal this value.
		int x = 0xFFFFFFFF;

		// First completes one group from held-back bytes plus new input. Example: with 0x4D held
		// back and new input 0x61 0x6E, x = 0x4D616E, which is written as TWFu.
		switch (pendingCount) {
		case 0:
			break;

		case 1:
			if (p + 2 <= end) {
				x = (tailBytes[0] & 0xff) << 16 | (input[p++] & 0xff) << 8
						| (input[p++] & 0xff);
				pendingCount = 0;
			}
			break;

		case 2:
			if (p + 1 <= end) {
				x = (tailBytes[0] & 0xff) << 16 | (tailBytes[1] & 0xff) << 8
						| (input[p++] & 0xff);
				pendingCount = 0;
			}
			break;
		}

		if (x != 0xFFFFFFFF) {
			output[op++] = alphabet[(x >> 18) & 0x3f];
			output[op++] = alphabet[(x >> 12) & 0x3f];
			output[op++] = alphabet[(x >> 6) & 0x3f];
			output[op++] = alphabet[x & 0x3f];

			// Nineteen groups give 76 characters per line before the break.
			if (--count == 0) {
				if (useCrlf) {
					output[op++] = '\r';
				}
				output[op++] = '\n';
				count = LINE_GROUPS;
			}
		}

		while (p + 3 <= end) {
			x = (input[p] & 0xff) << 16 | (input[p + 1] & 0xff) << 8
					| (input[p + 2] & 0xff);

			output[op] = alphabet[(x >> 18) & 0x3f];
			output[op + 1] = alphabet[(x >> 12) & 0x3f];
			output[op + 2] = alphabet[(x >> 6) & 0x3f];
			output[op + 3] = alphabet[x & 0x3f];

			p += 3;
			op += 4;

			if (--count == 0) {
				if (useCrlf) {
					output[op++] = '\r';
				}
				output[op++] = '\n';
				count = LINE_GROUPS;
			}
		}

		if (finish) {
			// Exactly one byte remains once held-back and unread bytes are counted together.
			// Shifting it left by 4 gives 12 bits for two characters: 0x4D becomes 0x4D0, the
			// indexes are 19 and 16, the output is TQ, and == follows if padding is on.
			if (p - pendingCount == end - 1) {
				int t = 0;
				byte byte1;
				if (pendingCount > 0)
					byte1 = tailBytes[t++];
				else
					byte1 = input[p++];

				x = (byte1 & 0xff) << 4;
				pendingCount -= t;

				output[op++] = alphabet[(x >> 6) & 0x3f];
				output[op++] = alphabet[x & 0x3f];

				if (padding) {
					output[op++] = '=';
					output[op++] = '=';
				}
				if (lineWrap) {
					if (useCrlf) {
						output[op++] = '\r';
					}
					output[op++] = '\n';
				}
			} else if (p - pendingCount == end - 2) {
				// Two bytes remain, taken from held-back bytes first and then from unread input.
				// Shifting them to 18 bits gives three characters, plus one '=' if padding is on;
				// 0x4D 0x61 encode as TWE=.
				int t = 0;

				byte byte1;
				if (pendingCount > 1)
					byte1 = tailBytes[t++];
				else
					byte1 = input[p++];

				byte byte2;
				if (pendingCount > 0)
					byte2 = tailBytes[t++];
				else {
					byte2 = input[p++];
				}
				x = (byte1 & 0xff) << 10 | (byte2 & 0xff) << 2;
				pendingCount -= t;

				output[op++] = alphabet[(x >> 12) & 0x3f];
				output[op++] = alphabet[(x >> 6) & 0x3f];
				output[op++] = alphabet[x & 0x3f];

				if (padding) {
					output[op++] = '=';
				}
				if (lineWrap) {
					if (useCrlf) {
						output[op++] = '\r';
					}
					output[op++] = '\n';
				}
			} else if ((lineWrap) && (op > 0) && (count != LINE_GROUPS)) {
				// Nothing is left to encode, so the last partial line is ended, unless this call
				// wrote nothing or count is back at LINE_GROUPS because a break was just written.
				if (useCrlf) {
					output[op++] = '\r';
				}
				output[op++] = '\n';
			}

			assert (pendingCount == 0);
			assert (p == end);
		} else {
			// Without finish, one or two trailing bytes are held in tailBytes for the next call.
			if (p == end - 1) {
				tailBytes[pendingCount++] = input[p];
			} else if (p == end - 2) {
				tailBytes[pendingCount++] = input[p];
				tailBytes[pendingCount++] = input[(p + 1)];
			}
		}

		// outputSize tells the caller how many bytes of output are valid; count is saved so line
		// breaks continue across calls.
		outputSize = op;
		this.count = count;
		return true;
	}

}
