/*
 * Holds the output buffer and the count of valid bytes that Base64Encoder fills on each process
 * call.
 */
package com.pingan.util;

abstract class Base64Coder {

	public byte[] output;

	public int outputSize;

}
