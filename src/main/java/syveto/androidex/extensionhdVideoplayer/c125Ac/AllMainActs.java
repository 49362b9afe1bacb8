/*
 * Runs the main menu screen and its exit-rating dialog. onCreate inflates the layout, binds the
 * menu views in findId, starts the interstitial and a large native ad through the FbGeneral
 * singleton, then wires click handlers in onClick. The cricket and video buttons go through the
 * interstitial gate and start their activity from its callback, and the video button does so only
 * after storage permission is granted. Back builds a fresh non-cancelable dialog with five rating
 * faces and exit buttons, and fills it with a native ad through loadNativeAd and inflateAd.
 * onDestroy dismisses that dialog and destroys the ad.
 */
package syveto.androidex.extensionhdVideoplayer.c125Ac;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;
import java.util.List;

import cytevio.livescore.Activity.CricketActivity;
import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;

public class AllMainActs extends AppCompatActivity{
    /**
     * Storage read and write permissions, checked together by the video button before the video
     * screen opens.
     */
    String[] permissions= new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


     /**
      * The ImageViews whose names end in 1 are the face pictures inside the exit dialog, and each
      * pairs with the LinearLayout of matching name on the next line, which takes the click. The
      * rest are menu buttons bound in findId.
      */
     ImageView home1,yes1,no1,terible_un1 ,bad_unpress1 ,ok_unpress1 ,good_unpre1,grest_pre1,hd_cricket,hd_trending_ad,hd_videostart,ic_share,ic_privacy,ic_rate,gif_clik;
    LinearLayout home_d,yes,no,terible_un ,bad_unpress ,ok_unpress ,good_unpre,grest_pre;

        /**
         * The exit dialog's current native ad; loadNativeAd replaces it and onDestroy destroys it.
         */
        private NativeAd nativeAd;
         private NativeAdLayout nativeAdLayout;
        private LinearLayout adView;
        RelativeLayout btn_all_app;
    /**
     * Rebuilt on every back press; onDestroy dismisses it if it is still showing.
     */
    private Dialog dialog;
    NativeAdLayout native_ad_container_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_main);
        // findId must follow setContentView, and onClick must follow findId, since the listeners
        // are set on the views it looks up.
        findId();
        // Ad setup is wrapped so that an exception there still leaves the menu usable and the
        // listeners wired.
        try
        {
            FbGeneral.getInstance().loadFBInterstitial(AllMainActs.this);


            // This local variable, not the field of the same name, receives the layout.
            NativeAdLayout nativeAdLayout = findViewById(R.id.fbNativeLarge);
            FbGeneral.getInstance().loadFbAdNativeWithLoader(this, nativeAdLayout);


        }catch (Exception e)
        {

        }
        onClick();

    }



    private void onClick() {


        // Opens the Google Play listing of a fixed package id, with no ad gate in front of it.
        hd_trending_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="  +"likefollower.getlikesfans.amezfollowers.hashtags.hashtags")));
            }
        });

        hd_cricket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // CricketActivity opens from callbackCall, which the gate also runs when the ad
                    // fails to show.
                    FbGeneral.getInstance().displayFBInterstitial(AllMainActs.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(AllMainActs.this, CricketActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });

                }catch (Exception e)
                {



                }


            }
        });
        // The bounce animation starts once here, after the views are bound.
        Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce_icon);
        gif_clik.startAnimation(myAnimation);

btn_all_app.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        try
        {
            // The callback is empty, so this button only shows the interstitial; the toast appears
            // only if the call throws.
            FbGeneral.getInstance().displayFBInterstitial(AllMainActs.this, new FbGeneral.FbCallback() {
                @Override
                public void callbackCall() {

                }
            });
        }catch (Exception e)
        {
            Toast.makeText(AllMainActs.this, "Advertise not Loading , Please Try Again Later....", Toast.LENGTH_SHORT).show();

        }
    }
});


        hd_videostart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                

                // Null rationale and options leave the prompt to the library defaults. Only the
                // granted case is handled here, so a denial opens nothing.
                Permissions.check(AllMainActs.this, permissions, null /*rationale*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        try
                        {
                            FbGeneral.getInstance().displayFBInterstitial(AllMainActs.this, new FbGeneral.FbCallback() {
                                @Override
                                public void callbackCall() {
                                    // c12Hd starts from the interstitial callback, the same way
                                    // the cricket screen does.
                                    startActivity(new Intent(AllMainActs.this, c12Hd.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                                }
                            });

                        }catch (Exception e)
                        {

                        }
                    }
                });






            }
        });

        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        ic_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's own Play listing, built from getPackageName so it follows the
                // installed package.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        ic_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy policy page in whatever app handles a view intent for a web
                // address.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://policy.example/2020/09/free-hd-online-movies-2020.html"));
                startActivity(browserIntent);
            }
        });

    }

    /**
     * Looks up only the menu views; the dialog views are bound in onBackPressed from the dialog,
     * since they live in its layout.
     */
    private void findId()
    {
        btn_all_app = findViewById(R.id.btn_all_app);
        hd_videostart = findViewById(R.id.hd_videostart);
        hd_cricket = findViewById(R.id.hd_cricket);
        hd_trending_ad = findViewById(R.id.hd_trending_ad);
        ic_share  = findViewById(R.id.ic_share);
        ic_privacy  = findViewById(R.id.ic_privacy);
        ic_rate  = findViewById(R.id.ic_rate);
        gif_clik  = findViewById(R.id.gif_clik);
    }



    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The text joins the app_name string, read through the com.wang.avi R class, with a Play
        // link built from this package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Thanks For Enjoying Over App" + getResources().getString(com.wang.avi.R.string.app_name) + "Download from Play store , And Share With Friends , rate our application with 5 Star Easily" +
                " http://play.google.com" + "/store/apps/details?id=" + getPackageName());
        // createChooser shows the share picker each time rather than going straight to a
        // remembered default app.
        startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. It shows this dialog, and only the yes button
        // or the good and great faces close the app.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        // Because the dialog is not cancelable, the back key and outside touches leave it open;
        // the home and no buttons are the ways to dismiss it.
        dialog.setCancelable(false);
        // A transparent window background means only the layout's own drawing shows, without the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        native_ad_container_exit = dialog.findViewById(R.id.native_ad_container_exit);

        try
        {
            // Loads a new ad into this dialog's container; if it fails, the dialog shows without
            // an ad.
            loadNativeAd(native_ad_container_exit);
        }catch (Exception e)
        {

        }
        terible_un = dialog.findViewById(R.id.terible_un);
        terible_un1 = dialog.findViewById(R.id.terible_un1);
        bad_unpress = dialog.findViewById(R.id.bad_unpress);
        bad_unpress1 = dialog.findViewById(R.id.bad_unpress1);
        ok_unpress = dialog.findViewById(R.id.ok_unpress);

        ok_unpress1 = dialog.findViewById(R.id.ok_unpress1);
        good_unpre = dialog.findViewById(R.id.good_unpre);
        good_unpre1 = dialog.findViewById(R.id.good_unpre1);
        grest_pre = dialog.findViewById(R.id.grest_pre);
        grest_pre1 = dialog.findViewById(R.id.grest_pre1);

        home_d = dialog.findViewById(R.id.home_d);
        home1 = dialog.findViewById(R.id.home1);

        yes = dialog.findViewById(R.id.yes);
        yes1 = dialog.findViewById(R.id.yes1);

        no = dialog.findViewById(R.id.no);
        no1 = dialog.findViewById(R.id.no1);
        // Each face click first resets the other four faces to their unpressed images, then 200 ms
        // later shows its own pressed image, so only one face looks selected. The terrible, bad
        // and ok faces only change images.
        terible_un.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        terible_un1.setImageResource(R.drawable.terible);
                    }
                }, 200);



                grest_pre1.setImageResource(R.drawable.grest_un);
                bad_unpress1.setImageResource(R.drawable.bad_unpress);
                ok_unpress1.setImageResource(R.drawable.ok_unpress);
                good_unpre1.setImageResource(R.drawable.good_unpre);


            }
        });

        bad_unpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bad_unpress1.setImageResource(R.drawable.bad_press);
                    }
                }, 200);



                grest_pre1.setImageResource(R.drawable.grest_un);
                
                terible_un1.setImageResource(R.drawable.terible_un);
                ok_unpress1.setImageResource(R.drawable.ok_unpress);
                good_unpre1.setImageResource(R.drawable.good_unpre);


            }
        });
        ok_unpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ok_unpress1.setImageResource(R.drawable.ok_press);
                    }
                }, 200);



                grest_pre1.setImageResource(R.drawable.grest_un);
                bad_unpress1.setImageResource(R.drawable.bad_unpress);
                terible_un1.setImageResource(R.drawable.terible_un);
                good_unpre1.setImageResource(R.drawable.good_unpre);
            }
        });
        // Good and great also open this app's Play listing at once. Then, 300 ms later, they set
        // their pressed face and close the task's activities.
        good_unpre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        good_unpre1.setImageResource(R.drawable.good_press);
                        // finishAffinity exists from API 16, so older devices finish only this
                        // activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            finishAffinity();
                        } else {
                            finish();
                        }
                    }
                }, 300);



                grest_pre1.setImageResource(R.drawable.grest_un);
                bad_unpress1.setImageResource(R.drawable.bad_unpress);
                ok_unpress1.setImageResource(R.drawable.ok_unpress);
                terible_un1.setImageResource(R.drawable.terible_un);
                  startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        grest_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void run() {

                        grest_pre1.setImageResource(R.drawable.grest_pre);
                        // Unlike the good face, this call has no version check; the RequiresApi
                        // annotation on the runnable marks it for API 16 and up.
                        finishAffinity();
                    }
                }, 300);
                
                bad_unpress1.setImageResource(R.drawable.bad_unpress);
                good_unpre1.setImageResource(R.drawable.good_unpre);
                ok_unpress1.setImageResource(R.drawable.ok_unpress);
                terible_un1.setImageResource(R.drawable.terible_un);
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        // Home and no both only dismiss the dialog, leaving the user on the menu.
        home_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Below API 16 the yes button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Builds a native ad for the id in R.string.fb_native and loads it asynchronously; its
     * listener inflates the result into the given container.
     */
    private void loadNativeAd(NativeAdLayout native_ad_container_exit) {

        // Each call replaces nativeAd, so onAdLoaded drops a late load started by an earlier back
        // press. The replaced ad is destroyed, as the last one is in onDestroy.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(this,  getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only inflate the ad belonging to the current request
                if (nativeAd == null || nativeAd != ad) {

                    return;
                }

                // Inflate Native Ad into Container
                inflateAd(nativeAd, AllMainActs.this , native_ad_container_exit);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });




        // Request an ad
        nativeAd.loadAd();



    }



    /**
     * Fills the ad layout from the loaded ad's data and registers it for clicks. The layout is
     * inflated without attaching and then added, so it becomes one more child of the container;
     * the container is new with each dialog.
     */
    private void inflateAd(NativeAd nativeAd, Activity activity, NativeAdLayout native_ad_container_exit) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        adView = (LinearLayout) inflater.inflate(R.layout.fbnativelarge_exit, native_ad_container_exit, false);
        native_ad_container_exit.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view goes first in its container, after whatever that container held is
        // cleared.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, native_ad_container_exit);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button take clicks; the media and icon views are
        // passed separately to the registration below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away avoids leaking
        // its window.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        // Destroys the last ad loaded by loadNativeAd; earlier ones were destroyed when they were
        // replaced.
        if (nativeAd != null) {
            nativeAd.destroy();
        }


        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
