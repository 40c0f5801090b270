/*
 * Tests for packet encoding and validity, zlib compression and console logging. A packet must
 * start with a 16-byte MD5 of everything after it and decode back to its input. Printed output is
 * checked as exact text captured from System.out.
 */
package security;

import static org.junit.Assert.*;

import CompressionUtil.ZlibHelper;
import LogUtil.MyLog;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import org.junit.Test;

public class SecurityTest {
	/**
	 * Restores the old System.out in finally, so a throwing runnable cannot leave later tests
	 * writing into the buffer; UTF-8 on both ends keeps non-ASCII text intact.
	 */
	private static String capture(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bos, true, StandardCharsets.UTF_8));
		try {
			r.run();
		} finally {
			System.setOut(old);
		}
		return bos.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void mainDumpsSampleValidAndDecodedEqual() {
		// split drops trailing empty strings, so one dump before the marker and one after it gives
		// exactly two parts.
		String[] parts = capture(() -> OBD2Security.main(new String[0])).split("数据有效\n");
		assertEquals(2, parts.length);
		assertTrue(parts[0].startsWith("0x00000000 31 32 33 61 62 63 E5 A4 A7 "));
		assertEquals(parts[0], parts[1]);
	}

	@Test
	public void encodeCheckDecode() throws Exception {
		byte[] data = "OBD2 010C 7E8 03 41 0C 1A F8".getBytes("UTF-8");
		byte[] packet = OBD2Security.OBDEncode(data);
		assertTrue(OBD2Security.isValid(packet));
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(packet, 16, packet.length - 16);
		assertArrayEquals(md.digest(), Arrays.copyOf(packet, 16));
		assertArrayEquals(data, OBD2Security.OBDDecode(packet));
	}

	@Test
	public void isValidRefusesShortAndChangedPackets() throws Exception {
		assertFalse(OBD2Security.isValid(new byte[16]));
		byte[] packet = OBD2Security.OBDEncode("abc".getBytes("UTF-8"));
		// Flipping one bit of the first body byte must break the digest match.
		packet[16] ^= 1;
		assertFalse(OBD2Security.isValid(packet));
	}

	@Test
	public void zlibRoundTripWithHeaderThatDecodeRestores() {
		byte[] data = "aaaaabbbbbaaaaabbbbb".getBytes(StandardCharsets.UTF_8);
		byte[] packed = ZlibHelper.CompressByteArray(data);
		assertEquals(0x78, packed[0]);
		assertEquals((byte) 0x9C, packed[1]);
		assertArrayEquals(data, ZlibHelper.UncompressByteArray(packed));
	}

	@Test
	public void logDumpsHexLinesAndConsoleLines() {
		byte[] data = new byte[17];
		for (int i = 0; i < 17; i++) {
			data[i] = (byte) ('A' + i);
		}
		// The unprintable byte shows as a dot in the text column; 17 bytes give one full row and a
		// second row at offset 0x10.
		data[1] = 5;
		assertEquals("0x00000000 41 05 43 44 45 46 47 48 49 4A 4B 4C 4D 4E 4F 50 \tA.CDEFGHIJKLMNOP\n"
				+ "0x00000010 51 \tQ\n", capture(() -> MyLog.dumpHex(data)));
		assertEquals("a\nb\n", capture(() -> MyLog.ConsoleLog("a", "b")));
	}
}
