/*
 * Packs data by zlib-compressing it, dropping the two-byte header, XOR-ing the rest with a
 * self-updating key and prefixing a 16-byte MD5Helper digest of the result; unpacking reverses
 * this. Each OBDEncode and OBDDecode call builds a fresh key array, so in-place key changes never
 * carry between calls.
 */
package security;

import CompressionUtil.ZlibHelper;

import LogUtil.MyLog;

import java.io.UnsupportedEncodingException;

public class OBD2Security {
	//判断数据包是否合法
	public static final boolean isValid(byte[] inBuf){
		// At least one payload byte must follow the 16-byte digest.
		if (inBuf.length <= 16) {
			return false;
		}
		byte[] md5 = MD5Helper.MD5Hex(inBuf,16,inBuf.length-16);
		for(int i = 0;i<16;i++){
			if (inBuf[i] != md5[i]) {
				return false;
			}
		}
        return true;
	}
	
	private static final byte[] Encode(byte[] btInput,byte[] key){
		if(btInput == null){
			return null;
		}
		
		// Output is 14 bytes longer: two header bytes dropped, 16 digest bytes added, so 20
		// compressed bytes give 34.
		byte[] out = new byte[btInput.length + 16 - 2];
		
		int keypos = 0;
		//跳过前两个字节
		for(int i = 2;i<btInput.length;i++){
			out[i+16-2] = (byte) (btInput[i] ^ key[keypos]);
			// Each key byte is replaced by the ciphertext byte it just produced; Decode does the
			// same with the incoming byte, so both sides keep identical keys.
			key[keypos] = out[i+16-2];
			keypos++;
			
			keypos%=key.length;
		}
		//前16字节存放MD5校验
		byte[] md5 = MD5Helper.MD5Hex(out, 16, out.length - 16);
		System.arraycopy(md5, 0, out, 0, 16);
		return out;
	}
	private static final byte[] Decode(byte[] btInput,byte[] key){
		if(btInput == null){
			return null;
		}
		
		byte[] out = new byte[btInput.length - 16 + 2];
		
		int keypos = 0;
		byte old_key = 0;
		for(int i = 16;i<btInput.length;i++){
			old_key = btInput[i];
			out[i-16+2] = (byte) (btInput[i] ^ key[keypos]);
			key[keypos] = old_key;
			keypos++;
			
			keypos%=key.length;
		}
		//恢复被去掉的zlib头
		out[0] = 0x78;
		out[1] = (byte) 0x9C;
		return out;
	}
	
	public final static byte[] OBDEncode(byte[] inBuf) throws UnsupportedEncodingException{
		String keys = "OBD2_KEY_PLACEHOLDER";
		byte[] out = ZlibHelper.CompressByteArray(inBuf);
		out = Encode(out, keys.getBytes("UTF-8"));
		return out;
	}
	
	public final static byte[] OBDDecode(byte[] inBuf) throws UnsupportedEncodingException{
		String keys = "OBD2_KEY_PLACEHOLDER";
		byte[] out = Decode(inBuf, keys.getBytes("UTF-8"));
		out = ZlibHelper.UncompressByteArray(out);
		return out;
	}
	
	public static void main(String[] args) {
		String s = "123abc大家好才是真的好！";
		try {
			
			MyLog.dumpHex(s.getBytes("UTF-8"));
			
			byte[] out = OBDEncode(s.getBytes("UTF-8"));
			if (isValid( out)) {
				System.out.println("数据有效");
			}else {
				System.out.println("数据无效");
			}
			out = OBDDecode(out);
			MyLog.dumpHex(out);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

}
