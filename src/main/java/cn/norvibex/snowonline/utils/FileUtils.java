/*
 * Small java.io.File helpers for making, deleting and testing paths; the boolean results of mkdirs
 * and delete are never checked, so failures pass silently.
 */
package cn.norvibex.snowonline.utils;

import java.io.File;

public class FileUtils {

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    // Deletes the directory with everything under it.
    public static void deleteDirectory(String path) {
        deleteRecursively(new File(path));
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; listFiles
     * gives null for a plain file, which is then deleted alone.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    // A null path (a slot never filled) is skipped.
    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }
}
