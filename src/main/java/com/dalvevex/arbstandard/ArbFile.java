package com.dalvevex.arbstandard;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ArbFile {

    /**
     * The id of the raw resource with this name in the app's own package, 0 if there is none.
     */
    public static int getRawID(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    /**
     * The whole text of a raw resource, read as UTF-8; "" when it can't be read.
     */
    public static String getFileText(Context context, int rawID) {
        try {
            InputStream in = context.getResources().openRawResource(rawID);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                return out.toString("UTF-8");
            } finally {
                // The resource stream is closed even when copying or decoding fails.
                in.close();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The number a raw resource holds, 0 if none.
     */
    public static int getFileNum(Context context, int rawID) {
        // Surrounding white space such as a trailing newline is ignored. Empty or unreadable text
        // gives 0.
        return ArbConvert.StrToInt(getFileText(context, rawID));
    }

    /**
     * Copies source over target; true when copied.
     */
    public static boolean copyFile(File source, File target, Context context) {
        try {
            // A missing source fails in FileInputStream and gives false. Otherwise copyFileStream
            // closes the stream.
            return copyFileStream(new FileInputStream(source), target);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the stream to target and closes it; true when copied.
     */
    public static boolean copyFileStream(InputStream in, File target) {
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                copy(in, out);
            } finally {
                // Both streams close even if the copy fails. In that case target may hold only
                // part of the data.
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * read returns -1 at the end of the stream. It can only return 0 for an empty buffer, which an
     * 8192-byte one never is.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) out.write(buffer, 0, count);
    }
}
