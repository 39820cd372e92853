/*
 * Copies an input stream into the file at a given path in 1 KB chunks and returns the file, or
 * null on failure; try-with-resources closes both streams, and an existing file is overwritten.
 */
package com.welvivel.jy.utils.down.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {
    private FileUtil() {}

    /**
     * Holds the message of the last failed write; null input does not set it and a success does
     * not clear it.
     */
    public static String err="";
    public static File writeFile(String path, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        File file = new File(path);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
             InputStream input = inputStream) {
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = input.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
            fileOutputStream.flush();
            return file;
        } catch (FileNotFoundException e) {
            err = e.getMessage();
            return null;
        } catch (IOException e) {
            err = e.getMessage();
            return null;
        }
    }
}
