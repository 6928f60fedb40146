/* Stand-in for the DAS framework (not to be had): written from this project's callers only. */
package com.valdanix.das.common;

import java.util.HexFormat;

public class ByteUtil {

	public static String toHexString(byte b) {
		return HexFormat.of().toHexDigits(b);
	}

	public static String bytesToHexString(byte[] bytes) {
		return HexFormat.of().formatHex(bytes);
	}
}
