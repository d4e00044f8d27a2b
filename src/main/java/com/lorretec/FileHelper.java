/*
 * Deletes one file or empty directory with File.delete, discarding its boolean result.
 */
package com.lorretec;

import java.io.File;

public final class FileHelper {
    public static void deleteFile(File file) {
        file.delete();
    }
}
