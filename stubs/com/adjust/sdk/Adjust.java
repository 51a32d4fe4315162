// Stand-in for the Adjust attribution SDK (com.adjust.sdk.Adjust): the attribution service is not rebuilt;
// it only keeps the config and whether the app is in the foreground.
package com.adjust.sdk;

public final class Adjust {
    static AdjustConfig config;
    static boolean resumed;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
