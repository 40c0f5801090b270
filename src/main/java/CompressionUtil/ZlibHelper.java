/*
 * Wraps java.util.zip to turn a byte array into a complete zlib stream and back in memory,
 * reporting any failure as a null result instead of an exception.
 */
package CompressionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

public class ZlibHelper {
	
	public static byte[] CompressByteArray(byte[] data){
		byte[] baRet = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Deflater deflater = new Deflater();
			DeflaterOutputStream dos = new DeflaterOutputStream(baos, deflater, 4096);
			dos.write(data);
			// Closing finishes the zlib stream and writes its trailer, so toByteArray must come
			// after it; end then frees the deflater's native memory.
			dos.close();
			deflater.end();
			try
		    {
				baos.close();
		    }
		    catch (IOException e)
		    {
		    }
		    baRet = baos.toByteArray();
		}
		catch (Exception e) {
	
		}
		return baRet;
	}
	
	public static byte[] UncompressByteArray(byte[] compressedData)
    {
 
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Inflater decompressor = new Inflater();
        try
        {
            byte[] buf = new byte[1024];
            decompressor.setInput(compressedData);

            while (!decompressor.finished())
            {
                int count = decompressor.inflate(buf);
                // Inflate returns 0 when it needs more input or a preset dictionary, so a
                // truncated stream ends the loop here and the check below turns it into null.
                if (count <= 0)
                {
                    break;
                }
                bos.write(buf, 0, count);
            }

            if (!decompressor.finished())
            {
                return null;
            }
        }
        catch (DataFormatException e)
        {
        	return null;
        }
        finally
        {
            decompressor.end();
        }

        try
        {
            bos.close();
        }
        catch (IOException e)
        {
        }

        return bos.toByteArray();
    }
}
