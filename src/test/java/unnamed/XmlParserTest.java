/*
 * Records every XmlParser callback as a string to check event order. This covers input split
 * mid-tag, entities, character references, CDATA and bad UTF-8. Because startTag answers true only
 * for "data", that element's content is expected as decoded binaryData rather than text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class XmlParserTest {
	private final List<String> events = new ArrayList<>();
	private final XmlParser parser = new XmlParser(new XmlHandler() {
		public boolean startTag(String name, Vector attributes) {
			events.add("start " + name + " " + attributes);
			// True here asks the parser to hand this element's content over as binary data.
			return name.equals("data");
		}

		public void endTag(String name) {
			events.add("end " + name);
		}

		public void text(String text) {
			events.add("text " + text);
		}

		public void binaryData(byte[] data) {
			events.add("binary " + new String(data));
		}
	});

	@Test
	public void aDocumentInTwoPiecesIsReportedToTheHandler() throws Exception {
		// The é takes two bytes in UTF-8, and the data element holds base64 broken by a newline.
		byte[] document = "<msg from='a&amp;b'>caf\u00e9 &lt;3<br x=\"1\"/><data>TWFu\nTWE=</data></msg>".getBytes("UTF-8");
		// Cutting after three bytes ends the first call inside "<msg", so the parser must carry a
		// partial tag into the next call.
		this.parser.parse(Arrays.copyOfRange(document, 0, 3), 3);
		this.parser.parse(Arrays.copyOfRange(document, 3, document.length), document.length - 3);
		// Attribute vectors print as flat name, value pairs; the newline in the base64 is skipped,
		// giving "ManMa".
		assertEquals(Arrays.asList("start msg [from, a&b]", "text caf\u00e9 <3", "start br [x, 1]", "end br",
				"start data []", "binary ManMa", "end data", "end msg"), this.events);
	}

	@Test
	public void characterReferencesAreDecodedAndCdataIsKeptAsItIs() throws Exception {
		byte[] document = "<a>&#x41;&#66;<![CDATA[?x=1&y=&lt;]]></a>".getBytes("UTF-8");
		this.parser.parse(document, document.length);
		// The hex and decimal references become A and B; CDATA comes as its own text event, with
		// &lt; left undecoded.
		assertEquals(Arrays.asList("start a []", "text AB", "text ?x=1&y=&lt;", "end a"), this.events);
	}

	@Test(expected = XmlParseException.class)
	public void badUtf8IsAnError() throws Exception {
		// 0x80 is a continuation byte with no lead byte before it.
		this.parser.parse(new byte[] {'<', 'a', '>', (byte)0x80, '<'}, 5);
	}
}
