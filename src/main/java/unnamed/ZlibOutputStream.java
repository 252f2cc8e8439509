/*
 * Compresses the bytes written to it and forwards the compressed data to another stream in pieces
 * of at most 512 bytes. Each write feeds the deflate state until all input is taken. close
 * finishes the compressed stream, writes what remains, then releases the state and closes the
 * target stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class ZlibOutputStream extends OutputStream {
	private OutputStream out;
	private ZStream stream;
	private int bufferSize;
	private boolean compressing;
	private int flushMode;
	private byte[] outBuffer;
	private byte[] singleByte;

	public ZlibOutputStream(OutputStream out, int level) {
		// Deflates at the given level with a zlib-wrapped stream.
		this(out, level, false);
	}

	private ZlibOutputStream(OutputStream out, int level, boolean nowrap) {
		this.stream = new ZStream();
		this.bufferSize = 512;
		this.flushMode = 0;
		this.outBuffer = new byte[this.bufferSize];
		this.singleByte = new byte[1];
		this.out = out;
		this.stream.deflateState = new Deflate();
		// A negative window value selects raw deflate, with no zlib header or trailer.
		this.stream.deflateState.deflateInit(this.stream, level, nowrap?-9:9);
		this.compressing = true;
	}

	public final void write(int data) throws IOException {
		// Reuses one array instead of allocating one per byte.
		this.singleByte[0] = (byte)data;
		this.write(this.singleByte, 0, 1);
	}

	public final void write(byte[] data, int offset, int length) throws IOException {
		if(length != 0) {
			this.stream.nextIn = data;
			this.stream.nextInIndex = offset;
			this.stream.availIn = length;

			int err;
			// Each pass resets the output window. A full window means more output may be waiting,
			// so the loop runs again even after all input is taken.
			do {
				this.stream.nextOut = this.outBuffer;
				this.stream.nextOutIndex = 0;
				this.stream.availOut = this.bufferSize;
				if(this.compressing) {
					err = this.stream.deflate(this.flushMode);
				} else {
					err = this.stream.inflate(this.flushMode);
				}

				// Any result other than 0 is raised as a ZStreamException that carries the state's
				// message.
				if(err != 0) {
					throw new ZStreamException((this.compressing?"de":"in") + "flating: " + this.stream.msg);
				}

				this.out.write(this.outBuffer, 0, this.bufferSize - this.stream.availOut);
			} while(this.stream.availIn > 0 || this.stream.availOut == 0);
		} else {
			return;
		}
	}

	/**
	 * The mode is passed to every later deflate call made by write.
	 */
	public final void setFlushMode(int mode) {
		this.flushMode = mode;
	}

	private void release() {
		// Already released, so repeated calls do nothing.
		if(this.stream == null) {
			return;
		}

		if(this.compressing) {
			if(this.stream.deflateState != null) {
				this.stream.deflateState.deflateEnd();
				this.stream.deflateState = null;
			}
		} else if(this.stream.inflateState != null) {
			this.stream.inflateState.inflateEnd(this.stream);
			this.stream.inflateState = null;
		}

		this.stream.nextIn = null;
		this.stream.nextOut = null;
		this.stream.msg = null;
		this.stream.pending = null;
		this.stream = null;
	}

	public final void close() throws IOException {
		// A second close does nothing.
		if(this.out == null) {
			return;
		}

		try {
			int err = 0;

			// Repeats until the finishing call leaves room in the window, so all remaining output
			// is written.
			do {
				this.stream.nextOut = this.outBuffer;
				this.stream.nextOutIndex = 0;
				this.stream.availOut = this.bufferSize;
				if(this.compressing) {
					err = this.stream.deflate(4);
				} else {
					err = this.stream.inflate(4);
				}

				// Finishing may return 1 as well as 0, and both count as success.
				if(err != 1 && err != 0) {
					throw new ZStreamException((this.compressing?"de":"in") + "flating: " + this.stream.msg);
				}

				if(this.bufferSize - this.stream.availOut > 0) {
					this.out.write(this.outBuffer, 0, this.bufferSize - this.stream.availOut);
				}
			} while(this.stream.availIn > 0 || this.stream.availOut == 0);

			this.flush();
		} finally {
			// This runs even when finishing fails, so the deflate state is released and out is
			// closed, while the failure still reaches the caller. Because out is set to null, the
			// stream cannot be used after close.
			this.release();
			this.out.close();
			this.out = null;
		}
	}

	public final long getTotalIn() {
		return this.stream.totalIn;
	}

	public final long getTotalOut() {
		return this.stream.totalOut;
	}

	public final void flush() throws IOException {
		this.out.flush();
	}
}
