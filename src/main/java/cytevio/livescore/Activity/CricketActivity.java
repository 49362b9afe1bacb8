/*
 * Shows a full-screen cricket menu whose image buttons each open another screen, some only after
 * an interstitial ad is given the chance to show. onCreate loads an interstitial and a native ad
 * into fbNativeLarge, then findId binds every button to this activity as its click listener and
 * starts a bounce animation on gif_clik. onClick dispatches on the clicked view's id. For the
 * schedule, live score, venue and record buttons, the next activity starts inside the callback
 * passed to displayFBInterstitial, so navigation depends on the helper calling it back. Back press
 * opens AllMainActs instead of finishing.
 */
package cytevio.livescore.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;

import cytevio.livescore.Activity.ScoreClass.ScoreActivity;
import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;
import syveto.androidex.extensionhdVideoplayer.c125Ac.AllMainActs;

public class CricketActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_scheduale,btn_team,btn_livescore,btn_winner,hd_trending_ad,btn_venue,btn_record ;
    RelativeLayout btn_all_app;
    ImageView gif_clik;
    /**
     * Filled in findId from the home_item_count preferences file, defaulting to 0.
     */
    int home_item_count=0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cricket_main);

        // Set after setContentView on this activity's window, so the menu covers the status bar
        // area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Any exception thrown while loading either ad is swallowed here, so setup still reaches
        // findId.
        try {
            FbGeneral.getInstance().loadFBInterstitial(CricketActivity.this);
            NativeAdLayout nativeAdLayout = findViewById(R.id.fbNativeLarge);
            FbGeneral.getInstance().loadFbAdNativeWithLoader(CricketActivity.this, nativeAdLayout);
        } catch (Exception e) {
        }



        // Must run after setContentView, because findViewById can only find views in the inflated
        // layout.
        findId();
    }


    private void findId() {
        btn_scheduale=findViewById(R.id.btn_scheduale);
        btn_team=findViewById(R.id.btn_team);
        btn_livescore=findViewById(R.id.btn_livescore);
        btn_winner=findViewById(R.id.btn_winner);
        hd_trending_ad =findViewById(R.id.hd_trending_ad);
        gif_clik=findViewById(R.id.gif_clik);
        btn_venue=findViewById(R.id.btn_venue);
        btn_record=findViewById(R.id.btn_record);
        btn_all_app  = findViewById(R.id.btn_all_app);

        getSharedPreferences("TapTG", MODE_PRIVATE);


        // All the buttons share this activity as their listener, so onClick tells them apart only
        // by view id.
        btn_scheduale.setOnClickListener(this);
        btn_team.setOnClickListener(this);
        btn_livescore.setOnClickListener(this);
        btn_winner.setOnClickListener(this);
        btn_venue.setOnClickListener(this);
        btn_record.setOnClickListener(this);
        hd_trending_ad.setOnClickListener(this);
        btn_all_app.setOnClickListener(this);


        SharedPreferences pref=getSharedPreferences("home_item_count",MODE_PRIVATE);
        // getInt returns 0 when item_countKEY has never been saved.
        home_item_count =pref.getInt("item_countKEY",0);

        Animation animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce_icon);
        gif_clik.startAnimation(animBounce);


    }

    @Override
    public void onClick(View v) {
        // A click on a view whose id matches no branch does nothing.
        if (v.getId()==R.id.btn_scheduale)
        {
            try {
                // The intent is started only inside callbackCall, so if the helper never invokes
                // the callback, no screen opens. An exception from the display call is swallowed
                // with no message.
                FbGeneral.getInstance().displayFBInterstitial(CricketActivity.this, new FbGeneral.FbCallback() {
                    @Override
                    public void callbackCall() {

                        // Starting an activity from the application context rather than an
                        // Activity needs FLAG_ACTIVITY_NEW_TASK, or the platform can reject the
                        // call.
                        startActivity(new Intent(getApplicationContext(), SListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            } catch (Exception e) {
            }

        }

        else if (v.getId()==R.id.btn_team)
        {

            // The team and winner buttons skip the interstitial and open their screens
            // immediately.
            startActivity(new Intent(getApplicationContext(),TMemberAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        else if (v.getId()==R.id.btn_livescore)
        {
            try {
                FbGeneral.getInstance().displayFBInterstitial(CricketActivity.this, new FbGeneral.FbCallback() {
                    @Override
                    public void callbackCall() {

                        startActivity(new Intent(getApplicationContext(), ScoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            } catch (Exception e) {
            }
        }

        else if (v.getId()==R.id.btn_winner)
        {
            startActivity(new Intent(getApplicationContext(),WiList.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        else if (v.getId()==R.id.btn_venue)
        {
            try {
                FbGeneral.getInstance().displayFBInterstitial(CricketActivity.this, new FbGeneral.FbCallback() {
                    @Override
                    public void callbackCall() {

                        startActivity(new Intent(getApplicationContext(), Venues.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            } catch (Exception e) {
            }
        }

        else if (v.getId()==R.id.btn_record)
        {
            try {
                FbGeneral.getInstance().displayFBInterstitial(CricketActivity.this, new FbGeneral.FbCallback() {
                    @Override
                    public void callbackCall() {

                        startActivity(new Intent(getApplicationContext(), Records.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            } catch (Exception e) {
            }
        }

        else if (v.getId()==R.id.hd_trending_ad)
        {
            try {
                String link = "http://play.google.com/store/apps/details?id=com.example.promoapp";
                // The catch also covers the case where no installed app can handle the ACTION_VIEW
                // intent, so the tap then does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception e) {
            }

        }

        else if (v.getId()==R.id.btn_all_app)
        {
            try {
                // The callback is empty, so this button opens no screen. The toast below appears
                // only when displayFBInterstitial throws.
                FbGeneral.getInstance().displayFBInterstitial(CricketActivity.this, new FbGeneral.FbCallback() {
                    @Override
                    public void callbackCall() {

                    }
                });
            } catch (Exception e) {
                Toast.makeText(CricketActivity.this,"Advertise not Loading , Please Try Again Later....",Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity stays on the back stack beneath the
        // AllMainActs screen it opens.
        startActivity(new Intent(CricketActivity.this, AllMainActs.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
