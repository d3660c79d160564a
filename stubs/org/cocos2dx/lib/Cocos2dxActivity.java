// Stand-in for the Cocos2d-x engine's activity: no renderer and no content view, only a GL thread of
// its own that runs what runOnGLThread queues, one task after another, until onDestroy.
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {

    private final ExecutorService glThread = Executors.newSingleThreadExecutor(task -> new Thread(task, "GLThread"));

    public void runOnGLThread(Runnable task) {
        glThread.execute(task);
    }

    @Override
    protected void onDestroy() {
        glThread.shutdown();
        super.onDestroy();
    }
}
