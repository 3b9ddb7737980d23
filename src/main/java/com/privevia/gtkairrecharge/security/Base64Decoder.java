/*
 * Decodes standard Base64 text into bytes and returns null on malformed input instead of throwing.
 * Two static tables map between the 64-character alphabet (A–Z, a–z, 0–9, '+', '/') and 6-bit
 * values, and decode reads the decode table. decode first compacts whitespace out of a copy of the
 * input, checks that the remaining length is a multiple of four, and decodes every full block. It
 * then handles the last block separately, allowing zero, one or two '=' pads.
 */
package com.privevia.gtkairrecharge.security;

public class Base64Decoder {

	private static char PAD_CHAR = '=';
	private static byte[] DECODE_TABLE = new byte[128];

	static {
		int i;

		// Every entry starts at -1, which isBase64Char treats as outside the alphabet; '=' also
		// stays -1.
		for (i = 0; i < DECODE_TABLE.length; i++)
			DECODE_TABLE[i] = -1;

		// build decode mapping
		for (i = 'Z'; i >= 'A'; i--)
			DECODE_TABLE[i] = (byte) (i - 'A');

		for (i = 'z'; i >= 'a'; i--)
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);

		for (i = '9'; i >= '0'; i--)
			DECODE_TABLE[i] = (byte) (i - '0' + 52);

		DECODE_TABLE['+'] = (byte) 62;
		DECODE_TABLE['/'] = (byte) 63;

	}

	private static char[] ENCODE_TABLE = new char[64];

	static {
		int i;

		for (i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) ('A' + i);

		for (; i <= 51; i++)
			ENCODE_TABLE[i] = (char) ('a' + i - 26);

		for (; i <= 61; i++)
			ENCODE_TABLE[i] = (char) ('0' + i - 52);

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';

	}

	private static boolean isWhitespace(char ch) {
		return (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t');
	}

	private static boolean isPadChar(char ch) {
		return ch == PAD_CHAR;
	}

	private static boolean isBase64Char(char ch) {
		// The ch < 128 test keeps non-ASCII chars from indexing past the 128-entry table.
		return ((ch < 128) && (DECODE_TABLE[ch] != -1));
	}

	public static byte[] decode(String base64) {
		if (base64 == null)
			return null;

		// toCharArray gives a separate array, so stripWhitespace can overwrite it in place.
		char[] buffer = base64.toCharArray();

		// strip whitespace from string
		int bytesLength = stripWhitespace(buffer);

		// a valid Base64 string is evenly divisible by 4
		if (bytesLength % 4 != 0)
			return null;

		// empty buffer --> empty byte[]
		int blocks = bytesLength / 4;
		if (blocks == 0)
			return new byte[0];

		// maximum byte[] size--may actually be a few bytes smaller if padding
		// exists
		byte[] uncodedBytes = new byte[blocks * 3];

		int i;
		char ch;
		int index = 0;
		int cachePosition = 0;

		// Every block except the last must hold four alphabet chars and yields three bytes; for
		// example, values 19, 22, 5 and 46 give (19<<2)|(22>>4)=77, ((22&15)<<4)|(5>>2)=97 and
		// (5<<6)|46=366, which is stored as byte 110.
		for (i = 0; i < (blocks - 1); i++) {
			ch = buffer[index++];
			if (!isBase64Char(ch))
				return null;

			ch = buffer[index++];
			if (!isBase64Char(ch))
				return null;

			ch = buffer[index++];
			if (!isBase64Char(ch))
				return null;

			ch = buffer[index++];
			if (!isBase64Char(ch))
				return null;

			int b0 = DECODE_TABLE[buffer[index - 4]];
			int b1 = DECODE_TABLE[buffer[index - 3]];
			int b2 = DECODE_TABLE[buffer[index - 2]];
			int b3 = DECODE_TABLE[buffer[index - 1]];
			uncodedBytes[cachePosition++] = (byte) ((b0 << 2) | (b1 >> 4));
			// The high nibble comes from b1's low four bits, the low nibble from b2's top four.
			uncodedBytes[cachePosition++] = (byte) (((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
			uncodedBytes[cachePosition++] = (byte) ((b2 << 6) | b3);
		}

		ch = buffer[index++];
		if (!isBase64Char(ch))
			return null;
		ch = buffer[index++];
		if (!isBase64Char(ch))
			return null;

		// The last two chars may be '=' pads, so they are read without the alphabet check and
		// sorted into cases below.
		char oc1 = buffer[index++];
		char oc2 = buffer[index++];

		int b0 = DECODE_TABLE[buffer[index - 4]];
		int b1 = DECODE_TABLE[buffer[index - 3]];

		if (isBase64Char(oc1) && isBase64Char(oc2)) {
			// last block without padding gives 3 bytes
			int c1 = DECODE_TABLE[oc1];
			int c2 = DECODE_TABLE[oc2];
			uncodedBytes[cachePosition++] = (byte) ((b0 << 2) | (b1 >> 4));
			uncodedBytes[cachePosition++] = (byte) (((b1 & 0x0f) << 4) | ((c1 >> 2) & 0x0f));
			uncodedBytes[cachePosition++] = (byte) ((c1 << 6) | c2);
		} else if (isPadChar(oc1) && isPadChar(oc2)) {
			// check that last 4 bits are zero
			if ((b1 & 0x0f) != 0)
				return null;
			// Here i equals blocks - 1, so the output shrinks to the full blocks' bytes plus one;
			// for example, 8 chars ending in '==' give 4 bytes, not 6.
			byte[] tmp = new byte[i * 3 + 1];
			System.arraycopy(uncodedBytes, 0, tmp, 0, i * 3);
			uncodedBytes = tmp;
			uncodedBytes[cachePosition++] = (byte) ((b0 << 2) | (b1 >> 4));
		} else if (!isPadChar(oc1) && isPadChar(oc2)) {
			// Data then a pad ends the input with two bytes; a pad followed by a data char matches
			// no branch and returns null.
			int c1 = DECODE_TABLE[oc1];
			// check last two bits are zero
			if ((c1 & 0x03) != 0)
				return null;

			byte[] tmp = new byte[i * 3 + 2];
			System.arraycopy(uncodedBytes, 0, tmp, 0, i * 3);
			uncodedBytes = tmp;
			uncodedBytes[cachePosition++] = (byte) ((b0 << 2) | (b1 >> 4));
			uncodedBytes[cachePosition++] = (byte) (((b1 & 0x0f) << 4) | ((c1 >> 2) & 0x0f));
		} else
			return null;

		return uncodedBytes;
	}

	/**
	 * Copies each non-whitespace char forward within the same array and returns how many were
	 * kept; chars past that count are stale and decode ignores them.
	 */
	private static int stripWhitespace(char[] buffer) {
		int cachePosition = 0;
		int bufferPosition = 0;
		if (buffer != null) {
			while (bufferPosition < buffer.length) {
				if (!isWhitespace(buffer[bufferPosition]))
					buffer[cachePosition++] = buffer[bufferPosition];

				bufferPosition++;
			}
		}
		return cachePosition;
	}

}
