/*
 * Reads the whole response body of a URL into a UTF-8 string; no JSON is parsed here.
 */
package talnotia.com.kode4ulib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class JsonUtils {

    /**
     * The body of an HTTP GET of the url.
     */
    public static String getJSONString(String url) throws IOException {
        // Closes the stream even when a read throws; network errors reach the caller as
        // IOException.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            // Decoding happens only after all bytes are collected, so a multi-byte character split
            // across two reads still decodes correctly.
            return out.toString("UTF-8");
        }
    }
}
