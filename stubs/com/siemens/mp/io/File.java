/*
 * Stand-in for the Siemens phones' file API (com.siemens.mp.io.File), which exists only on those
 * phones. Only write is here: it appends the bytes to a real file kept for the descriptor, named
 * "siemens-<descriptor>" in the folder of the system property siemens.files (default: the
 * temporary folder).
 */
package com.siemens.mp.io;

import java.io.FileOutputStream;
import java.io.IOException;

public class File {
	public void write(int descriptor, byte[] buffer, int offset, int length) {
		String folder = System.getProperty("siemens.files", System.getProperty("java.io.tmpdir"));
		try {
			FileOutputStream out = new FileOutputStream(new java.io.File(folder, "siemens-" + descriptor), true);
			try {
				out.write(buffer, offset, length);
			} finally {
				out.close();
			}
		} catch (IOException ex) {
			throw new RuntimeException(ex.toString());
		}
	}
}
