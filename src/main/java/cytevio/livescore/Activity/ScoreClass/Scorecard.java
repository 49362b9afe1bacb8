/*
 * Fetches the whole live-matches feed once on create, finds the match whose "match_id" equals the
 * "matchId" extra, and fills four text views from it. loadScore owns the network side: it shows a
 * progress dialog and queues a tagged GET on a new Volley queue. When the response arrives, Volley
 * parses it on the main thread. showMatch only formats one match object. onDestroy relies on
 * loadScore having set both mQueue and mProgressDialog, which holds because onCreate always calls
 * it.
 */
package cytevio.livescore.Activity.ScoreClass;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cytevio.livetvMovies.showsguide.R;

/**
 * The full score of the match whose id arrives as "matchId", taken from the same live-matches feed
 * as ScoreActivity: header, status, every batsman and every bowler.
 */
public class Scorecard extends AppCompatActivity {
    /**
     * Created in loadScore and kept so onDestroy can cancel by tag and stop it.
     */
    private RequestQueue mQueue;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorecard);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadScore(getIntent().getStringExtra("matchId"));
    }

    /**
     * A null or unmatched id leaves every view as the layout has it, because equals never matches
     * and showMatch is not called.
     */
    private void loadScore(final String matchId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        mProgressDialog = progressDialog;
        progressDialog.setMessage("Loading Scorecard...");
        progressDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ScoreActivity.url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing, so the dialog closes even when the JSON lacks a key.
                progressDialog.dismiss();
                try {
                    JSONArray matches = response.getJSONArray("matches");
                    for (int i = 0; i < matches.length(); i++) {
                        // Every match with this id is shown in turn, so with duplicates the last
                        // one's text stays on screen. A JSONException anywhere ends the scan and
                        // is only printed.
                        if (matches.getJSONObject(i).getString("match_id").equals(matchId)) {
                            showMatch(matches.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                error.printStackTrace();
            }
        });
        // The activity is the tag that cancelAll in onDestroy uses to drop this request if the
        // screen closes first.
        request.setTag(this);
        mQueue = Volley.newRequestQueue(this);
        mQueue.add(request);
    }

    /**
     * As in ScoreActivity: a pending request is cancelled, its dialog closed and the queue stopped.
     */
    @Override
    protected void onDestroy() {
        mQueue.cancelAll(this);
        mQueue.stop();
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    private void showMatch(JSONObject match) throws JSONException {
        ((TextView) findViewById(R.id.tv_scorecard_header)).setText(match.getJSONObject("header").getString("match_desc")
                + " \n" + match.getJSONObject("team1").getString("s_name") + " vs " + match.getJSONObject("team2").getString("s_name"));
        ((TextView) findViewById(R.id.tv_scorecard_status)).setText(match.getJSONObject("header").getString("status"));
        String batsmen = "";
        // A match without a "batsman" array yields an empty array, and so an empty text view,
        // instead of an exception.
        JSONArray batsman = match.has("batsman") ? match.getJSONArray("batsman") : new JSONArray();
        for (int j = 0; j < batsman.length(); j++) {
            JSONObject b = batsman.getJSONObject(j);
            // Each batsman adds one line, and getString coerces numbers. A record with r 45, b 30,
            // 4s 4 and 6s 2 gives "Name = Runs: 45. Balls: 30. 4s: 4. 6s: 2" plus a newline. Any
            // missing key throws here, leaving both list views unset.
            batsmen = batsmen + b.getString("name") + " = Runs: " + b.getString("r") + ". Balls: " + b.getString("b")
                    + ". 4s: " + b.getString("4s") + ". 6s: " + b.getString("6s") + "\n";
        }
        String bowlers = "";
        JSONArray bowler = match.has("bowler") ? match.getJSONArray("bowler") : new JSONArray();
        for (int j = 0; j < bowler.length(); j++) {
            JSONObject b = bowler.getJSONObject(j);
            // Bowler lines follow the same pattern, with overs, maidens, runs and wickets.
            bowlers = bowlers + b.getString("name") + " = Overs: " + b.getString("o") + ". Maidens: " + b.getString("m")
                    + ". Runs: " + b.getString("r") + ". Wickets: " + b.getString("w") + "\n";
        }
        ((TextView) findViewById(R.id.tv_scorecard_batsmen)).setText(batsmen);
        ((TextView) findViewById(R.id.tv_scorecard_bowlers)).setText(bowlers);
    }
}
