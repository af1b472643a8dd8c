/*
 * Writes a byte array to a file path, replacing any file already there.
 */
package cn.calnefen.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ByteUtil {
    public static String savebyte2File(String desPath,byte[]buf){

        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        File orignFile = new File(desPath);
        // Deletes an existing file first so the new stream starts from an empty file.
        if(orignFile.exists()) orignFile.delete();
        try {
            file = new File(desPath);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(buf);
        } catch (Exception e) {
            // Any failure is only printed; the method still returns desPath, so callers cannot
            // tell success from failure by the result.
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return desPath;
    }
}
