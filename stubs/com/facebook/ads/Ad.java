/*
 * Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here): only the members
 * this app calls. No ad ever loads; every loadAd() reports onError to its listener.
 */
package com.facebook.ads;

public interface Ad {
}
