/*
 * Shows five fixed venue entries in a vertical RecyclerView, with a banner and an interstitial
 * requested from FbGeneral and the same back and home controls as the other screens. onCreate does
 * all the work: it builds the list in memory, then creates a VenuesAdapter over it and attaches
 * that adapter with a LinearLayoutManager.
 */
package cytevio.livescore.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cytevio.livescore.Adapter.VenuesAdapter;
import cytevio.livescore.Model.VenuesModel;
import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;

public class Venues extends AppCompatActivity  {
    VenuesAdapter adapter;
    /**
     * Filled once in onCreate and passed to the adapter, which receives the entries in the order
     * they are added.
     */
    List<VenuesModel> list;
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_venues);
        try {

            FbGeneral.getInstance().loadFBInterstitial(this);
            LinearLayout fbBanner = findViewById(R.id.fbBanner1);
            FbGeneral.getInstance().loadFbbannerWithLoader(this, fbBanner);

        } catch (Exception e) {
        }


        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Venues.this.onBackPressed();
            }
        });

        findViewById(R.id.home_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Venues.this,CricketActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        list = new ArrayList<>();
        // Each VenuesModel takes a drawable resource id followed by five strings; every value,
        // including the number-like ones, is passed as text, so nothing here converts or checks
        // them.
        list.add(new VenuesModel(R.drawable.stadium1_chinnaswamy, "Dubai Cricket Stadium", "Royal Challengers Bangalore", "UAE", "2009", "30,000"));
        list.add(new VenuesModel(R.drawable.stadium2_wankhe, "Sheikh Zayed Cricket Stadium", "Mumbai Indians", "UAE", "2004", "20,000"));
        list.add(new VenuesModel(R.drawable.stadium3_ma, "Sharjah Cricket Stadium", "Chennai Super Kings", "UAE", "1982", "17,000"));
        list.add(new VenuesModel(R.drawable.stadium4_firozshah, "ICC Academy Cricket Grounds 1", "Delhi Capitals", "UAE", "2012", "35,000"));
        list.add(new VenuesModel(R.drawable.stadium5_rajibgrande, "ICC Academy Cricket Grounds 2", "Sunrisers Hyderabad", "UAE", "2018", "25,000"));

        recyclerView = findViewById(R.id.veneusRecylerView);
        adapter = new VenuesAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        // Keeps the default back handling, unlike the other screens, which call finish directly;
        // both the system back key and the back image end up here.
        super.onBackPressed();
    }
}
