/*
 * Int constants named for ad screen layouts; the values climb by one, following the alphabetical
 * order of the names.
 */
package app.ads.res;

public final class YmLayoutIds {

    public static final int ym_common_login = 2131427519;

    public static final int ym_reward_layout = 2131427520;

    public static final int ym_task_progressbar = 2131427521;

    public static final int ym_toolbar_layout = 2131427522;

    public static final int ym_webview_fragment = 2131427523;

    public static final int ym_webview_layout = 2131427524;

}
