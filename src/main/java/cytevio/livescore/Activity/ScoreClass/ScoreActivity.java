/*
 * Fetches a live-matches JSON feed, keeps only the matches of one named series and shows them as
 * score cards in a list. onCreate sets up the views through findId, starts ad loading, then calls
 * jsonParse, and the refresh button calls jsonParse again. jsonParse clears the shared listItems,
 * shows a progress dialog and queues a GET request on rq. Its response callback builds ListItem
 * rows and installs a fresh ScoreAdapter. onDestroy cancels requests tagged with this activity and
 * stops the queue, so findId must run before any jsonParse call.
 */
package cytevio.livescore.Activity.ScoreClass;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import cytevio.livescore.Adapter.ScoreAdapter;
import cytevio.livescore.Model.ListItem;
import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreActivity extends AppCompatActivity {
    private RequestQueue rq;


    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public List<ListItem> listItems;
    RelativeLayout img_refresh;

    /**
     * Read once when the class loads: the livescore.url system property, when set, replaces the
     * built-in feed address.
     */
    static final String url = System.getProperty("livescore.url", "https://mapps.cricbuzz.com/cbzios/match/livematches.json");

    Handler mHandler;
    private ProgressDialog mProgressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_score);

        // Must run before the listener below and before jsonParse, since both use img_refresh,
        // listItems and rq, which findId assigns.
        findId();

        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jsonParse();
            }
        });

        // Any exception from ad setup is swallowed, so the score list still loads without ads.
        try {
            FbGeneral.getInstance().loadFBInterstitial(this);
            NativeAdLayout fbNativeView = findViewById(R.id.fbNativeLarge);
            FbGeneral.getInstance().loadFbAdNativeWithLoader(this, fbNativeView);
        } catch (Exception ex) {
            // Ad loading failures are ignored
        }

        jsonParse();
    }

    private void findId() {
        recyclerView = findViewById(R.id.recyclerView);
        img_refresh = findViewById(R.id.img_refresh);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list is created once here and reused by every jsonParse call, and each new adapter
        // is given this same list object.
        listItems = new ArrayList<>();
        rq = Volley.newRequestQueue(this);
    }

    public void jsonParse() {
        // Clearing and notifying first empties the visible list while the new request is in
        // flight, so the adapter does not keep reporting the old row count against an emptied
        // list.
        if (listItems.size() != 0) {
            listItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Kept in a field so onDestroy can close the dialog shown last, while the callbacks
        // dismiss the final local that belongs to their own request.
        mProgressDialog = progressDialog;
        progressDialog.setMessage("Loading Current Series...");
        progressDialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    JSONArray jsonArray = response.getJSONArray("matches");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);


                        // Only matches whose series_name equals this exact string become rows, and
                        // every other match is skipped.
                        if (jsonObject.getString("series_name").equals("Indian Premier League 2020")) {

                            // Joins the match description and both team short names: description
                            // "Final" with teams "AB" and "CD" gives "Final \nAB vs CD".
                            String header = jsonObject.getJSONObject("header").getString("match_desc") + " \n" + jsonObject.getJSONObject("team1").getString("s_name") + " vs " + jsonObject.getJSONObject("team2").getString("s_name");
                            String status = jsonObject.getJSONObject("header").getString("status");
                            String matchId = jsonObject.getString("match_id");
                            String details = "";

                            if (jsonObject.has("batsman")) {
                                JSONArray jsonArray1 = jsonObject.getJSONArray("batsman");
                                Log.d("MyApp", jsonArray1.toString());
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    // Each batsman adds one line: name X with r 45, b 30, 4s 5 and
                                    // 6s 2 gives "X = Runs: 45. Balls: 30. 4s: 5. 6s: 2" followed
                                    // by a newline.
                                    details = details + jsonArray1.getJSONObject(j).getString("name") + " = Runs: " + jsonArray1.getJSONObject(j).getString("r") + ". Balls: " + jsonArray1.getJSONObject(j).getString("b") + ". 4s: " + jsonArray1.getJSONObject(j).getString("4s") + ". 6s: " + jsonArray1.getJSONObject(j).getString("6s") + "\n";
                                }
                            }


                            if (jsonObject.has("bowler") && jsonObject.getJSONArray("bowler").length() > 0) {
                                // Only the first bowler entry is used; an empty "bowler" array
                                // adds no bowler line.
                                JSONObject jsonObject1 = jsonObject.getJSONArray("bowler").getJSONObject(0);

                                // The bowler text gets no trailing newline, so it always ends the
                                // details string.
                                details = details + jsonObject1.getString("name") + " = Overs: " + jsonObject1.getString("o") + ". Maidens: " + jsonObject1.getString("m") + ". Runs: " + jsonObject1.getString("r") + ". Wickets: " + jsonObject1.getString("w");

                            }


                            ListItem listItem = new ListItem(
                                    header,
                                    status,
                                    matchId,
                                    details
                            );
                            // The short names are stored again separately, even though they
                            // already appear inside the header text.
                            listItem.setShortname_tm1(jsonObject.getJSONObject("team1").getString("s_name"));
                            listItem.setShortname_tm2(jsonObject.getJSONObject("team2").getString("s_name"));
                            listItems.add(listItem);

                        }


                    }

                    // A new adapter is built after every successful response. A missing key in any
                    // matching entry throws JSONException, which skips the rest of the loop and
                    // this assignment, so rows added before the bad entry are not shown.
                    adapter = new ScoreAdapter(listItems, getApplicationContext(), "CricketActivity");
                    recyclerView.setAdapter(adapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure only the dialog is closed, and the list stays empty
                // as cleared at the start of jsonParse.
                progressDialog.dismiss();
                error.printStackTrace();
            }
        });
        // Volley delivers both callbacks on the main thread, which is why they can dismiss the
        // dialog and set the adapter directly. The tag lets onDestroy cancel the request.
        jsonObjectRequest.setTag(this);
        rq.add(jsonObjectRequest);
    }

    /**
     * A request still pending is cancelled, so no callback reaches this screen once it is gone,
     * its dialog is closed, and the queue's threads end.
     */
    @Override
    protected void onDestroy() {
        rq.cancelAll(this);
        rq.stop();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    public final Runnable m_Runnable = new Runnable() {
        @Override
        public void run() {
            // Each run posts this same runnable again after 10000 ms, so once started it repeats
            // every ten seconds until it is removed from the handler.
            mHandler.postDelayed(m_Runnable, 10000);
        }
    };

}
