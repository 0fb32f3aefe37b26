package krish.pugazh.goodmorningimages4;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The folder that the share screens save their images in: Pictures/<R.string.sdcard> on shared
 * storage, as mkNewDir_SDCard builds it.
 */
public class SDPathChecker {

    /**
     * Returns the folder's path, and makes the folder when it is missing.
     */
    public static String DirectoryPath(Context context) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + context.getString(R.string.sdcard);
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
