// Part of the backend stand-in (see StubServer): reads a multipart/form-data body.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * parse walks the body from boundary to boundary, reading each part's headers up to the blank line
 * and its bytes up to the CRLF before the next boundary. It stops at the closing "--" or at an
 * unfinished part, and a repeated field name keeps the last part.
 */
public class Multipart {

    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] content;

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /** The parts by field name; empty for a body that isn't multipart. */
    static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundaryValue = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] boundary = ("--" + boundaryValue).getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, boundary, 0);
        while (position >= 0) {
            int start = position + boundary.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            if (part.name != null) {
                parts.put(part.name, part);
            }
            position = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        String key = name + "=\"";
        int at = header.indexOf("; " + key);
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 2;
        int end = header.indexOf('"', start);
        return end < 0 ? null : header.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
