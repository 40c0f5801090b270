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
			DeflaterOutputStream dos = new DeflaterOutputStream(baos, new Deflater(), 4096);
			dos.write(data);
			dos.close();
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
        try
        {
            byte[] buf = new byte[1024];
            Inflater decompressor = new Inflater();
            decompressor.setInput(compressedData);

            while (!decompressor.finished())
            {
                int count = decompressor.inflate(buf);
                if (count <= 0)
                {
                    break;
                }
                bos.write(buf, 0, count);
            }

        }
        catch (DataFormatException e)
        {
        	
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
