package com.fenrozo.battle.model.download;

import android.os.Environment;

public final class StoragePaths {
    /**
     * The public Downloads folder, where downloaded maps are saved.
     */
    public static final String mapsDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
}
