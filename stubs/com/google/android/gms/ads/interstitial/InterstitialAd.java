/*
 * Stand-in for Google Mobile Ads' InterstitialAd (ad services are not rebuilt here). There is no
 * ad server, so every load reports a failure to its callback on the main thread.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        // 3 is the SDK's "no fill" code
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(
                new LoadAdError(3, "No ad server is reachable")));
    }

    public abstract void show(Activity activity);
}
