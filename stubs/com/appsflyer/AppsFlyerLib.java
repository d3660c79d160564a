// Stand-in for AppsFlyer's SDK: no attribution server is reachable, so tracking reports that failure.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
    }

    /**
     * Always posts a failure to the main looper; the real SDK contacts AppsFlyer's servers.
     */
    public void startTracking(Application application) {
        AppsFlyerConversionListener tracked = listener;
        new Handler(Looper.getMainLooper()).post(
                () -> tracked.onInstallConversionFailure("no attribution server is reachable"));
    }
}
