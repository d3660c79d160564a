package com.pay;

import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * C to Java: what the game and SimpleGame call on the Java side.
 */
public class MyCToJava {

    private static Cocos2dxActivity _activity;

    public static void mycreate(Cocos2dxActivity activity) {
        _activity = activity;
    }

    // An ad's result reaches the game on the GL thread.
    public static void AD_Play_Over(final int result) {

        _activity.runOnGLThread(new Runnable() {
            public void run() {

                MyJavaToC.ADOver(result);
            }
        });
    }

    // The game calls it from the GL thread; a toast is shown on the UI thread.
    public static void toast(final String text, final boolean isLong) {

        _activity.runOnUiThread(new Runnable() {
            public void run() {

                Toast.makeText(_activity, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
