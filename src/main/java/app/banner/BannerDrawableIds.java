/*
 * Int constants named for banner and notification drawables. Unlike the ad drawable ids, the
 * values do not form one block: no_banner and the notification entries run consecutively, while
 * black_background, gray_radius and white_radius sit apart, so no value can be found by stepping
 * from a neighbour. Every value here is below the lowest in YmDrawableIds, so the two classes
 * never share one.
 */
package app.banner;

public final class BannerDrawableIds {

    public static final int black_background = 2131165277;

    public static final int gray_radius = 2131165284;

    public static final int no_banner = 2131165305;

    public static final int notification_action_background = 2131165306;

    public static final int notification_bg = 2131165307;

    public static final int notification_bg_low = 2131165308;

    public static final int notification_bg_low_normal = 2131165309;

    public static final int notification_bg_low_pressed = 2131165310;

    public static final int notification_bg_normal = 2131165311;

    public static final int notification_bg_normal_pressed = 2131165312;

    public static final int notification_icon_background = 2131165313;

    public static final int notification_template_icon_bg = 2131165314;

    public static final int notification_template_icon_low_bg = 2131165315;

    public static final int notification_tile_bg = 2131165316;

    public static final int notify_panel_notification_icon_bg = 2131165317;

    public static final int white_radius = 2131165391;

}
