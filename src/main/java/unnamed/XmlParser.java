/*
 * Reads XML one byte at a time through a state machine and reports text, start tags with
 * attributes, end tags and base64 element content to a handler. State and buffers are kept in
 * fields, so a tag or a run of text may span several parse() calls. Bytes are buffered as raw
 * chars, and entities and UTF-8 are decoded only when text or attribute values are delivered. If
 * the handler's startTag returns true, that element's content is read as base64 and delivered
 * through binaryData.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public final class XmlParser {
	/**
	 * 0 is text, 1 tag name, 2 end-tag name, 3 attributes, 4 and 5 single- and double-quoted
	 * values, 6 CDATA, 7 base64 content, and 8 the first base64 character.
	 */
	private int state;
	private XmlHandler handler;
	private StringBuffer textBuffer;
	private StringBuffer tagBuffer;
	/**
	 * Flat name/value pairs, with each name at an even index and its value right after it.
	 * findAttribute depends on this layout.
	 */
	private Vector attributes;
	private String lastAttributeName;
	private ByteArrayOutputStream imageData;
	private int base64Buffer;
	private int base64Padding;

	public XmlParser(XmlHandler handler) {
		this.handler = handler;
		this.state = 0;
		this.textBuffer = new StringBuffer();
		this.tagBuffer = new StringBuffer();
	}

	public final void parse(byte[] data, int length) throws XmlParseException {
		int p = 0;

		while(length > 0) {
			--length;
			byte b = data[p++];
			char c = (char)(b & 255);
			switch(this.state) {
				case 0:
					if(c == 60) {
						this.state = 1;
						if(this.textBuffer.length() > 0) {
							this.handler.text(decodeEntities(this.textBuffer));
						}

						this.textBuffer = new StringBuffer();
						this.tagBuffer = new StringBuffer();
						this.attributes = new Vector();
					} else {
						this.textBuffer.append(c);
					}
					continue;
				case 1:
					this.handleTagChar(c);
					continue;
				case 2:
					// Inside an end tag, spaces are skipped and the name is reported at '>'. For
					// "</a>", handleTagChar leaves textBuffer empty and this state collects "a".
					if(c != 32) {
						if(c == 62) {
							this.state = 0;
							this.handler.endTag(this.textBuffer.toString());
							this.textBuffer = new StringBuffer();
						} else {
							this.textBuffer.append(c);
						}
					}
					continue;
				case 3:
					// '?', spaces and '=' are skipped, so the name collects until a quote opens
					// its value.
					if(c == 63) {
						;
					} else if(c != 32 && c != 61) {
						if(c == 39) {
							this.state = 4;
							this.lastAttributeName = this.textBuffer.toString();
							this.textBuffer = new StringBuffer();
						} else if(c == 34) {
							this.state = 5;
							this.lastAttributeName = this.textBuffer.toString();
							this.textBuffer = new StringBuffer();
						} else if(c == 62 || c == 47) {
							this.state = 1;
							this.textBuffer = new StringBuffer();
							// the closing character still ends the tag
							this.handleTagChar(c);
						} else {
							this.textBuffer.append(c);
						}
					}
					continue;
				case 4:
					if(c == 39) {
						this.state = 3;
						this.attributes.addElement(this.lastAttributeName);
						this.attributes.addElement(decodeEntities(this.textBuffer));
						this.textBuffer = new StringBuffer();
					} else {
						this.textBuffer.append(c);
					}
					continue;
				case 5:
					if(c == 34) {
						this.state = 3;
						this.attributes.addElement(this.lastAttributeName);
						this.attributes.addElement(decodeEntities(this.textBuffer));
						this.textBuffer = new StringBuffer();
					} else {
						this.textBuffer.append(c);
					}
					continue;
				case 6:
					// A CDATA '&' is literal, so it is kept as "&amp;", which decodeEntities turns
					// back into '&'.
					if(c == 38) {
						this.textBuffer.append("&amp;");
						continue;
					}

					this.textBuffer.append(c);
					if(c == 62) {
						// CDATA ends when the buffer ends in "]]>". Those three chars are cut, and
						// the rest stays as pending text.
						int cdataSeg = this.textBuffer.length() - 3;
						if(cdataSeg >= 0 && this.textBuffer.charAt(cdataSeg) == 93 && this.textBuffer.charAt(cdataSeg + 1) == 93) {
							this.textBuffer.setLength(cdataSeg);
							this.state = 0;
						}
					}
					continue;
				case 8:
					// start of base64 element content requested by the handler
					this.imageData = new ByteArrayOutputStream(65536);
					this.base64Buffer = 1;
					this.base64Padding = 0;
					// Falls through so that this first character is decoded as well.
					this.state = 7;
				case 7:
					int value = -1;
					if(c > 64 && c < 91) {
						value = c - 65;
					} else if(c > 96 && c < 123) {
						value = c + 26 - 97;
					} else if(c > 47 && c < 58) {
						value = c + 52 - 48;
					} else if(c == 43) {
						value = 62;
					} else if(c == 47) {
						value = 63;
					} else if(c == 61) {
						value = 0;
						++this.base64Padding;
					} else if(c == 60) {
						try {
							this.imageData.close();
							// Data that reached the 65536-byte limit is replaced by a single zero
							// byte.
							if(this.imageData.size() < 65536) {
								this.handler.binaryData(this.imageData.toByteArray());
							} else {
								this.handler.binaryData(new byte[1]);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						this.imageData = null;
						this.textBuffer = new StringBuffer();
						this.tagBuffer = new StringBuffer();
						this.state = 1;
						continue;
					}

					// Characters outside the alphabet, such as line breaks, leave the buffer
					// unchanged.
					if(value >= 0) {
						this.base64Buffer = (this.base64Buffer << 6) + value;
					}

					// the leading 1 bit reaches bit 24 once four sextets are collected
					if(this.imageData.size() < 65536 && this.base64Buffer >= 16777216) {
						// Example: "TWFu" gives sextets 19, 22, 5 and 46, so the buffer becomes
						// 1<<24 plus 0x4D616E, written out as 77, 97, 110. One '=' drops the last
						// byte and two drop the last two.
						this.imageData.write(this.base64Buffer >> 16 & 255);
						if(this.base64Padding < 2) {
							this.imageData.write(this.base64Buffer >> 8 & 255);
						}

						if(this.base64Padding == 0) {
							this.imageData.write(this.base64Buffer & 255);
						}

						this.base64Buffer = 1;
					}
				default:
			}
		}

	}

	private void handleTagChar(char c) {
		// A '/' after a name, as in "<br/>", reports the start tag and preloads its name, so the
		// following '>' also reports the end tag.
		if(c == 47) {
			this.state = 2;
			this.textBuffer = new StringBuffer();
			if(this.tagBuffer.length() > 0) {
				String tagName = this.tagBuffer.toString();
				this.handler.startTag(tagName, this.attributes);
				this.textBuffer.append(tagName);
			}
		} else if(c == 63) {
			;
		} else if(c == 32) {
			this.state = 3;
		} else if(c == 62) {
			this.state = 0;
			if(this.handler.startTag(this.tagBuffer.toString(), this.attributes)) {
				this.state = 8;
			}
		} else {
			this.tagBuffer.append(c);
			if(c == 91 && this.tagBuffer.toString().equals("![CDATA[")) {
				this.state = 6;
			}
		}
	}

	/**
	 * Decodes in place. Each source char holds one byte, and the write index view never passes the
	 * read index oPtr, so results only overwrite bytes already read. Example: bytes 0xC3 0xA9 give
	 * (3 << 6) | 41 = 233, which is 'é'.
	 */
	private static String decodeEntities(StringBuffer buffer) throws XmlParseException {
		int oPtr = 0;
		int view = 0;

		while(oPtr < buffer.length()) {
			char c1 = buffer.charAt(oPtr++);
			if(c1 == 38) {
				StringBuffer sb = new StringBuffer(6);
				char c;

				while((c = buffer.charAt(oPtr++)) != 59) {
					sb.append(c);
				}

				String element = sb.toString();
				if(element.equals("amp")) {
					c = 38;
				} else if(element.equals("apos")) {
					c = 39;
				} else if(element.equals("quot")) {
					c = 34;
				} else if(element.equals("gt")) {
					c = 62;
				} else if(element.equals("lt")) {
					c = 60;
				} else if(sb.charAt(0) == 35) {
					sb.deleteCharAt(0);
					element = sb.toString();
					// "&#x41;" is hexadecimal, "&#65;" decimal.
					c = (char)(element.startsWith("x") ? Integer.parseInt(element.substring(1), 16) : Integer.parseInt(element));
				}

				buffer.setCharAt(view++, c);
				continue;
			}

			if(c1 < 128) {
				buffer.setCharAt(view++, c1);
				continue;
			}

			// A continuation byte, 128 to 191, cannot start a sequence.
			if(c1 < 192) {
				throw new XmlParseException("Bad UTF-8 Encoding encountered");
			}

			char c2;
			if((c2 = buffer.charAt(oPtr++)) < 128) {
				throw new XmlParseException("Bad UTF-8 Encoding encountered");
			}

			if(c1 < 224) {
				buffer.setCharAt(view++, (char)((c1 & 31) << 6 | c2 & 63));
				continue;
			}

			char c3;
			if((c3 = buffer.charAt(oPtr++)) < 128) {
				throw new XmlParseException("Bad UTF-8 Encoding encountered");
			}

			if(c1 < 240) {
				buffer.setCharAt(view++, (char)((c1 & 15) << 12 | (c2 & 63) << 6 | c3 & 63));
				continue;
			}

			if(buffer.charAt(oPtr++) < 128) {
				throw new XmlParseException("Bad UTF-8 Encoding encountered");
			}

			// four-byte sequences are not representable in a single char
			buffer.setCharAt(view++, '?');
		}

		buffer.setLength(view);
		return buffer.toString();
	}

	/**
	 * Returns the value of the first pair whose name matches, or null when nothing matches or
	 * there is no vector.
	 */
	public static String findAttribute(String attribute, Vector attributes) {
		if(attributes == null) {
			return null;
		} else {
			for(int i = 0; i < attributes.size(); i += 2) {
				String name = (String)attributes.elementAt(i);
				if(name.equals(attribute)) {
					return (String)attributes.elementAt(i + 1);
				}
			}

			return null;
		}
	}
}
