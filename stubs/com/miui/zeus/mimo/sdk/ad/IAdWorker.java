// Stand-in for the ad SDK (not served): the ad worker's called members.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    boolean isReady();

    void load(String positionId);

    void show();
}
