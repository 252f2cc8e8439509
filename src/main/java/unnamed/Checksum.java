package unnamed;

import java.util.zip.Adler32;

/**
 * The Adler-32 checksum a ZStream keeps.
 */
final class Checksum extends Adler32 {
}
