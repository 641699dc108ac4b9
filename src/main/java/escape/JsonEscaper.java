package escape;

import java.io.IOException;
import java.io.Writer;

/** Undoes the escapes of a JSON string's content (the text between its quotes). */
public final class JsonEscaper {
    public static final int classInitMarker = 0;

    private JsonEscaper() {
    }

    /** Writes text with its escapes (\", \\, \/, \b, \f, \n, \r, \t, \\uXXXX) undone; a bad escape throws. */
    public static void unescape(Writer out, String text) throws IOException {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\') {
                out.write(c);
                continue;
            }
            // A backslash as the last character has nothing to escape, so it throws rather than
            // being dropped.
            if (++i == text.length()) {
                throw new IOException("escape at the end of the text");
            }
            switch (text.charAt(i)) {
                case 'b': out.write('\b'); break;
                case 'f': out.write('\f'); break;
                case 'n': out.write('\n'); break;
                case 'r': out.write('\r'); break;
                case 't': out.write('\t'); break;
                case 'u':
                    // The four hex digits at i+1..i+4 must all exist, so i + 4 must be below the
                    // length.
                    if (i + 4 >= text.length()) {
                        throw new IOException("short \\u escape");
                    }
                    try {
                        out.write((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                    } catch (NumberFormatException e) {
                        throw new IOException("bad \\u escape", e);
                    }
                    // Skips the four hex digits, and the loop's i++ then moves past the last one.
                    i += 4;
                    break;
                // Writes the escaped character as it stands: \", \\ and \/ become ", \ and /, and
                // so does any other letter.
                default: out.write(text.charAt(i));
            }
        }
    }
}
