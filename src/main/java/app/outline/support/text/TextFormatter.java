/*
 * Static helpers shared by pages: joining strings, optionally with a Money value or onto a
 * caller's StringBuilder, setting Glide placeholder options, and wiring two click listeners in one
 * call.
 */
package app.outline.support.text;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.drabevik.zqya.R;

import app.util.Money;

/**
 * Text building and the avatar options that pages share.
 */
public class TextFormatter {

    public static StringBuilder begin(String s) {
        return new StringBuilder(s);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String wrap(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, Money amount, String b) {
        // The Money value joins the text through its toString form.
        return a + amount + b;
    }

    public static String appendAmount(StringBuilder sb, Money amount, String suffix) {
        // Appends onto the caller's builder, so the builder keeps the new text after its contents
        // are returned as a string.
        return sb.append(amount).append(suffix).toString();
    }

    public static String concat(StringBuilder sb, String a, String b) {
        // Changes the caller's builder in the same way, then returns its whole contents.
        return sb.append(a).append(b).toString();
    }

    public static void applyImageOptions(RequestBuilder<Drawable> builder) {
        // Shows the tab bar color as a placeholder while the image loads.
        builder.apply(RequestOptions.placeholderOf(R.color.tabBarColor));
    }

    public static void setClickListeners(View root, int id1, View.OnClickListener l1, int id2, View.OnClickListener l2) {
        // Both ids must exist under root; otherwise findViewById returns null and this call
        // throws.
        root.findViewById(id1).setOnClickListener(l1);
        root.findViewById(id2).setOnClickListener(l2);
    }

    /** A round avatar, grey until it loads. */
    public static void applyLogo(RequestBuilder<Drawable> builder) {
        builder.apply(RequestOptions.circleCropTransform().placeholder(R.color.color_sub_title_page));
    }
}
