// Stand-in for AdMob's reward, handed to onRewarded; the app reads nothing from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
