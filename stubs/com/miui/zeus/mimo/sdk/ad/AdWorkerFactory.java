// Stand-in for the ad SDK (not served): loads answer later; a shown ad closes when clicked.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    public static IAdWorker getAdWorker(final Context context, final ViewGroup container,
                                        final MimoAdListener listener, AdType adType) {
        return new IAdWorker() {
            private boolean loaded;

            @Override
            public boolean isReady() {
                return loaded;
            }

            @Override
            public void load(String positionId) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    loaded = true;
                    listener.onAdLoaded(1);
                });
            }

            @Override
            public void show() {
                loaded = false;
                final View ad = new View(context);
                ad.setBackgroundColor(Color.BLUE);
                ad.setFocusable(true);
                ad.setFocusableInTouchMode(true);
                ad.setOnClickListener(v -> {
                    listener.onAdClick();
                    container.removeView(ad);
                    listener.onAdDismissed();
                });
                container.addView(ad, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ad.requestFocus();
                listener.onAdPresent();
            }
        };
    }
}
