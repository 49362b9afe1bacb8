/*
 * Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here): only the members
 * this app calls. No ad ever loads; every loadAd() reports onError to its listener.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
