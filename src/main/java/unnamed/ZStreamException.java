/*
 * An IOException that carries only a message, so callers catch it with other I/O failures.
 */
package unnamed;

import java.io.IOException;

public final class ZStreamException extends IOException {
	public ZStreamException(String message) {
		super(message);
	}
}
