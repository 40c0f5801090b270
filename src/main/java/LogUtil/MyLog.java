/*
 * Prints strings and hex dumps to standard output.
 */
package LogUtil;

public class MyLog {
	public static final void ConsoleLog(String... args) {
		for (String temp : args) {
			System.out.println(temp);
		}
	}
	public static void dumpHex(byte[] inBuf) {
		int i;
		String strLine = String.format("0x%08X ", 0);
		String strLine2 = "\t";
		for (i = 0 ; i < inBuf.length; i++) {
			// Each 16 bytes end a row, so 20 bytes print rows at offsets 0 and 0x10; bytes below
			// 30 show as dots in the text column.
			if (i != 0 && i%16 == 0) {
				System.out.print(strLine);
				System.out.println(strLine2);
				strLine = String.format("0x%08X ", i);
				strLine2 = "\t";
			}
			strLine += String.format("%02X ", inBuf[i]);
			strLine2 += String.format("%c", ((inBuf[i]&0xff) < 30) ? '.':(inBuf[i]&0xff));
		}
		System.out.print(strLine);
		System.out.println(strLine2);
	}
}
