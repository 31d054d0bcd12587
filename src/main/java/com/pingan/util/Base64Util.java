/*
 * Wraps the package's Base64 coders in one-shot calls. decode runs a Base64Decoder over a buffer
 * of len*3/4 bytes and trims the result to the size the decoder reports. encode works out the
 * exact output length from the flags and then runs a Base64Encoder once. decodeBitmap instead uses
 * android.util.Base64 and BitmapFactory.
 */
package com.pingan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 
 * @Title:Base64Util
 * @Description:Base64加解密工具
 */
public class Base64Util {

	/**
	 * 私有构造方法，阻止外部创建实例
	 */
	private Base64Util() {
	}

	public static byte[] decode(String str, int flags) {
		return decode(str.getBytes(), flags);
	}

	public static byte[] decode(byte[] input, int flags) {
		return decode(input, 0, input.length, flags);
	}

	public static byte[] decode(byte[] input, int offset, int len, int flags) {
		// Every 4 characters decode to at most 3 bytes, so 8 characters get a 6-byte buffer; when
		// padding makes outputSize smaller, the result is copied into an array of exactly that
		// size.
		Base64Decoder decoder = new Base64Decoder(flags, new byte[len * 3 / 4]);

		if (!decoder.process(input, offset, len, true)) {
			// A failed decode yields an empty array, not null.
			return new byte[0];
		} else if (decoder.outputSize == decoder.output.length) {
			return decoder.output;
		} else {
			byte[] temp = new byte[decoder.outputSize];
			System.arraycopy(decoder.output, 0, temp, 0, decoder.outputSize);
			return temp;
		}
	}

	public static String encodeToString(byte[] input, int flags) {
		try {
			// Every Java platform must support US-ASCII, so the catch exists only to satisfy the
			// checked exception.
			return new String(encode(input, flags), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	public static byte[] encode(byte[] input, int flags) {
		return encode(input, 0, input.length, flags);
	}

	public static byte[] encode(byte[] input, int offset, int len, int flags) {
		Base64Encoder encoder = new Base64Encoder(flags, null);

		// Example: 10 bytes give 3 full groups of 12 characters, plus 4 more with padding or 2
		// without for the one leftover byte, so 16 or 14 in total.
		int output_len = len / 3 * 4;

		if (encoder.padding) {
			if (len % 3 > 0) {
				output_len += 4;
			}
		} else {
			switch (len % 3) {
			case 0:
				break;
			case 1:
				output_len += 2;
				break;
			case 2:
				output_len += 3;
				break;
			}
		}

		// one line break per 57 input bytes (19 groups of 3)
		if (encoder.lineWrap && len > 0) {
			// Every line, including a short last one, ends with a break. 60 bytes fill one 57-byte
			// line and start a second, so (59 / 57) + 1 = 2 breaks.
			output_len += (((len - 1) / 57) + 1)
					* (encoder.useCrlf ? 2 : 1);
		}

		encoder.output = new byte[output_len];
		// With finish set to true the encoder writes out every leftover byte, so outputSize should
		// equal output_len.
		encoder.process(input, offset, len, true);

		assert encoder.outputSize == output_len;
		return encoder.output;
	}

	public static Bitmap decodeBitmap(String str) {
		// Uses the platform decoder; BitmapFactory returns null when the bytes do not form an
		// image.
		byte[] bytesData = Base64.decode(str, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytesData, 0,
				bytesData.length);
		return bitmap;
	}
}
