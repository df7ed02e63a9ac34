package app.outline.support.text;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.drabevik.zqya.R;

/**
 * Text building and the avatar options that pages share.
 */
public class TextFormatter {

    public static StringBuilder begin(String s) {
        return new StringBuilder(s);
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** A round avatar, grey until it loads. */
    public static void applyLogo(RequestBuilder<Drawable> builder) {
        builder.apply(RequestOptions.circleCropTransform().placeholder(R.color.color_sub_title_page));
    }
}
