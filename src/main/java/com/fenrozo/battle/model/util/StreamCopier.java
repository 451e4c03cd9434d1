/*
 * Copies a stream in 8 KB chunks until end of stream.
 */
package com.fenrozo.battle.model.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCopier {
    /**
     * Copies input to output and closes both; false when reading or writing failed.
     */
    public static boolean copy(InputStream input, OutputStream output) {
        // try-with-resources closes output and then input, even on failure, and an IOException
        // thrown while closing also makes the result false.
        try (InputStream in = input; OutputStream out = output) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Writes only the bytes read, since the last chunk is usually shorter than the
                // buffer.
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
