/*
 * Computes the MD5 digest of a byte range, rethrowing a missing MD5 provider as an unchecked
 * IllegalStateException so callers need no checked handling.
 */
package security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Helper {
	//返回data[offset, offset+length)的16字节MD5摘要
	public static byte[] MD5Hex(byte[] data, int offset, int length) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data, offset, length);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
