/*
 * Resolves names under the fixed folder SAVE_DIR: isFileExists checks whether a path there exists,
 * and createDir makes a folder there along with any missing parents.
 */
package com.zallato.partner.pub.widget.chooseview.util;

import java.io.File;
import java.io.IOException;

/**
 * Files of the photo chooser: cropped pictures are saved under SAVE_DIR.
 */
public class ChooseFileUtils {

    public static final String SAVE_DIR = "/sdcard/formats/";

    /**
     * Whether SAVE_DIR + fileName exists ("" asks for the folder itself).
     */
    public static boolean isFileExists(String fileName) {
        return new File(SAVE_DIR + fileName).exists();
    }

    /**
     * Creates the folder SAVE_DIR + dirName (with its parents).
     */
    public static File createDir(String dirName) throws IOException {
        File dir = new File(SAVE_DIR + dirName);
        // A folder that already exists is returned as it is. An IOException is thrown only when
        // the folder is missing and mkdirs fails.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir.getAbsolutePath());
        }
        return dir;
    }
}
