// Stand-in for AdMob's interstitial: loads without a server, as standin.PostedAd says.
package com.google.android.gms.ads;

import android.content.Context;

import standin.PostedAd;

public class InterstitialAd extends PostedAd<AdListener> {

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored; AdMob's loadAd throws unless an ad unit ID was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        load(AdListener::onAdLoaded);
    }

    public void show() {
        play(AdListener::onAdOpened, AdListener::onAdClosed);
    }
}
