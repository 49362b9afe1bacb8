/*
 * Shows one team's squad. onCreate sets the full-screen squad layout, puts a banner ad into
 * fbBanner1 and wires the back and home controls. It then turns the "Team" extra into an index and
 * uses that index for both the title and the list. TEAMS, TEAM_NAMES and SQUADS are parallel
 * arrays read only through that one index, so an entry added to one needs its partners at the same
 * position in the other two. The squad appears as plain one-line rows through an ArrayAdapter over
 * the fixed array.
 */
package cytevio.livescore.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.FbGeneral;

/**
 * The 2020 squad of the team whose short code arrives as "Team" (CSK, MI, KKR, SRH, RCB, DC, KXIP
 * or RR), under the team's name.
 */
public class MListActivity extends AppCompatActivity {
    /**
     * Codes are matched exactly, case included, against the extra; the position of a code here is
     * the key into the other two arrays.
     */
    private static final String[] TEAMS = {"CSK", "MI", "KKR", "SRH", "RCB", "DC", "KXIP", "RR"};
    /**
     * Same order as TEAMS: index 0 is CSK's name and index 7 is RR's.
     */
    private static final String[] TEAM_NAMES = {"Chennai Super Kings", "Mumbai Indians", "Kolkata Knight Riders",
            "Sunrisers Hyderabad", "Royal Challengers Bangalore", "Delhi Capitals", "Kings XI Punjab", "Rajasthan Royals"};
    /**
     * One row per team in TEAMS order. Rows differ in length: the first holds 20 names and the
     * rest 18, and the adapter shows however many a row holds.
     */
    private static final String[][] SQUADS = {
            {"MS Dhoni (c)", "Suresh Raina", "Ambati Rayudu", "Faf du Plessis", "Shane Watson", "Ravindra Jadeja", "Dwayne Bravo",
                    "Kedar Jadhav", "Sam Curran", "Deepak Chahar", "Shardul Thakur", "Imran Tahir", "Piyush Chawla", "Josh Hazlewood",
                    "Ruturaj Gaikwad", "Karn Sharma", "Lungi Ngidi", "Mitchell Santner", "Murali Vijay", "N Jagadeesan"},
            {"Rohit Sharma (c)", "Quinton de Kock", "Suryakumar Yadav", "Ishan Kishan", "Hardik Pandya", "Kieron Pollard",
                    "Krunal Pandya", "Jasprit Bumrah", "Trent Boult", "Rahul Chahar", "James Pattinson", "Nathan Coulter-Nile",
                    "Chris Lynn", "Saurabh Tiwary", "Jayant Yadav", "Anukul Roy", "Dhawal Kulkarni", "Mitchell McClenaghan"},
            {"Dinesh Karthik (c)", "Eoin Morgan", "Shubman Gill", "Andre Russell", "Sunil Narine", "Nitish Rana", "Pat Cummins",
                    "Kuldeep Yadav", "Varun Chakravarthy", "Lockie Ferguson", "Prasidh Krishna", "Kamlesh Nagarkoti",
                    "Shivam Mavi", "Rahul Tripathi", "Tom Banton", "Rinku Singh", "Sandeep Warrier", "Siddhesh Lad"},
            {"David Warner (c)", "Kane Williamson", "Jonny Bairstow", "Manish Pandey", "Vijay Shankar", "Rashid Khan",
                    "Bhuvneshwar Kumar", "Sandeep Sharma", "T Natarajan", "Khaleel Ahmed", "Jason Holder", "Mohammad Nabi",
                    "Priyam Garg", "Abdul Samad", "Abhishek Sharma", "Wriddhiman Saha", "Shahbaz Nadeem", "Siddarth Kaul"},
            {"Virat Kohli (c)", "AB de Villiers", "Aaron Finch", "Devdutt Padikkal", "Parthiv Patel", "Moeen Ali", "Chris Morris",
                    "Washington Sundar", "Shivam Dube", "Yuzvendra Chahal", "Navdeep Saini", "Mohammed Siraj", "Umesh Yadav",
                    "Dale Steyn", "Isuru Udana", "Adam Zampa", "Gurkeerat Singh Mann", "Pavan Negi"},
            {"Shreyas Iyer (c)", "Shikhar Dhawan", "Prithvi Shaw", "Rishabh Pant", "Ajinkya Rahane", "Marcus Stoinis",
                    "Shimron Hetmyer", "Alex Carey", "Axar Patel", "Ravichandran Ashwin", "Kagiso Rabada", "Anrich Nortje",
                    "Ishant Sharma", "Amit Mishra", "Harshal Patel", "Avesh Khan", "Mohit Sharma", "Daniel Sams"},
            {"KL Rahul (c)", "Mayank Agarwal", "Chris Gayle", "Glenn Maxwell", "Nicholas Pooran", "Karun Nair", "Mandeep Singh",
                    "Sarfaraz Khan", "James Neesham", "Krishnappa Gowtham", "Mohammed Shami", "Sheldon Cottrell", "Chris Jordan",
                    "Ravi Bishnoi", "Murugan Ashwin", "Mujeeb Ur Rahman", "Arshdeep Singh", "Deepak Hooda"},
            {"Steve Smith (c)", "Jos Buttler", "Sanju Samson", "Ben Stokes", "Robin Uthappa", "Riyan Parag", "Rahul Tewatia",
                    "Jofra Archer", "Jaydev Unadkat", "Shreyas Gopal", "Ankit Rajpoot", "Kartik Tyagi", "Tom Curran",
                    "Andrew Tye", "David Miller", "Yashasvi Jaiswal", "Mahipal Lomror", "Manan Vohra"}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_squad);
        // Hides the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Any exception from the banner load is caught and dropped, so an ad failure leaves the
        // squad screen working without a banner.
        try {
            LinearLayout fbBanner1 = findViewById(R.id.fbBanner1);
            FbGeneral.getInstance().loadFbbannerWithLoader(this, fbBanner1);
        } catch (Exception e) {
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back behaves like the system back key and closes this screen.
                onBackPressed();
            }
        });
        findViewById(R.id.home_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CricketActivity with NEW_TASK; this screen is not finished here.
                startActivity(new Intent(MListActivity.this, CricketActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // indexOf compares with equals, so the extra must be one of the eight codes exactly. For
        // "KKR" it returns 2, which selects "Kolkata Knight Riders" below and the third squad row.
        int team = Arrays.asList(TEAMS).indexOf(getIntent().getStringExtra("Team"));
        ((TextView) findViewById(R.id.tv_team_name)).setText(TEAM_NAMES[team]);
        ListView listView = findViewById(R.id.list_view);
        // simple_list_item_1 gives one text row per name in SQUADS[team], in array order with the
        // captain first.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, SQUADS[team]));
    }
}
