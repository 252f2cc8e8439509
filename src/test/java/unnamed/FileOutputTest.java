/*
 * Checks that FileOutput over a Siemens File with descriptor 3 passes a single byte, an array
 * slice and a whole array on in call order.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileOutputTest {
	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	@Test
	public void theThreeWritesLandInOrderInTheDescriptorsFile() throws Exception {
		File folder = this.temporary.newFolder();
		// Sends the Siemens stub's writes into the temporary folder, so descriptor 3 lands in
		// siemens-3 there; cleared in finally.
		System.setProperty("siemens.files", folder.getPath());
		try {
			FileOutput out = new FileOutput(new com.siemens.mp.io.File(), 3);
			out.write('a');
			// Offset 1 and length 2 take only 'b' and 'c'.
			out.write(new byte[] {'x', 'b', 'c', 'y'}, 1, 2);
			out.write(new byte[] {'d', 'e'});
			assertArrayEquals("abcde".getBytes("US-ASCII"), Files.readAllBytes(new File(folder, "siemens-3").toPath()));
		} finally {
			System.clearProperty("siemens.files");
		}
	}
}
