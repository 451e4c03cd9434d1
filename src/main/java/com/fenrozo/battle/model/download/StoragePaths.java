/*
 * Holds the absolute path of the Downloads folder under external storage, computed once when the
 * class is first loaded.
 */
package com.fenrozo.battle.model.download;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {
    /**
     * The public Downloads folder, where downloaded maps are saved.
     */
    public static final String mapsDirectory =
            new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
}
