package syveto.androidex.extensionhdVideoplayer.c125Ac;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;

public class SplashAct extends  AppCompatActivity {
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        try
        {
            FbGeneral.getInstance().loadFBInterstitial(SplashAct.this);

        }catch (Exception e)
        {

        }
        // The 3000 ms delay gives the preloaded interstitial time to load before showAd. Leaving
        // the splash before then cancels it in onDestroy.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        }, 3000);

    }


    public void showAd()
    {
        try
        {
            // AllMainActs starts and the splash finishes from callbackCall, which the gate also
            // runs when the ad fails to show.
            FbGeneral.getInstance().displayFBInterstitial(SplashAct.this, new FbGeneral.FbCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(SplashAct.this, AllMainActs.class));
                    finish();
                }
            });


        }catch (Exception e)
        {

        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }




}
