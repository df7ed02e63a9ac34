/*
 * Int constants named for views inside the ad layouts, such as toolbar buttons, progress bars, the
 * web view and status bar helpers. Values climb by one in plain character-code order of the names,
 * where digits come before capitals, capitals before underscore and underscore before lowercase,
 * as ym_circleProgressBg_iv, ym_circleProgressLoad and then ym_circleProgress_ll show. No two
 * constants here share a value, and none matches a value in BannerViewIds.
 */
package app.ads.res;

public final class YmViewIds {

    public static final int ym_circleProgress = 2131231637;

    public static final int ym_circleProgressBg_iv = 2131231638;

    public static final int ym_circleProgressLoad = 2131231639;

    public static final int ym_circleProgress_ll = 2131231640;

    public static final int ym_circle_coin_tv = 2131231641;

    public static final int ym_content_fl = 2131231642;

    public static final int ym_content_wv = 2131231643;

    public static final int ym_custom_header_container = 2131231644;

    public static final int ym_des_tv = 2131231645;

    public static final int ym_error_tv = 2131231646;

    public static final int ym_progressBar1 = 2131231647;

    public static final int ym_progressBar_Expand_ll = 2131231648;

    public static final int ym_progressBar_ll = 2131231649;

    public static final int ym_reward_progress = 2131231650;

    public static final int ym_root_view = 2131231651;

    public static final int ym_statusbarutil_fake_status_bar_view = 2131231652;

    public static final int ym_statusbarutil_translucent_view = 2131231653;

    public static final int ym_title_coin_iv = 2131231654;

    public static final int ym_title_text_container = 2131231655;

    public static final int ym_title_tv = 2131231656;

    public static final int ym_toolbar_left_btn = 2131231657;

    public static final int ym_toolbar_right_btn = 2131231658;

    public static final int ym_webview_progress = 2131231659;

}
