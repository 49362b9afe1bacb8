/*
 * Shows a bottom sheet of actions for one video and reports the tapped action to the hosting
 * activity as a string key plus the item position. The "FROM" argument picks the action group:
 * private-file actions or regular video-list actions. onAttach takes the listener from the host
 * context. onCreateView then inflates the layout, starts an interstitial load and two native ad
 * loads, reads the arguments and wires the click handlers. onCreateDialog opens the sheet fully
 * expanded, onDestroy releases both native ads, and each action handler dismisses the sheet right
 * after calling the listener.
 */
package syveto.androidex.extensionhdVideoplayer.c126fra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;
import syveto.androidex.extensionhdVideoplayer.c12au.UtilHelper;

public class BottomDialogVideoList extends BottomSheetDialogFragment {
    /**
     * Only the rows of the group that gets shown are looked up, so the other group's fields stay
     * null.
     */
    LinearLayout mLv_hide, mLvShare, mLvRenameFile, mLv_properties, mLv_deletePrivate, mLv_unlockPrivate, mLv_propertiesPrivate;
    /**
     * Set first from "click_position" in getDataFromBundle, then reassigned from "pos" in
     * getBundleData; the click handlers keep the value they captured before the reassignment.
     */
    public int position;
    private String mFileName, mNameOfVideo;
    private TextView mTvName;
    public BottomSheetListener mListener;

    /**
     * Exactly one of these two containers is made visible, by openNonPrivate or openPrivate.
     */
    LinearLayout mLv_nonPrivate;
    LinearLayout mLv_Private;
    /**
     * The ad objects are kept as fields so onDestroy can destroy them and each load callback can
     * check that it belongs to the current ad.
     */
    private NativeAd secondNativeAd;
    private LinearLayout secondAdView;
    private NativeAdLayout fbNativeLarge1;
    private NativeAd nativeAd;
    private LinearLayout adView;
    private NativeAdLayout fbNativeLarge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View v = inflater.inflate(R.layout.bottom_sheet_layout, container, false);

        // layoutBinding must run first, since getDataFromBundle toggles the visibility of the two
        // containers it looks up.
        layoutBinding(v);
        getDataFromBundle(v);
        // Runs after the handlers are wired, so its change to position does not reach the
        // positions they captured.
        getBundleData();

        return v;
    }

    private void layoutBinding(View v) {
        mLv_Private = v.findViewById(R.id.lv_bottomSheet_vListPrivate);
        mLv_nonPrivate = v.findViewById(R.id.lv_bottomSheet_vList);
        // Any exception during ad setup is swallowed so the action sheet still shows; if the first
        // native ad load throws, the second one is never started.
        try {
            // Requested every time the sheet's view is created.
            FbGeneral.getInstance().loadFBInterstitial(getActivity());
            fbNativeLarge  = v.findViewById(R.id.fbNativeLarge);
            fbNativeLarge1  = v.findViewById(R.id.fbNativeLarge1);
            loadNativeAd(fbNativeLarge);
            loadSecondNativeAd(fbNativeLarge1);
        } catch (Exception e) {

        }


    }

    @SuppressLint("WrongConstant")
    private void openNonPrivate(View v, final int positionitem) {
        // Shows the regular video-list actions and hides the private group.
        mLv_Private.setVisibility(View.GONE);
        mLv_nonPrivate.setVisibility(View.VISIBLE);

        mLv_hide = v.findViewById(R.id.lv_hide_bottom_main);
        mLvRenameFile = v.findViewById(R.id.lv_bottomSheet_rename);
        mLvShare = v.findViewById(R.id.lv_share_vList);
        mLv_properties = v.findViewById(R.id.lv_properties_main);

        mTvName = v.findViewById(R.id.tv_bottomScreen_name);


        // Only the last path segment is shown: "/storage/Movies/clip.mp4" displays "clip.mp4". A
        // null name makes the File constructor throw NullPointerException, which getDataFromBundle
        // catches and reports with a toast.
        File file = new File(mFileName);
        mTvName.setText(file.getName());


        // Each row sends a fixed key ("hide", "properties", "rename_video_list" or "share_video")
        // with the captured position; the host decides what each key does.
        mLv_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is non-null here because onAttach either sets it or throws.
                mListener.onClicked("hide", positionitem);
                dismiss();

            }
        });

        mLv_properties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked("properties", positionitem);
                dismiss();
            }
        });

        mLvRenameFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("msg", "openRenameFileDialog po---" + positionitem);
                mListener.onClicked("rename_video_list", positionitem);
                dismiss();
            }
        });

        mLvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked("share_video", positionitem);
                dismiss();
            }
        });
    }

    //----------------------------------------------------------------------------------------------------------
    //--------------------open private lock videos dialog-------------------------------------------------------


    @SuppressLint("WrongConstant")
    private void openPrivate(View v, final int positionprivate) {
        // Shows the private-file actions and hides the regular group.
        mLv_Private.setVisibility(View.VISIBLE);
        mLv_nonPrivate.setVisibility(View.GONE);

        mLv_propertiesPrivate = v.findViewById(R.id.lv_propertiesPrivate);
        mLv_unlockPrivate = v.findViewById(R.id.lv_unLockPrivate);
        mLv_deletePrivate = v.findViewById(R.id.lv_deletePrivate);

        mTvName = v.findViewById(R.id.tv_bottomScreen_name);
        // Unlike the regular branch, the whole "name" string is shown as given, without reducing
        // it to a file name.
        mTvName.setText(mFileName);

        // Keys sent from this group are "unlock_private", "delete_private" and
        // "properties_private", each with the captured position.
        mLv_unlockPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked("unlock_private", positionprivate);
                dismiss();
            }
        });

        mLv_deletePrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked("delete_private", positionprivate);
                dismiss();
            }
        });
        mLv_propertiesPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked("properties_private", positionprivate);
                dismiss();
            }
        });


    }


    /**
     * Reads "click_position" (default 0) and "name", then compares "FROM" case-insensitively. Any
     * other value, or a null one, wires no handlers and leaves both containers at the layout's own
     * visibility.
     */
    private void getDataFromBundle(View v) {
        try {
            Bundle mBundle = getArguments();

            if (mBundle != null) {

                position = mBundle.getInt("click_position", 0);
                Log.w("msg", "position---" + position);

                mFileName = mBundle.getString("name");
                String fromAddress = mBundle.getString("FROM");

                if ("private".equalsIgnoreCase(fromAddress)) {
                    Log.w("msg", "position- private--" + position);
                    openPrivate(v, position);
                } else if ("video_list".equalsIgnoreCase(fromAddress)) {
                    Log.w("msg", "position- openNonPrivate--" + position);
                    openNonPrivate(v, position);
                }

            }
        } catch (Exception e) {
            // On any failure the view is still returned; only a stack trace and a toast mark the
            // error.
            e.printStackTrace();
            UtilHelper.showToast(getActivity(), "some error occurs");
        }
    }


    /**
     * Bundle.getInt(key) returns 0 for a missing key, so without "pos" position becomes 0 whatever
     * "click_position" held.
     */
    private void getBundleData() {
        try {
            Bundle mBundle = getArguments();

            if (mBundle != null) {
                position = mBundle.getInt("pos");
                mNameOfVideo = mBundle.getString("name_file");
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(getActivity(), "Some error occurs");
        }
    }


    /**
     * The hosting activity must implement BottomSheetListener; otherwise attaching fails with a
     * ClassCastException that carries the context's description.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement BottomSheetListener");
        }
    }

    /**
     * The ads are destroyed before super.onDestroy; the null checks cover the case where ad setup
     * threw before a load was created.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (secondNativeAd != null) {
            secondNativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds its dialog as a
        // BottomSheetDialog.
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The sheet container is looked up at show time, once the dialog's content is in
                // place.
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // With skipCollapsed set, dragging the sheet down hides it instead of stopping at
                // the collapsed peek height.
                behavior.setSkipCollapsed(true);

                // show the sheet fully expanded
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return bottomSheetDialog;
    }


    /**
     * text is one of the action keys sent by the click handlers, and position is the list position
     * read from the arguments.
     */
    public interface BottomSheetListener {
        void onClicked(String text, int position);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the second ad from the native placement string resource and renders it only in
     * onAdLoaded. Errors, clicks and impressions are ignored, so a failed load simply leaves the
     * container empty.
     */
    private void loadSecondNativeAd(NativeAdLayout fbNativeLarge) {

        secondNativeAd = new NativeAd(getActivity(), getResources().getString(R.string.fb_native));

        secondNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (secondNativeAd == null || secondNativeAd != ad) {

                    // Ignores a load callback for an ad that is no longer the current
                    // secondNativeAd.
                    return;
                }
                // Inflate Native Ad into Container
                try {
                    // Exceptions here and inside inflateSecondAd are swallowed, so a failed render
                    // leaves the container empty.
                    inflateSecondAd(secondNativeAd, getActivity(), fbNativeLarge);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        secondNativeAd.loadAd();
    }

    /**
     * Inflates the large native layout into the given container, fills its text, adds the
     * ad-options view and then registers the views with the ad.
     */
    private void inflateSecondAd(NativeAd nativeAd, Activity activity, NativeAdLayout fbNativeLarge) {
        try {
            // Clears any earlier view registration before this ad is bound to new views.
            nativeAd.unregisterView();

            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated without attaching and then added explicitly, so the cast applies to the
            // inflated LinearLayout rather than to the parent.
            secondAdView = (LinearLayout) inflater.inflate(R.layout.fbnativelarge, fbNativeLarge, false);
            fbNativeLarge.addView(secondAdView);

            LinearLayout adChoicesContainer = secondAdView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, fbNativeLarge);
            // The choices container is emptied before the options view goes in at index 0, so it
            // holds a single options view.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            AdIconView nativeAdIcon = secondAdView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = secondAdView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = secondAdView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = secondAdView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = secondAdView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = secondAdView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = secondAdView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            // Only the title and the call-to-action button are registered as clickable; media and
            // icon views are passed to the registration separately.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);

            clickableViews.add(nativeAdCallToAction);

            // Registration comes last, after every view has been filled.
            nativeAd.registerViewForInteraction(secondAdView, nativeAdMedia, nativeAdIcon, clickableViews);
        } catch (Exception e) {

        }


    }

    /**
     * Loads the first native ad into fbNativeLarge and works the same way as loadSecondNativeAd.
     */
    private void loadNativeAd(NativeAdLayout fbNativeLarge) {

        // Uses the same placement string resource as the second ad, so the two containers request
        // ads from the same placement.
        nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.fb_native));

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {

                    // Ignores a load callback for an ad that is no longer the current nativeAd.
                    return;
                }
                // Inflate Native Ad into Container
                try {
                    inflateAd(nativeAd, getActivity(), fbNativeLarge);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Works the same way as inflateSecondAd but fills adView, and exceptions are likewise swallowed.
     */
    private void inflateAd(NativeAd nativeAd, Activity activity, NativeAdLayout fbNativeLarge) {
        try {
            // As in inflateSecondAd, the earlier registration is cleared before the ad is bound to
            // the newly inflated views.
            nativeAd.unregisterView();

            LayoutInflater inflater = LayoutInflater.from(activity);
            adView = (LinearLayout) inflater.inflate(R.layout.fbnativelarge, fbNativeLarge, false);
            fbNativeLarge.addView(adView);

            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, fbNativeLarge);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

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

            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);

            clickableViews.add(nativeAdCallToAction);

            // Binds adView, its media and icon views, and the title and button as the only
            // clickable views.
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        } catch (Exception e) {

        }

    }

}
