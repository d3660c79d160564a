// Shared by the AdMob and Facebook stand-ins. No ad server is here, so an ad asked to load loads: its
// callbacks are posted to the main looper and read the listener when they run.
package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class PostedAd<L> {

    protected L listener;
    private boolean loaded;

    protected void load(Consumer<L> loadedCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            call(loadedCallback);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Showing uses the loaded ad up; an ad that isn't loaded shows nothing.
    @SafeVarargs
    protected final void play(Consumer<L>... callbacks) {
        if (!loaded) {
            return;
        }
        loaded = false;
        for (Consumer<L> callback : callbacks) {
            new Handler(Looper.getMainLooper()).post(() -> call(callback));
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    private void call(Consumer<L> callback) {
        if (listener != null) {
            callback.accept(listener);
        }
    }
}
