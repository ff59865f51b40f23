/*
 * Part of the stand-in for the Xiaomi mediation ad SDK (the ad service is not rebuilt here): the
 * base of its loaders. A load answers on the main thread, with an error until MiMoNewSdk.init
 * has run.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public abstract class MMAdLoader {

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Activity mActivity;
    protected final String mPlacementId;

    protected MMAdLoader(Activity activity, String placementId) {
        mActivity = activity;
        mPlacementId = placementId;
    }

    public void onCreate() {
        Log.d("MMAdLoader", getClass().getSimpleName() + " onCreate " + mPlacementId);
    }

    /**
     * Runs onLoaded on the main thread after init, or onError there before it.
     */
    protected void answer(Runnable onLoaded, java.util.function.Consumer<MMAdError> onError) {
        boolean initialized = MiMoNewSdk.isInitialized(mActivity);
        MAIN.post(() -> {
            if (initialized) {
                onLoaded.run();
            } else {
                onError.accept(new MMAdError(MMAdError.NOT_INITIALIZED, "MiMoNewSdk is not initialized"));
            }
        });
    }
}
