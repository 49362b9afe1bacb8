/*
 * Shows a list of ten cricket record categories and opens RPreviews for the one tapped. On
 * creation it loads an interstitial and a banner ad through the FbGeneral singleton, then wires
 * the back and home buttons and the list. A tap stores the label in the input field and asks
 * FbGeneral to show the interstitial; the callback it passes then starts RPreviews with that label
 * and the list position.
 */
package cytevio.livescore.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;

public class Records extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_records);
        // Any exception from ad loading is swallowed, so the back, home and list wiring below
        // still runs.
        try {
            // The interstitial is loaded here so it can be shown later by the list click handler.
            FbGeneral.getInstance().loadFBInterstitial(Records.this);
            LinearLayout fbBanner1 = findViewById(R.id.fbBanner1);
            FbGeneral.getInstance().loadFbbannerWithLoader(Records.this, fbBanner1);
        } catch (Exception e) {}
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.home_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts CricketActivity as a new activity; this screen is not finished.
                startActivity(new Intent(Records.this, CricketActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        ListView list_view = findViewById(R.id.list_view);

        // The order sets each position: tapping the first row gives position 0 and "Most Run", the
        // last gives 9 and "Best Bowling Economy".
        final String[] recordNames = new String[]{"Most Run", "Most Sixes", "Highest Scores", "Best Batting Strike Rate", "Most Fifties", "Most Centuries", "Fastest Fifties", "Fastest Centuries", "Most Wickets", "Best Bowling Economy"};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                 android.R.layout.simple_list_item_1, android.R.id.text1, recordNames);

        list_view.setAdapter(adapter);

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                final String Selected_item = recordNames[position];
                // Every branch stores the same tapped label, so input ends up equal to
                // recordNames[position] for any row.
                if (position == 0) {
                    input = Selected_item;
                } else if (position == 1) {
                    input = Selected_item;
                } else if (position == 2) {
                    input = Selected_item;
                } else if (position == 3) {
                    input = Selected_item;
                } else if (position == 4) {
                    input = Selected_item;
                } else if (position == 5) {
                    input = Selected_item;
                } else if (position == 6) {
                    input = Selected_item;
                } else if (position == 7) {
                    input = Selected_item;
                } else if (position == 8) {
                    input = Selected_item;
                } else {
                    input = Selected_item;
                }
                try {
                    // RPreviews opens only when FbGeneral invokes this callback; an exception from
                    // the call is swallowed.
                    FbGeneral.getInstance().displayFBInterstitial(Records.this,new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(Records.this, RPreviews.class);
                            intent.putExtra("Record Name", input);
                            // The receiver gets both the label and its list index.
                            intent.putExtra("Record_pos", position);
                            startActivity(intent);

                        }
                    });
                }catch (Exception e){}

            }

        });


    }

    /**
     * Written by the click handler and read later in the ad callback, so it holds the most
     * recently tapped label.
     */
    public String input;

}
