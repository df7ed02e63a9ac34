/*
 * Groups static final int constants named for ad drawables. Values climb by one in the
 * alphabetical order of the names. Because each is initialized from a literal, Java inlines it
 * into every class that reads it, so a changed value reaches those classes only when they are
 * recompiled.
 */
package app.ads.res;

public final class YmDrawableIds {

    public static final int ym_ad_icon = 2131165393;

    public static final int ym_coin = 2131165394;

    public static final int ym_h5_error_tips_bg = 2131165395;

    public static final int ym_loading = 2131165396;

    public static final int ym_mark_bg = 2131165397;

    public static final int ym_progress_bar_states = 2131165398;

    public static final int ym_progress_bg = 2131165399;

    public static final int ym_progress_bg2 = 2131165400;

    public static final int ym_progress_bg3 = 2131165401;

    public static final int ym_progress_bg4 = 2131165402;

    public static final int ym_progress_bg5 = 2131165403;

    public static final int ym_progressbar_expand_bg = 2131165404;

    public static final int ym_progressbar_expand_bg2 = 2131165405;

    public static final int ym_progressbar_expand_bg3 = 2131165406;

    public static final int ym_title_coin = 2131165407;

    public static final int ym_toolbar_back = 2131165408;

    public static final int ym_toolbar_close = 2131165409;

}
