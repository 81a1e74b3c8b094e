// Stand-in for the Amazon ad SDK, which no registry serves: no ad service is reached.
package com.amazon.device.ads;

public class AdRegistration {
    public static void setAppKey(String appKey) {
    }

    public static void enableTesting(boolean testing) {
    }
}
