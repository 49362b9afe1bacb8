/*
 * Lets the user pick one of eight teams and opens MListActivity for that choice. Every team button
 * shares this activity's onClick, which stores a short team code in input and calls showSquadList.
 * That method asks FbGeneral to display the interstitial requested in onCreate and starts
 * MListActivity only from the callback it passes, sending input as the Team extra. The back and
 * home controls work as on the other screens.
 */
package cytevio.livescore.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;

public class TMemberAct extends AppCompatActivity implements View.OnClickListener {
    LinearLayout btn_chennai;
    LinearLayout btn_mumbhai;
    LinearLayout btn_kolkata;
    LinearLayout btn_hyder;
    LinearLayout btn_royal;
    LinearLayout btn_delhi;
    LinearLayout btn_kings;
    LinearLayout btn_rajsthan;
    /**
     * Written by onClick just before each showSquadList call and read later, inside the
     * interstitial callback.
     */
    public String input;
    int Item_Count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teammember_activity);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // loadFBInterstitial runs once here, before any button can reach displayFBInterstitial.
        // Exceptions from either ad call are caught and ignored, so the team buttons still get
        // wired below.
        try{
            FbGeneral.getInstance().loadFBInterstitial(this);

            NativeAdLayout fbAdNative = findViewById(R.id.fbNativeLarge);
            FbGeneral.getInstance().loadFbAdNativeWithLoader(this, fbAdNative);

        }catch(Exception e){}



        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TMemberAct.this.onBackPressed();
            }
        });

        findViewById(R.id.home_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TMemberAct.this,CricketActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        btn_chennai = findViewById(R.id.btn_chennai);
        btn_mumbhai = findViewById(R.id.btn_mumbhai);
        btn_kolkata = findViewById(R.id.btn_kolkata);
        btn_hyder = findViewById(R.id.btn_hyder);
        btn_royal = findViewById(R.id.btn_royal);
        btn_delhi = findViewById(R.id.btn_delhi);
        btn_kings = findViewById(R.id.btn_kings);
        btn_rajsthan = findViewById(R.id.btn_rajsthan);

        // The prefs file is private to this app. When "count_key" is absent, Item_Count defaults
        // to 0.
        SharedPreferences team_item_count = getSharedPreferences("team_item_count",MODE_PRIVATE);
        Item_Count = team_item_count.getInt("count_key",0);

        btn_chennai.setOnClickListener(this);
        btn_mumbhai.setOnClickListener(this);
        btn_kolkata.setOnClickListener(this);
        btn_hyder.setOnClickListener(this);
        btn_royal.setOnClickListener(this);
        btn_delhi.setOnClickListener(this);
        btn_kings.setOnClickListener(this);
        btn_rajsthan.setOnClickListener(this);

    }

    public void showSquadList(){

        try{
            // input is read when callbackCall runs, not when this line runs, so the Team extra
            // carries whatever code input holds at that moment. If this call throws, the exception
            // is dropped and MListActivity is not started from this method.
            FbGeneral.getInstance().displayFBInterstitial(this, new FbGeneral.FbCallback() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(TMemberAct.this, MListActivity.class);
                    intent.putExtra("Team", input);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TMemberAct.this.startActivity(intent);
                }
            });

        }catch(Exception e){}


    }

    @Override
    public void onClick(View view) {
        // The ids are checked one by one; a click from a view other than the eight team buttons
        // matches no branch and does nothing. For example, tapping btn_kolkata sets input to KKR,
        // and MListActivity then opens with Team set to KKR once the callback runs.
        if (view.getId() ==R.id.btn_chennai){
            input = "CSK";
            showSquadList();
            storeItem();
        }
        else if (view.getId() ==R.id.btn_mumbhai){
            input = "MI";
            showSquadList();
            storeItem();
        }
        else if (view.getId() ==R.id.btn_kolkata){
            input = "KKR";
            showSquadList();
            storeItem();
        }
        else if (view.getId() ==R.id.btn_hyder){
            input = "SRH";
            showSquadList();
            storeItem();
        }
        else if (view.getId() ==R.id.btn_royal){
            input = "RCB";
            showSquadList();
            storeItem();
        }
        else if (view.getId() ==R.id.btn_delhi){
            input = "DC";
            showSquadList();
            storeItem();
        }
        else if (view.getId() ==R.id.btn_kings){
            input = "KXIP";
            showSquadList();
            storeItem();
        }
        else if (view.getId() ==R.id.btn_rajsthan){
            input = "RR";
            showSquadList();
            storeItem();
        }

    }
    @Override
    public void onBackPressed() {
            // Ends the activity directly rather than using the default back handling; the back
            // image also reaches this method.
            finish();
    }
    public void storeItem(){
    }
}
