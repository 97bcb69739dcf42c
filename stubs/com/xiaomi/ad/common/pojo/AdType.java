// Stand-in for the ad SDK (not served): the ad type that the app asks for.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_INTERSTITIAL
}
