/*
 * Robolectric tests that start SimpleGame for each test and check what reaches the game from back
 * presses, interstitials and rewarded videos, plus a check of MainActivity. Standard output is
 * swapped for a buffer around each test, so the game's calls are read as lines such as "game:
 * ADOver 1"; messages under the tag "hehe" show which ad each request used. Tests whose results
 * travel through posted callbacks or the GL thread drain both with Launch.waitIdle before
 * checking.
 */
package org.cocos2dx.simplegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prinoren.blocksbreaker2.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final PrintStream console = System.out;
    private final ByteArrayOutputStream gameSide = new ByteArrayOutputStream();
    private SimpleGame game;

    @Before
    public void start() {
        System.setOut(new PrintStream(gameSide, true));
        game = Robolectric.buildActivity(SimpleGame.class).setup().get();
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    private static List<String> logged() {
        return ShadowLog.getLogsForTag("hehe").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void launcherStartsTheGameWithItsAdsLoaded() throws Exception {
        assertEquals(SimpleGame.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.prinoren.blocksbreaker2").getComponent().getClassName());
        // 1 means a video ad was ready right after setup; its ADOver 1 reaches the game only once
        // waitIdle has run the posted ad callbacks and the GL thread.
        assertEquals(1, SimpleGame.playVedio());
        Launch.waitIdle(game);
        assertEquals("game: ADOver 1\n", gameSide.toString());
    }

    @Test
    public void backPressAndReleaseEachReachTheGameOnTheGLThread() throws Exception {
        Semaphore glBusy = new Semaphore(0);
        // The GL thread blocks on a semaphore with no permits, so anything the back key queues
        // there stays queued until release.
        game.runOnGLThread(glBusy::acquireUninterruptibly);
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Empty while the GL thread is held: neither key event reaches the game directly.
        assertEquals("", gameSide.toString());
        glBusy.release();
        Launch.waitIdle(game);
        assertEquals("game: OnBackKey\ngame: OnBackKey\n", gameSide.toString());
        assertFalse(game.isFinishing());
    }

    @Test
    public void interstitialFallsBackFromFacebookToAdmobAndReloads() throws Exception {
        SimpleGame.showFbCha();
        // Six expected lines for five calls: this second showFbCha finds the Facebook ad used up,
        // logs No, then falls back and logs "show admob cha Yes".
        SimpleGame.showFbCha();
        Launch.waitIdle(game);
        SimpleGame.showAdmobCha();
        // No waitIdle ran since the previous show, so the AdMob ad is not loaded again yet and
        // this call logs "show admob cha No".
        SimpleGame.showAdmobCha();
        Launch.waitIdle(game);
        SimpleGame.showFbCha();
        assertEquals(Arrays.asList("show fb cha Yes", "show fb cha No", "show admob cha Yes", "show admob cha Yes",
                "show admob cha No", "show fb cha Yes"),
                logged().stream().filter(msg -> msg.matches("show .* (Yes|No)")).collect(Collectors.toList()));
        // Loaded at start, after the first close, then after the second close and on the request.
        assertEquals(4, Collections.frequency(logged(), " *** admob onAdLoaded"));
    }

    @Test
    public void rewardedVideoTakesFacebookThenAdmobThenTellsThereIsNone() throws Exception {
        assertEquals(1, SimpleGame.playVedio());
        assertEquals(1, SimpleGame.playVedio());
        // The third request finds neither network loaded, so it returns 0 and shows a short toast
        // instead.
        assertEquals(0, SimpleGame.playVedio());
        assertEquals("No currently available advertisement", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        Launch.waitIdle(game);
        // ADOver 0 comes first in the expected output: the two rewards arrive through ad callbacks
        // posted to the main looper, which run only inside waitIdle.
        assertEquals("game: ADOver 0\ngame: ADOver 1\ngame: ADOver 1\n", gameSide.toString());
        List<String> logged = logged();
        assertTrue(logged.indexOf("*** fb Rewarded video completed!") < logged.indexOf(" *** admob onRewarded"));
        assertEquals(1, SimpleGame.playVedio());
    }

    @Test
    public void mainActivityHasItsActionBarAndNoContent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.getSupportActionBar());
        assertEquals(0, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
    }
}
