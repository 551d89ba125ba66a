package com.teltezo.transparan.config;

/**
 * Settings that both screens read. Not final, so that the banner network can be chosen at run
 * time.
 */
public class Pengaturan {
    /** "1" AdMob, "2" StartApp, "3" Audience Network; any other value shows no banner. */
    public static String PENGATURAN_IKLAN = "1";

    public static String ADMOB_BANNER = "admob-banner-placeholder";
    public static String STARAPPID = "startapp-app-placeholder";
    public static String FAN_BANNER = "fan-banner-placeholder";

    public static boolean TESTMODE_FAN = true;
}
