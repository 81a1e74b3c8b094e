// Stand-in for the Amazon ad SDK, which no registry serves.
package com.amazon.device.ads;

public class AdTargetingOptions {
    public AdTargetingOptions enableGeoLocation(boolean enabled) {
        return this;
    }
}
