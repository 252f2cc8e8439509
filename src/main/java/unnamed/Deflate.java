package unnamed;

import java.util.zip.Deflater;

/**
 * Deflate state of a ZStream, compressing through java.util.zip.Deflater. The compressed bytes
 * wait in pendingBuf, from pendingOut on, until ZStream.flushPending moves them to nextOut.
 */
final class Deflate {
	int pending;
	byte[] pendingBuf = new byte[512];
	int pendingOut;
	private Deflater deflater;

	/**
	 * Negative bits ask for raw deflate, without the zlib header and checksum.
	 */
	final int deflateInit(ZStream stream, int level, int bits) {
		this.deflater = new Deflater(level, bits < 0);
		return 0;
	}

	/**
	 * Moves waiting output first; once none waits, takes all of the input and compresses it.
	 * Flush 2 or 3 ends the output on a byte boundary, 4 finishes the stream. Returns 1 once the
	 * stream is finished and all of it has been moved, else 0.
	 */
	final int deflate(ZStream stream, int flush) {
		stream.flushPending();
		if(this.pending == 0) {
			if(stream.availIn > 0) {
				this.deflater.setInput(stream.nextIn, stream.nextInIndex, stream.availIn);
				stream.nextInIndex += stream.availIn;
				stream.totalIn += stream.availIn;
				stream.availIn = 0;
			}

			if(flush == 4) {
				this.deflater.finish();
			}

			do {
				if(this.pending == this.pendingBuf.length) {
					byte[] larger = new byte[this.pendingBuf.length * 2];
					System.arraycopy(this.pendingBuf, 0, larger, 0, this.pending);
					this.pendingBuf = larger;
				}

				this.pending += this.deflater.deflate(this.pendingBuf, this.pending, this.pendingBuf.length - this.pending, flush == 4 ? Deflater.NO_FLUSH : flush);
			} while(this.pending == this.pendingBuf.length || (flush == 4 ? !this.deflater.finished() : !this.deflater.needsInput()));

			stream.adler = this.deflater.getAdler();
			stream.flushPending();
		}

		return this.deflater.finished() && this.pending == 0 ? 1 : 0;
	}

	final int deflateEnd() {
		this.deflater.end();
		return 0;
	}
}
