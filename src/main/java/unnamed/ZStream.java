/*
 * Carries the input and output buffers, positions, byte counts and message shared between a caller
 * and its deflate or inflate state.
 */
package unnamed;

public final class ZStream {
	public byte[] nextIn;
	public int nextInIndex;
	public int availIn;
	public long totalIn;
	public byte[] nextOut;
	public int nextOutIndex;
	public int availOut;
	public long totalOut;
	public String msg;
	Deflate deflateState;
	Inflate inflateState;
	public long adler;
	Checksum pending;

	public ZStream() {
		this.pending = new Checksum();
	}

	public final int inflate(int f) {
		// Without the matching state, both calls return -2.
		return this.inflateState == null?-2:Inflate.inflate(this, f);
	}

	public final int deflate(int flush) {
		return this.deflateState == null?-2:this.deflateState.deflate(this, flush);
	}

	final void flushPending() {
		// Moves as much pending deflate output as fits. For example, 700 pending bytes with 512
		// free copies 512 and leaves 188.
		int len = this.deflateState.pending;
		if(len > this.availOut) {
			len = this.availOut;
		}

		if(len != 0) {
			System.arraycopy(this.deflateState.pendingBuf, this.deflateState.pendingOut, this.nextOut, this.nextOutIndex, len);
			this.nextOutIndex += len;
			this.deflateState.pendingOut += len;
			this.totalOut += len;
			this.availOut -= len;
			this.deflateState.pending -= len;
			if(this.deflateState.pending == 0) {
				this.deflateState.pendingOut = 0;
			}

		}
	}
}
