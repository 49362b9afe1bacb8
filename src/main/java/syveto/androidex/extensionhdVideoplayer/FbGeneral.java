/*
 * One lazily created shared instance holds the interstitial and the pending callback across
 * screens. loadFBInterstitial has to run before displayFBInterstitial for an ad to be shown; with
 * no ad, or one not yet loaded, the gate calls back at once. The banner and native helpers keep no
 * state. Each call builds a new ad view and adds it to the container it is given. The native one
 * is added only after the ad loads, when inflateAd binds its fields.
 */
package syveto.androidex.extensionhdVideoplayer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import cytevio.livetvMovies.showsguide.R;

/**
 * Ad helper shared by every screen. displayFBInterstitial is the ad gate: it shows a loaded
 * interstitial and runs the callback when it is closed, or runs the callback at once when none is
 * loaded or showing it fails.
 */
public class FbGeneral {
    /**
     * Created on the first getInstance call and then reused by every caller.
     */
    private static FbGeneral instance;
    /**
     * Replaced on each loadFBInterstitial call, so only the latest ad can be shown.
     */
    private InterstitialAd interstitialAd;
    /**
     * The action waiting behind the gate; set by displayFBInterstitial and cleared when it runs.
     */
    private FbCallback callback;

    public interface FbCallback {
        void callbackCall();
    }

    public static FbGeneral getInstance() {
        if (instance == null) {
            instance = new FbGeneral();
        }
        return instance;
    }

    public void loadFBInterstitial(Activity activity) {
        // Each call creates a new ad, and the listener below belongs to that ad alone.
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the ad runs whatever was waiting behind it.
                runCallback();
            }

            // A failed load leaves isAdLoaded false, so the next gate call runs its callback at
            // once.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    public void displayFBInterstitial(Activity activity, FbCallback fbCallback) {
        // Stored before the show attempt because the dismiss listener runs it later. A second call
        // before dismissal replaces the earlier callback, which then never runs.
        callback = fbCallback;
        try {
            // show returns false when the ad cannot be shown; only a true result defers the
            // callback to onInterstitialDismissed.
            if (interstitialAd != null && interstitialAd.isAdLoaded() && interstitialAd.show()) {
                return;
            }
        } catch (Exception e) {
            // An ad that fails to show counts as none loaded: the screen behind the gate opens.
            e.printStackTrace();
        }
        runCallback();
    }

    private void runCallback() {
        // Cleared before calling, so each callback runs at most once. A callback that calls
        // displayFBInterstitial again keeps the one it newly stored.
        FbCallback pending = callback;
        callback = null;
        if (pending != null) {
            pending.callbackCall();
        }
    }

    public void loadFbbannerWithLoader(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Added before loading, so the space is taken at once; each call adds one more banner to
        // the container.
        container.addView(adView);
        adView.loadAd();
    }

    public void loadFbAdNativeWithLoader(final Activity activity, final NativeAdLayout container) {
        final NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                inflateAd(nativeAd, activity, container);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    private void inflateAd(NativeAd nativeAd, Activity activity, NativeAdLayout container) {
        // Drops any earlier view registration before this ad is bound to new views.
        nativeAd.unregisterView();
        // Inflated with attach false and then added, so the container receives exactly this
        // LinearLayout.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fbnativelarge, container, false);
        container.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the AdChoices view first in its cleared container.
        adChoicesContainer.addView(new AdOptionsView(activity, nativeAd, container), 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button take clicks; the media and icon views are
        // bound as well.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
