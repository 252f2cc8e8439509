/*
 * Checks that ZlibOutputStream writes a standard zlib stream that java.util.zip.Inflater restores
 * exactly, and that byte counts are kept. The stream is fed through the single-byte and slice
 * writes, with the flush mode switched partway. A second test makes sure an IOException from the
 * underlying stream during close is not swallowed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.Inflater;

import org.junit.Test;

public class ZlibOutputStreamTest {
	@Test
	public void whatIsWrittenIsAZlibStreamThatInflatesBackExactly() throws Exception {
		byte[] input = new byte[200000];
		// The fixed seed makes the random, hard-to-compress first half the same on every run.
		new Random(7).nextBytes(input);
		byte[] text = "the quick brown fox jumps over the lazy dog ".getBytes("US-ASCII");
		// The second half repeats a sentence, giving the compressor matches to find.
		for(int i = 100000; i < input.length; ++i) {
			input[i] = text[i % text.length];
		}

		ByteArrayOutputStream compressed = new ByteArrayOutputStream();
		ZlibOutputStream out = new ZlibOutputStream(compressed, 6);
		out.write(input, 0, 1);
		out.write(input[1]);
		// Together with the two one-byte writes this covers input[0..120001], so the next write
		// starts at 120002.
		out.write(input, 2, 120000);
		out.setFlushMode(2);
		out.write(input, 120002, input.length - 120002);
		assertEquals(input.length, out.getTotalIn());
		// Total out must already match what reached the underlying stream before close.
		assertEquals(compressed.size(), out.getTotalOut());
		out.close();

		Inflater inflater = new Inflater();
		inflater.setInput(compressed.toByteArray());
		// One spare byte would reveal any extra output beyond the input length.
		byte[] restored = new byte[input.length + 1];
		assertEquals(input.length, inflater.inflate(restored));
		// finished() is true only once the stream's end, written by close, has been read.
		assertTrue("the whole stream was read", inflater.finished());
		assertArrayEquals(input, Arrays.copyOf(restored, input.length));
	}

	@Test(expected = IOException.class)
	public void aFailedWriteWhileClosingReachesTheCaller() throws Exception {
		new ZlibOutputStream(new OutputStream() {
			public void write(int data) throws IOException {
				throw new IOException("no room left");
			}
		}, 6).close();
	}
}
