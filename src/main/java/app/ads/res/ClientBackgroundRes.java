/*
 * Defines one compile-time int constant, client_bg, for callers to reference.
 */
package app.ads.res;

public final class ClientBackgroundRes {

    public static final int client_bg = 2131034155;

}
