/*
 * Defers a caller's action around an interstitial ad. showThen stores the action, and the
 * subclass's getState mode decides whether it runs at once, when no ad can show, after showing, or
 * from the onAdFailed and onAdClosed callbacks that subclasses call. Each path that runs the
 * action also refreshes AdBannerLoader. Static fields shared by every instance hold audio state,
 * which the nested receiver updates on pause.
 */
package com.ixlerel.dev19481.app724158;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {
    /**
     * Holds at most one action, and a new showThen call replaces any that has not yet run.
     */
    private Runnable pendingAction;

    static Context context;
    static AudioServiceReceiver audioServiceReceiver;
    static LocalBroadcastManager localBroadcastManager;
    static AudioItem currentAudioItem;
    static boolean  waitingForPause;

    boolean enabled = true;

    // Stores the action and runs it now or later, depending on getState()
    public final boolean showThen(@NonNull Runnable action) {
        // showThen never calls showAd itself. If canShowAd is true and the mode is neither
        // IMMEDIATELY nor AFTER_SHOWING, the action waits for onAdFailed or onAdClosed.
        pendingAction = action;

        if (getState() == PendingActionMode.IMMEDIATELY) {
            runPendingAction();
            AdBannerLoader.update();
        }

        final boolean willShowInterstitial = canShowAd();
        if (willShowInterstitial) {
            if (getState() == PendingActionMode.AFTER_SHOWING) {
                runPendingAction();
                AdBannerLoader.update();
            }
        } else {
            runPendingAction();
            AdBannerLoader.update();
        }

        return willShowInterstitial;
    }

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            // Clearing the action after it runs makes it run at most once, even when IMMEDIATELY
            // and a failed canShowAd both reach this method.
            pendingAction = null;
        }
    }

    protected final void onAdFailed() {
        // ON_FAILURE and ON_CLOSE_OR_FAILURE both run the action on failure, while only the latter
        // runs it on close. The banner is refreshed either way.
        if (getState() == PendingActionMode.ON_FAILURE || getState() == PendingActionMode.ON_CLOSE_OR_FAILURE) {
            runPendingAction();
        }
        AdBannerLoader.update();
    }

    protected final void onAdClosed() {
        if (getState() == PendingActionMode.ON_CLOSE_OR_FAILURE) {
            runPendingAction();
        }
        AdBannerLoader.update();
    }



    protected abstract boolean isLoading();
    protected abstract boolean isAdLoaded();
    protected abstract boolean canShowAd();
    protected abstract boolean showAd(@NonNull final Activity activity);
    /**
     * The result is compared against the PendingActionMode constants.
     */
    protected abstract int getState();

    protected abstract void loadAd();

    protected void onCleanup() {}
    protected void onAdShowing(final Activity activity) {}
    protected void onAdHidden(Activity activity) {}

    public String getTag() {
        return "developer_forgot_about_this_one";
    }


    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null || !"".equals(intent.getAction())) {
                return;
            }

            final String  what = intent.getStringExtra("");
            // The extra must name a PlaybackState constant, or valueOf throws.
            switch (AudioPlayer.PlaybackState.valueOf(what)) {
                case Playing:
                    break;
                case Stopped:
                    break;
                case Paused:
                    // Only the first pause after waitingForPause is set records the item, because
                    // the flag is cleared at once.
                    if (waitingForPause) {
                        currentAudioItem = intent.getParcelableExtra("");
                        waitingForPause = false;
                    }
                    break;
                case Preparing:
                    break;
            }
        }
    }
}
