// Stand-in for the Amazon ad SDK, which no registry serves: a plain view where the banner would be; with no ad service, every load fails.
package com.amazon.device.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdLayout extends View {
    AdListener listener;

    public AdLayout(Context context) {
        super(context);
    }

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails here; the SDK fetches an ad.
     */
    public void loadAd(AdTargetingOptions options) {
        listener.onAdFailedToLoad(this, "no ad service");
    }

    public void destroy() {
    }
}
