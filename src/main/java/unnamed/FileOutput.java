/*
 * Adapts the device file API to an OutputStream, passing every write straight to the file handle
 * given at construction.
 */
package unnamed;

import com.siemens.mp.io.File;

import java.io.OutputStream;

final class FileOutput extends OutputStream {

    private File file;

    private int descriptor;

    public FileOutput(File file, int descriptor) {
        this.file = file;
        this.descriptor = descriptor;
    }

    public final void write(int b) {
        // Every single byte is wrapped in a new one-element array.
        byte b2[] = new byte[1];
        b2[0] = (byte) b;
        file.write(descriptor, b2, 0, 1);
    }

    /**
     * Each write goes on from where the last one ended.
     */
    public final void write(byte[] buffer, int offset, int length) {
        file.write(descriptor, buffer, offset, length);
    }

    public final void write(byte[] buffer) {
        file.write(descriptor, buffer, 0, buffer.length);
    }

}
