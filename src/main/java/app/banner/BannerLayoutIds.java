/*
 * Int constants named for the banner layout and a set of notification templates. banner stands
 * alone, while the entries from notification_action to notification_template_part_time climb by
 * one in name order. All values fall below those in YmLayoutIds, so a layout constant from either
 * class never equals one from the other. Because they are literal-initialized finals, callers get
 * them inlined at compile time.
 */
package app.banner;

public final class BannerLayoutIds {

    public static final int banner = 2131427360;

    public static final int notification_action = 2131427497;

    public static final int notification_action_tombstone = 2131427498;

    public static final int notification_media_action = 2131427499;

    public static final int notification_media_cancel_action = 2131427500;

    public static final int notification_template_big_media = 2131427501;

    public static final int notification_template_big_media_custom = 2131427502;

    public static final int notification_template_big_media_narrow = 2131427503;

    public static final int notification_template_big_media_narrow_custom = 2131427504;

    public static final int notification_template_custom_big = 2131427505;

    public static final int notification_template_icon_group = 2131427506;

    public static final int notification_template_lines_media = 2131427507;

    public static final int notification_template_media = 2131427508;

    public static final int notification_template_media_custom = 2131427509;

    public static final int notification_template_part_chronometer = 2131427510;

    public static final int notification_template_part_time = 2131427511;

}
