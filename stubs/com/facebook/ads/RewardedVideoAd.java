// Stand-in for Facebook Audience Network's rewarded video: loads without a server, as standin.PostedAd
// says, and a video shown is watched to the end.
package com.facebook.ads;

import android.content.Context;

import standin.PostedAd;

public class RewardedVideoAd extends PostedAd<RewardedVideoAdListener> implements Ad {

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(l -> l.onAdLoaded(this));
    }

    public boolean isAdLoaded() {
        return isLoaded();
    }

    public void show() {
        play(l -> l.onLoggingImpression(this), RewardedVideoAdListener::onRewardedVideoCompleted,
                RewardedVideoAdListener::onRewardedVideoClosed);
    }
}
