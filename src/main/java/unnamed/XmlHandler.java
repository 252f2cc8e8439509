package unnamed;

import java.util.Vector;

/**
 * Receives what XmlParser reads. startTag answers true when the element's content is base64,
 * which then arrives decoded through binaryData.
 */
public interface XmlHandler {
	boolean startTag(String name, Vector attributes);

	void endTag(String name);

	void text(String text);

	void binaryData(byte[] data);
}
