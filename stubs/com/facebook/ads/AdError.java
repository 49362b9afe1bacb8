/*
 * Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here): only the members
 * this app calls. No ad ever loads; every loadAd() reports onError to its listener.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001);

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
