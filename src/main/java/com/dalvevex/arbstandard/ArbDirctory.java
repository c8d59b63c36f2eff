package com.dalvevex.arbstandard;

import android.os.Environment;

import java.io.File;

public class ArbDirctory {

    /**
     * Creates the folder (and its parents) under external storage; true when it exists afterwards.
     */
    public static boolean createDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        // A folder that already exists counts as success, because mkdirs alone returns false for
        // it.
        return dir.isDirectory() || dir.mkdirs();
    }
}
