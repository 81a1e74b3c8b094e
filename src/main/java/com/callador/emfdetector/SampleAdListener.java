/*
 * Logs each failed ad load's error text as an Android warning, tagged with the class name.
 */
package com.callador.emfdetector;

import android.util.Log;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;

public class SampleAdListener implements AdListener {
    @Override
    public void onAdFailedToLoad(AdLayout view, String error) {
        Log.w("SampleAdListener", "Ad failed to load: " + error);
    }
}
