/* Stand-in for the ad SDK's DateUtils (ad services are not rebuilt): pictures and screen sizes. */
package com.fenneLin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class DateUtils {
    /** The picture at path, scaled to width x height unless they are -1; null when there is none. */
    public static Bitmap decodeFile(String path, int width, int height) {
        if (path == null || !new File(path).exists()) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || width < 0 || height < 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }
}
