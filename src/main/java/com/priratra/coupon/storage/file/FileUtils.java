package com.priratra.coupon.storage.file;

import com.priratra.coupon.application.MyApplication;

import java.io.File;

public class FileUtils {

    /**
     * The app's own files folder, made if it is missing.
     */
    public static String getAppFolderPath() {
        File folder = MyApplication.getInstance().getFilesDir();
        // The path comes back whether or not mkdirs manages to make the folder.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
