/*
 * Copies an input stream into a file at a given path, 1 KB at a time, and closes both streams
 * afterwards. On an I/O error it returns null and leaves the message in the shared static err
 * field, which the next failure overwrites.
 */
package com.altebex.game.utils.down.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {
	private FileUtil() {
	}

	/**
	 * 将输入流写入指定路径的文件，失败时返回 null 并把错误信息记录到 err
	 */
	public static File writeFile(String path, InputStream inputStream) {
		// A null stream returns null without touching err, so err may still hold an earlier
		// message.
		if (inputStream == null) {
			return null;
		}

		File file = new File(path);
		try (FileOutputStream os = new FileOutputStream(file);
			 InputStream is = inputStream) {
			byte[] buffer = new byte[1024];
			int n;
			while ((n = is.read(buffer)) != -1) {
				os.write(buffer, 0, n);
			}
			os.flush();
		} catch (FileNotFoundException e) {
			err = e.getMessage();
			return null;
		} catch (IOException e) {
			err = e.getMessage();
			return null;
		}
		return file;
	}

	public static String err = "";
}
