/*
 * Shows a fixed list of season winners. After the full-screen layout, banner, back and home setup,
 * an ArrayAdapter puts each WINNERS string into one simple_list_item_1 row, in array order.
 */
package cytevio.livescore.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.FbGeneral;

/**
 * The season winners from 2008 to 2019, one line a season.
 */
public class WiList extends AppCompatActivity {
    /**
     * Each entry is already the display text: the year, two spaces, then the winner, oldest first.
     * A new season is one more string at the end.
     */
    private static final String[] WINNERS = {
            "2008  Rajasthan Royals", "2009  Deccan Chargers", "2010  Chennai Super Kings",
            "2011  Chennai Super Kings", "2012  Kolkata Knight Riders", "2013  Mumbai Indians",
            "2014  Kolkata Knight Riders", "2015  Mumbai Indians", "2016  Sunrisers Hyderabad",
            "2017  Mumbai Indians", "2018  Chennai Super Kings", "2019  Mumbai Indians"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winner_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A failing banner load is caught and ignored, so the list still shows.
        try {
            LinearLayout fbBanner1 = findViewById(R.id.fbBanner1);
            FbGeneral.getInstance().loadFbbannerWithLoader(this, fbBanner1);
        } catch (Exception e) {
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.home_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CricketActivity with NEW_TASK without finishing this screen.
                startActivity(new Intent(WiList.this, CricketActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, WINNERS));
    }
}
