/*
 * Holds shared constants: the base URL for uploaded images, a preference key for the language and
 * ad unit ids that SplashActivity fills in at startup.
 */
package com.app.aflamytop.utility;

public class Constant {
    public static final String IMAGE_BASE_URL="https://catalog.example/public/uploads/";
    /**
     * These stay null until the settings response sets them.
     */
    public static String adMobBannerId;
    public static String adMobInterstitialId;
    public static String adMobRewarded;

    public static final String Language_Key = "Language_Key";



}
