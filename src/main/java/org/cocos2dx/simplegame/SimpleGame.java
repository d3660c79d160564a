/*
 * Hosts the native game library in a Cocos2dx activity, routes the back key to native code, and
 * runs interstitial and rewarded ads from AdMob and Facebook plus the TalkingData and AppsFlyer
 * SDKs. onCreate stores the instance in a static field and starts every ad load. The static show
 * and play methods post their work through that field, so they need onCreate to have run first. An
 * interstitial request tries Facebook, then AdMob. A rewarded request prefers Facebook, reports a
 * finished video through MyCToJava.AD_Play_Over(1), and reports that no ad was available through
 * MyJavaToC.ADOver(0) on the GL thread.
 */
package org.cocos2dx.simplegame;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pay.MyCToJava;
import com.pay.MyJavaToC;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SimpleGame extends Cocos2dxActivity{
	
	static {
        // Runs once when the class is first loaded, so the library is in memory before any
        // instance or onCreate code runs.
        System.loadLibrary("game");
    }

    // AppsFlyer
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Set in onCreate and null until then; the static show methods reach the UI and GL threads
     * through it.
     */
    public static SimpleGame _mySimpleGame;

    public static int _fail_load_num_cha = 0;
    public static int _fail_load_num_vedio = 0;
    /**
     * In the shown code it is only written, and set to false, when the Facebook interstitial is
     * not ready.
     */
    public static boolean _isFirstShowChar = false;

    // admob
    public static String _admob_app_id = "YOUR_ADMOB_APP_ID";
    public static String _admob_cha_id = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String _admob_vedio_id = "YOUR_ADMOB_REWARDED_UNIT_ID";

    // admob
    private static InterstitialAd mInterstitialAd = null;
    /**
     * Static so the static show methods can reach these; they stay null until the matching init
     * method runs in onCreate.
     */
    private static RewardedVideoAd mRewardedVideoAd = null;

    // fb
    public static String _fb_cha_id = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String _fb_vedio_id = "YOUR_FB_REWARDED_PLACEMENT_ID";

    // FaceBook
    private static com.facebook.ads.InterstitialAd interstitialAd = null;
    /**
     * Both start as null and are created in onCreate; onDestroy clears only the rewarded one.
     */
    private static com.facebook.ads.RewardedVideoAd rewardedVideoAd = null;

    public static int ToPlay_admob = 1;
    public static int ToPlay_fb = 2;

    /**
     * Consumes every back key event, both down and up, by returning true so the superclass never
     * sees it; all other keys go to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean isCalled = false;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            isCalled = true;

            // Native game code is called on the GL thread, not the UI thread that delivers key
            // events, so the call is queued there.
            this.runOnGLThread(new Runnable() {
                public void run() {

                    MyJavaToC.OnBackKey();
                }
            });
        }

        if (isCalled) {
            return true;
        }
        else {
            return super.dispatchKeyEvent(event);
        }
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Must come before anything that uses the static reference, such as the ad show methods.
        _mySimpleGame = this;

        MyCToJava.mycreate(this);

        // Each ad load starts at creation so an ad is likely ready by the time the game asks for
        // one.
        initLoadAdmobCha();
        initLoadAdmobVedio();

        initLoadFbCha();
        initLoadFbVideo();

        // TalkingData
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);

        // AppsFlyer
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                Log.e("hehe", " *** AppsFlyer onInstallConversionDataLoaded");
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.e("hehe", " *** AppsFlyer onInstallConversionFailure s = " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                Log.e("hehe", " *** AppsFlyer onAppOpenAttribution");
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.e("hehe", " *** AppsFlyer onAttributionFailure 2 s = " + errorMessage);

            }
        };
        // The SDK is initialised with the key and listener before tracking starts; the listener
        // callbacks only log.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this.getApplication());
    }

    public void initLoadAdmobCha() {

        // Builds a new interstitial for the unit ID and requests the first load; later loads reuse
        // this same object.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(_admob_cha_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                Log.e("hehe", " *** admob onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("hehe", " *** admob onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {

                Log.e("hehe", " *** admob onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {

                Log.e("hehe", " *** admob onAdClosed");

                // 关闭再弄
                AdRequest adRequest = new AdRequest.Builder().build();
                // A shown interstitial is not shown again, so a fresh one is requested on close to
                // have one ready for the next showAdmobCha.
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    // fb
    public void initLoadFbCha() {

        // Dismissal only logs and never reloads. After one display, the next showFbCha finds no ad
        // loaded, so it requests a reload and falls back to AdMob for that call.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, _fb_cha_id);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e("hehe", " *** fb onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Log.e("hehe", " *** fb onInterstitialDismissed");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("hehe", " *** fb onError " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("hehe", " *** fb onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.e("hehe", " *** fb onLoggingImpression");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        // Only the load here and the one in showFbCha's fallback fill this ad; a load error only
        // logs.
        interstitialAd.loadAd();
    }

    /**
     * Ad objects are used on the UI thread, so the check and the show are posted there. If the ad
     * is not loaded, a reload starts and the same request goes on to showAdmobCha, so one call
     * shows at most one ad.
     */
    public static void showFbCha() {

        Log.e("hehe", "show fb cha");

        _mySimpleGame.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    Log.e("hehe", "show fb cha Yes");
                }
                else {

                    Log.e("hehe", "show fb cha No");

                    interstitialAd.loadAd();
                    _isFirstShowChar = false;
                    SimpleGame.showAdmobCha();
                }
            }
        });
    }

    // admob
    public static void showAdmobCha() {

        Log.e("hehe", "show admob cha");

        _mySimpleGame.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    Log.e("hehe", "show admob cha Yes");
                }
                else {
                    Log.e("hehe", "show admob cha No");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    // admob
    public void initLoadAdmobVedio() {

        // A single rewarded instance from MobileAds is used for this activity; the listener is set
        // before the first load so no callback is missed.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

                Log.e("hehe", " *** admob onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {

                Log.e("hehe", " *** admob onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {

                Log.e("hehe", " *** admob onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {

                Log.e("hehe", " *** admob onRewardedVideoAdClosed");


                AdRequest adRequest = new AdRequest.Builder().build();
                // Requests the next rewarded video with the same unit ID as the first load, so
                // playVedio can find one ready again.
                mRewardedVideoAd.loadAd(_admob_vedio_id, adRequest);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

                Log.e("hehe", " *** admob onRewarded");
                // 会进来,如果不看到看完该广告方法不会调到这里
                MyCToJava.AD_Play_Over(1);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

                Log.e("hehe", " *** admob onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

                Log.e("hehe", " *** admob onRewardedVideoAdFailedToLoad " + errorCode);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // First load at creation; after this, a new load only starts when a video is closed, so a
        // failed load is not retried here.
        mRewardedVideoAd.loadAd(_admob_vedio_id, adRequest);
    }

    // fb
    public void initLoadFbVideo() {

        // Create the rewarded video ad
        rewardedVideoAd = new com.facebook.ads.RewardedVideoAd(this, _fb_vedio_id);
        // Create the listener for the rewarded video ad
        com.facebook.ads.RewardedVideoAdListener rewardedVideoAdListener = new com.facebook.ads.RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e("hehe", " *** fb Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d("hehe", "*** fb Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d("hehe", "*** fb Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression
                Log.d("hehe", "*** fb Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete
                Log.d("hehe", "*** fb Rewarded video completed!");

                // A completed Facebook video reports to the game in the same way as an AdMob
                // reward, so the game cannot tell the two apart.
                MyCToJava.AD_Play_Over(1);
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
                Log.d("hehe", "*** fb Rewarded video ad closed!");

                // Starts loading the next video once the current one closes.
                rewardedVideoAd.loadAd();
            }
        };
        rewardedVideoAd.setAdListener(rewardedVideoAdListener);

        rewardedVideoAd.loadAd();
    }

    /**
     * Returns 1 when a video was started and 0 when neither network had one loaded. On 0 it shows
     * a toast and tells native code through ADOver(0) on the GL thread. For example, if AdMob is
     * loaded and Facebook is not, AdMob is shown and 1 is returned. If both are loaded, Facebook
     * is shown and AdMob stays loaded for the next call.
     */
    public static int playVedio() {

        boolean ok_admob = mRewardedVideoAd.isLoaded();
        boolean ok_fb = rewardedVideoAd.isAdLoaded();

        boolean ok = ok_admob || ok_fb;

        if (!ok) {

            MyCToJava.toast("No currently available advertisement", false);

            _mySimpleGame.runOnGLThread(new Runnable() {
                @Override
                public void run() {

                    MyJavaToC.ADOver(0);
                }
            });

            return 0;
        }
        else {

            // Facebook video takes priority over AdMob
            if (ok_fb) {

                rewardedVideoAd.show();
            }
            else if (ok_admob) {

                mRewardedVideoAd.show();
            }

            return 1;
        }
    }

    /**
     * These lifecycle overrides only call the superclass and add nothing of their own.
     */
    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }
    protected void onPause() {
        super.onPause();
    }
    protected void onResume() {

        super.onResume();
    }

    protected void onDestroy(){

        // Releases the Facebook ads before the superclass tears down the activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }

        super.onDestroy();
    }

    /**
     * Forwards the result and permission callbacks unchanged to the superclass.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
