/*
 * Writes text as UTF-8, creating or truncating the file, and logs an IOException instead of
 * throwing it, so callers can't tell that a write failed.
 */
package com.lorretec;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtils {
    public static void writeText(File file, String text) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ErrorHandler.handle(e);
        }
    }
}
