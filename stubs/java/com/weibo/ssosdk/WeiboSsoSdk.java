/*
 * Stand-in for the Weibo SSO SDK, which no registry serves: the SDK-internal statics that
 * app.sso's tasks call. It keeps one ticket in memory.
 */
package com.weibo.ssosdk;

public class WeiboSsoSdk {
    private static final WeiboSsoSdk INSTANCE = new WeiboSsoSdk();

    /** The ticket record: a holds the ticket text. */
    public static class Ticket {
        public String a;
    }

    private Ticket ticket;
    private String fallback = "";
    private boolean refreshing = true;

    public static WeiboSsoSdk b() {
        return INSTANCE;
    }

    public static Ticket a(WeiboSsoSdk sdk) {
        return sdk.ticket;
    }

    public static String b(WeiboSsoSdk sdk) {
        return sdk.fallback;
    }

    public static boolean c(WeiboSsoSdk sdk) {
        return sdk.refreshing;
    }

    /** Stores ticket; mode 1 resets it, 2 refreshes it. */
    public static void a(WeiboSsoSdk sdk, String ticket, int mode) {
        Ticket t = new Ticket();
        t.a = ticket;
        sdk.ticket = mode == 1 ? null : t;
        sdk.fallback = ticket;
    }
}
