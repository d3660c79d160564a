/*
 * The launcher activity is looked up through the package manager and brought through setup. Back
 * presses are then dispatched from the test thread, ad requests run on the GL thread and block
 * until they return, and each wait drains the main looper and the GL thread. A final drain runs
 * before pause, stop and destroy.
 */
package org.cocos2dx.simplegame;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app as Android does, then plays the game's part, taking its calls from
 * the property "calls": back, cha, admobcha, video, wait.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Log output goes to standard output next to the printed toasts and results.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Cocos2dxActivity game = (Cocos2dxActivity) controller.get();

        // An unset or blank property trims to "", which splits into one empty word, handled as a
        // wait; "back  video" splits into two words.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            switch (call) {
                case "back":
                    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "cha":
                    onGLThread(game, SimpleGame::showFbCha);
                    break;
                case "admobcha":
                    onGLThread(game, SimpleGame::showAdmobCha);
                    break;
                case "video":
                    onGLThread(game, () -> System.out.println("playVedio " + SimpleGame.playVedio()));
                    break;
                case "wait":
                case "":
                    waitIdle(game);
                    break;
                default:
                    throw new IllegalArgumentException("unknown call: " + call);
            }
        }
        waitIdle(game);
        controller.pause().stop().destroy();
    }

    /** Runs the call on the game's GL thread and waits until it has returned. */
    static void onGLThread(Cocos2dxActivity game, Runnable call) throws InterruptedException {
        // The latch is counted down in finally, so await returns even when the call throws.
        CountDownLatch done = new CountDownLatch(1);
        game.runOnGLThread(() -> {
            try {
                call.run();
            } finally {
                done.countDown();
            }
        });
        done.await();
    }

    /** Lets the main looper and the GL thread run until both are idle, printing each toast shown. */
    static void waitIdle(Cocos2dxActivity game) throws InterruptedException {
        do {
            while (!shadowMainLooper().isIdle()) {
                int shown = ShadowToast.shownToastCount();
                ShadowLooper.runMainLooperOneTask();
                // A higher count after one task means that task showed a toast, which is printed
                // once.
                if (ShadowToast.shownToastCount() > shown) {
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
            }
            // An empty task: once it has run, every task queued earlier on the GL thread has run
            // too, since that thread takes them one after another. Those tasks may post to the
            // main looper, hence the outer loop.
            onGLThread(game, () -> {
            });
        } while (!shadowMainLooper().isIdle());
    }
}
