/*
 * Int constants named for views used by the banner widget and notification templates, from
 * indicator, title and pager views to names such as fit_xy, center_crop and italic. Values rise
 * strictly in the listed alphabetical order but skip numbers between many neighbours, as async and
 * bannerContainer are 22 apart, so no constant can be computed from another by offset. The whole
 * range ends below the lowest value in YmViewIds, keeping the two sets apart.
 */
package app.banner;

public final class BannerViewIds {

    public static final int action0 = 2131230736;

    public static final int action_container = 2131230746;

    public static final int action_divider = 2131230748;

    public static final int action_image = 2131230749;

    public static final int action_text = 2131230755;

    public static final int actions = 2131230756;

    public static final int async = 2131230788;

    /**
     * bannerContainer through bannerViewPager take the consecutive values 2131230810 to
     * 2131230813, as the four fit_ entries do further down.
     */
    public static final int bannerContainer = 2131230810;

    public static final int bannerDefaultImage = 2131230811;

    public static final int bannerTitle = 2131230812;

    public static final int bannerViewPager = 2131230813;

    public static final int blocking = 2131230820;

    public static final int bottom = 2131230821;

    public static final int cancel_action = 2131230826;

    public static final int center = 2131230838;

    public static final int center_crop = 2131230839;

    public static final int center_inside = 2131230841;

    public static final int chronometer = 2131230844;

    public static final int circleIndicator = 2131230845;

    public static final int end = 2131230975;

    public static final int end_padder = 2131230976;

    public static final int fit_center = 2131230995;

    public static final int fit_end = 2131230996;

    public static final int fit_start = 2131230997;

    public static final int fit_xy = 2131230998;

    public static final int forever = 2131231000;

    public static final int icon = 2131231022;

    public static final int icon_group = 2131231023;

    public static final int indicatorInside = 2131231032;

    public static final int info = 2131231033;

    public static final int italic = 2131231076;

    public static final int left = 2131231093;

    public static final int line1 = 2131231095;

    public static final int line3 = 2131231096;

    public static final int matrix = 2131231109;

    public static final int media_actions = 2131231110;

    public static final int none = 2131231183;

    public static final int normal = 2131231184;

    public static final int notification_background = 2131231186;

    public static final int notification_main_column = 2131231187;

    public static final int notification_main_column_container = 2131231188;

    public static final int numIndicator = 2131231198;

    public static final int numIndicatorInside = 2131231199;

    public static final int right = 2131231326;

    public static final int right_icon = 2131231328;

    public static final int right_side = 2131231330;

    public static final int start = 2131231418;

    public static final int status_bar_latest_event_content = 2131231419;

    public static final int tag_transition_group = 2131231448;

    public static final int tag_unhandled_key_event_manager = 2131231449;

    public static final int tag_unhandled_key_listeners = 2131231450;

    public static final int text = 2131231512;

    public static final int text2 = 2131231513;

    public static final int time = 2131231539;

    public static final int title = 2131231542;

    public static final int titleView = 2131231544;

    /**
     * top holds the largest value in this class, 2131231550, which is still 87 below
     * ym_circleProgress in YmViewIds.
     */
    public static final int top = 2131231550;

}
