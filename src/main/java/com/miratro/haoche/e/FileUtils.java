/*
 * Copies a file's bytes in 8 KB chunks and skips the copy when the target exists and overwrite is
 * false. I/O errors are printed rather than thrown, so a failed copy returns normally.
 */
package com.miratro.haoche.e;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    // overwrite 为 false 且目标已存在时不复制
    public static void copyFile(File src, File dst, boolean overwrite) {
        if (dst.exists() && !overwrite) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // Opening dst truncates any existing file, so with overwrite true its whole content is
            // replaced.
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, and only the n bytes actually read are written each
            // pass.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
