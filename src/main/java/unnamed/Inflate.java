package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflate state of a ZStream, restoring a zlib stream through java.util.zip.Inflater.
 */
final class Inflate {
	private final Inflater inflater = new Inflater();

	/**
	 * Restores as much as fits into nextOut. Returns 1 at the end of the stream, -3 on bad data,
	 * else 0.
	 */
	static int inflate(ZStream stream, int flush) {
		Inflater inflater = stream.inflateState.inflater;
		inflater.setInput(stream.nextIn, stream.nextInIndex, stream.availIn);
		int count;
		try {
			count = inflater.inflate(stream.nextOut, stream.nextOutIndex, stream.availOut);
		} catch (DataFormatException ex) {
			stream.msg = ex.getMessage();
			return -3;
		}

		int used = stream.availIn - inflater.getRemaining();
		stream.nextInIndex += used;
		stream.availIn -= used;
		stream.totalIn += used;
		stream.nextOutIndex += count;
		stream.availOut -= count;
		stream.totalOut += count;
		stream.adler = inflater.getAdler();
		return inflater.finished() ? 1 : 0;
	}

	final int inflateEnd(ZStream stream) {
		this.inflater.end();
		return 0;
	}
}
