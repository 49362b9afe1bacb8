/*
 * Builds the top-five list for one record category. After the full-screen layout, banner, back and
 * home setup, it sets the title from "Record Name" and picks a row of RECORDS by "Record_pos". It
 * wraps each player and figure pair in a RePreviewsM and hands that list to RPreviewsAdpt in a
 * vertical RecyclerView. The title and the chosen row come from separate extras, so the caller
 * keeps them in step.
 */
package cytevio.livescore.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cytevio.livescore.Adapter.RPreviewsAdpt;
import cytevio.livescore.Model.RePreviewsM;
import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.FbGeneral;

/**
 * The top five of one record category, chosen in Records by "Record_pos" (0 to 9, in the order of
 * Records' labels) and titled by "Record Name". The figures are the league's all-time records up
 * to the 2019 season.
 */
public class RPreviews extends AppCompatActivity {
    /**
     * Ten categories of five [player, figure] pairs each, best first. Figures are display text and
     * are never parsed, so "175*" or "6.55" pass through unchanged. A player may appear twice in
     * one category, as AB de Villiers does in the third.
     */
    private static final String[][][] RECORDS = {
            {{"Virat Kohli", "5412 Runs"}, {"Suresh Raina", "5368 Runs"}, {"Rohit Sharma", "4898 Runs"}, {"David Warner", "4706 Runs"}, {"Shikhar Dhawan", "4579 Runs"}},
            {{"Chris Gayle", "326 Sixes"}, {"AB de Villiers", "212 Sixes"}, {"MS Dhoni", "209 Sixes"}, {"Rohit Sharma", "194 Sixes"}, {"Suresh Raina", "194 Sixes"}},
            {{"Chris Gayle", "175*"}, {"Brendon McCullum", "158*"}, {"AB de Villiers", "133*"}, {"AB de Villiers", "129*"}, {"Chris Gayle", "128*"}},
            {{"Andre Russell", "186.41"}, {"Sunil Narine", "168.34"}, {"Rishabh Pant", "162.69"}, {"Glenn Maxwell", "161.13"}, {"Virender Sehwag", "155.44"}},
            {{"David Warner", "44 Fifties"}, {"Shikhar Dhawan", "39 Fifties"}, {"Suresh Raina", "38 Fifties"}, {"Gautam Gambhir", "36 Fifties"}, {"Rohit Sharma", "36 Fifties"}},
            {{"Chris Gayle", "6 Centuries"}, {"Virat Kohli", "5 Centuries"}, {"David Warner", "4 Centuries"}, {"Shane Watson", "4 Centuries"}, {"AB de Villiers", "3 Centuries"}},
            {{"KL Rahul", "14 Balls"}, {"Yusuf Pathan", "15 Balls"}, {"Sunil Narine", "15 Balls"}, {"Suresh Raina", "16 Balls"}, {"Chris Morris", "17 Balls"}},
            {{"Chris Gayle", "30 Balls"}, {"Yusuf Pathan", "37 Balls"}, {"David Miller", "38 Balls"}, {"Adam Gilchrist", "42 Balls"}, {"AB de Villiers", "43 Balls"}},
            {{"Lasith Malinga", "170 Wickets"}, {"Amit Mishra", "157 Wickets"}, {"Harbhajan Singh", "150 Wickets"}, {"Piyush Chawla", "150 Wickets"}, {"Dwayne Bravo", "147 Wickets"}},
            {{"Rashid Khan", "6.55"}, {"Anil Kumble", "6.57"}, {"Glenn McGrath", "6.61"}, {"Sunil Narine", "6.67"}, {"Dale Steyn", "6.91"}}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.records_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Exceptions from the banner load are swallowed, so the list still appears without an ad.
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
                startActivity(new Intent(RPreviews.this, CricketActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        ((TextView) findViewById(R.id.tv_record_name)).setText(getIntent().getStringExtra("Record Name"));
        // Built fresh on each onCreate in array order, so rank follows position: index 0 is first
        // place.
        List<RePreviewsM> list = new ArrayList<>();
        // A missing "Record_pos" defaults to 0, the first category. A value of 6 gives the row
        // that starts with KL Rahul at "14 Balls". Only 0 to 9 have rows.
        for (String[] record : RECORDS[getIntent().getIntExtra("Record_pos", 0)]) {
            list.add(new RePreviewsM(record[0], record[1]));
        }
        RecyclerView recyclerView = findViewById(R.id.rv_records);
        // RecyclerView lays out no items without a layout manager, so one is set along with the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RPreviewsAdpt(this, list));
    }
}
