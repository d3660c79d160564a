// Stand-in for Facebook Audience Network's interstitial: loads without a server, as standin.PostedAd says.
package com.facebook.ads;

import android.content.Context;

import standin.PostedAd;

public class InterstitialAd extends PostedAd<InterstitialAdListener> implements Ad {

    /**
     * Arguments ignored; the real ad loads this placement from Facebook's servers.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(l -> l.onAdLoaded(this));
    }

    public boolean isAdLoaded() {
        return isLoaded();
    }

    public void show() {
        play(l -> l.onInterstitialDisplayed(this), l -> l.onLoggingImpression(this), l -> l.onInterstitialDismissed(this));
    }
}
