// Stand-in for the Amazon ad SDK, which no registry serves.
package com.amazon.device.ads;

public interface AdListener {
    void onAdFailedToLoad(AdLayout view, String error);
}
