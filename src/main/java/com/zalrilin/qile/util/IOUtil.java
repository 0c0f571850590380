/*
 * Reads an InputStream to its end as a UTF-8 String, copying 4096 bytes at a time. The stream is
 * closed even when reading throws.
 */
package com.zalrilin.qile.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IOUtil {
    // Reads the stream to its end as UTF-8 and closes it.
    public String readInputStream(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once after the loop keeps a multi-byte character intact even when it is
            // split across two chunks.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            inputStream.close();
        }
    }
}
