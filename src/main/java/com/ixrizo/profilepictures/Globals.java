package com.ixrizo.profilepictures;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers shared by the screens.
 */
public class Globals {
    /**
     * Writes the bitmap as a new PNG file in the ProfilePictures folder on external storage and
     * returns that file's absolute path, or null when it can't be written.
     */
    public String saveBitmapToSD(Context context, Bitmap bitmap) {
        File dir = new File(((SingleActivity) context).getSvDir());
        dir.mkdirs();
        File file = new File(dir, "pp_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
