package unnamed;

import com.siemens.mp.io.File;

import java.io.OutputStream;

final class FileOutput extends OutputStream {

    private File file;

    private int offset;

    public FileOutput(File file, int offset) {
        this.file = file;
        this.offset = offset;
    }

    public final void write(int b) {
        byte b2[] = new byte[1];
        b2[0] = (byte) b;
        file.write(offset, b2, 0, 1);
    }

    /**
     * The offset argument indexes into the buffer. The int given at construction is the file's
     * descriptor, and each write goes on from where the last one ended.
     */
    public final void write(byte[] buffer, int offset, int length) {
        file.write(this.offset, buffer, offset, length);
    }

    public final void write(byte[] buffer) {
        file.write(offset, buffer, 0, buffer.length);
    }

}
