/*
 * A Glide target that shows the loaded drawable and then resizes the ImageView so the picture
 * fills the view's width with its aspect ratio kept.
 */
package app.client.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * Shows a loaded picture at the view's full width, its height following the picture's shape.
 */
public class ImageViewTarget extends DrawableImageViewTarget {
    public final Context context;

    public ImageViewTarget(ImageView view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    protected void setResource(Drawable resource) {
        // The drawable is set first, so it is shown even when the resize below is skipped.
        super.setResource(resource);
        // A null drawable, or one with no intrinsic width, cannot give a ratio; stopping here also
        // avoids dividing by zero.
        if (resource == null || resource.getIntrinsicWidth() <= 0) return;
        // Before layout the view's width is 0, so the screen width is used instead.
        int width = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height follows the picture's shape: width 1080 with an 800x600 picture gives
        // 1080*600/800 = 810. Integer division drops any fraction.
        params.height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
        view.setLayoutParams(params);
    }
}
