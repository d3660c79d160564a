// Stand-in for AdMob's rewarded video: loads without a server, as standin.PostedAd says, and a video
// shown is watched to the end, so it rewards.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

import standin.PostedAd;

public class RewardedVideoAd extends PostedAd<RewardedVideoAdListener> {

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        load(RewardedVideoAdListener::onRewardedVideoAdLoaded);
    }

    public void show() {
        play(RewardedVideoAdListener::onRewardedVideoAdOpened, RewardedVideoAdListener::onRewardedVideoStarted,
                l -> l.onRewarded(new RewardItem() {
                }), RewardedVideoAdListener::onRewardedVideoAdClosed);
    }
}
