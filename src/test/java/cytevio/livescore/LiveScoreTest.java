/*
 * Robolectric tests for the live score list and the scorecard screen, run against JSON served by a
 * small in-process HTTP server. The server starts once for the class and publishes its URL through
 * a system property. Its handler answers from whatever the static feed string holds at that
 * moment, and a latch can hold each answer back. Each test sets the feed, opens a screen, then
 * alternates short sleeps with main-looper idling until the request count and the progress dialog
 * show that the load has ended. The request counter is reset before each screen opens, so expected
 * counts are relative to that screen.
 */
package cytevio.livescore;

import static cytevio.livescore.CricketTest.row;
import static cytevio.livescore.CricketTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cytevio.livescore.Activity.ScoreClass.ScoreActivity;
import cytevio.livescore.Activity.ScoreClass.Scorecard;
import cytevio.livetvMovies.showsguide.R;

/**
 * The live score and scorecard against a feed served on 127.0.0.1, which the livescore.url
 * setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreTest {
    /**
     * A match from the kept series with two batsmen and two bowlers, so the list's shortened
     * details (both batsmen, first bowler only) can be told apart from the scorecard's full lists.
     */
    private static final String IPL_MATCH = "{\"match_id\":\"101\",\"series_name\":\"Indian Premier League 2020\","
            + "\"header\":{\"match_desc\":\"5th Match\",\"status\":\"MI won by 49 runs\"},"
            + "\"team1\":{\"s_name\":\"MI\"},\"team2\":{\"s_name\":\"CSK\"},"
            + "\"batsman\":[{\"name\":\"Rohit Sharma\",\"r\":\"80\",\"b\":\"54\",\"4s\":\"3\",\"6s\":\"6\"},"
            + "{\"name\":\"Suryakumar Yadav\",\"r\":\"47\",\"b\":\"28\",\"4s\":\"6\",\"6s\":\"1\"}],"
            + "\"bowler\":[{\"name\":\"Deepak Chahar\",\"o\":\"4\",\"m\":\"0\",\"r\":\"26\",\"w\":\"2\"},"
            + "{\"name\":\"Sam Curran\",\"o\":\"3\",\"m\":\"1\",\"r\":\"20\",\"w\":\"1\"}]}";
    /**
     * A match from another series, which the list must leave out; it has no batsman or bowler
     * arrays.
     */
    private static final String OTHER_SERIES = "{\"match_id\":\"202\",\"series_name\":\"Big Bash League\","
            + "\"header\":{\"match_desc\":\"1st Match\",\"status\":\"Live\"},\"team1\":{\"s_name\":\"SIX\"},\"team2\":{\"s_name\":\"THU\"}}";
    /**
     * A kept match with no batsman array and one bowler, so its row's details hold only the bowler
     * line.
     */
    private static final String NO_BATSMAN = "{\"match_id\":\"103\",\"series_name\":\"Indian Premier League 2020\","
            + "\"header\":{\"match_desc\":\"7th Match\",\"status\":\"Starts soon\"},\"team1\":{\"s_name\":\"KXIP\"},"
            + "\"team2\":{\"s_name\":\"SRH\"},\"bowler\":[{\"name\":\"Rashid Khan\",\"o\":\"1\",\"m\":\"0\",\"r\":\"4\",\"w\":\"0\"}]}";

    private static HttpServer server;
    /**
     * Written on the test thread and read on the server's handler thread, hence volatile; null
     * makes the handler close the connection without a response.
     */
    private static volatile String feed;
    /**
     * Incremented before the handler waits, so waitFor can see that a request was made while its
     * answer is still held.
     */
    private static final AtomicInteger requests = new AtomicInteger();
    /**
     * A latch of count 0 lets the handler pass at once; a test that swaps in a count of 1 stalls
     * each answer until countDown or the 5 s timeout.
     */
    private static volatile CountDownLatch hold = new CountDownLatch(0);

    @BeforeClass
    public static void serveFeed() throws Exception {
        // Port 0 takes any free port, which is read back below to build the URL; backlog 0 takes
        // the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/livematches.json", exchange -> {
            requests.incrementAndGet();
            try {
                // The timed await ends after 5 s even without a countDown, so the server thread
                // cannot hang on a latch that is never released.
                hold.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (feed == null) {
                exchange.close();
                return;
            }
            byte[] body = feed.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before any test builds an activity, so the property already holds the real port when
        // the screens load.
        System.setProperty("livescore.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/livematches.json");
    }

    @AfterClass
    public static void stopFeed() {
        server.stop(0);
    }

    /**
     * Wraps the given match objects in the top-level array: matches(A, B) gives {"matches":[A,B]},
     * and no arguments give an empty array.
     */
    private static String matches(String... matches) {
        return "{\"matches\":[" + String.join(",", matches) + "]}";
    }

    /** Lets Volley's background threads answer and the main looper deliver, for at most 5 s. */
    private static void waitFor(int expectedRequests) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s. The loop stops early only once the expected
        // number of requests has arrived and the latest progress dialog is no longer showing.
        for (int i = 0; i < 100 && (requests.get() < expectedRequests || ShadowProgressDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(50);
            // Runs what the network threads have posted to the main looper since the last round;
            // without this, responses never reach the activity.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ScoreActivity openScores() throws InterruptedException {
        // Reset before building, so the screen's first load brings the count to 1 whatever earlier
        // tests did.
        requests.set(0);
        ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        waitFor(1);
        return scores;
    }

    private static int background(View view, int id) {
        // The drawable resource the background was inflated from, so tests compare resource ids
        // rather than images.
        return shadowOf(view.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listKeepsOnlyIpl2020MatchesWithTheirLinesAndTeamIcons() throws Exception {
        // Three matches go in and two remain: OTHER_SERIES is dropped, and the two kept matches
        // stay in feed order.
        feed = matches(IPL_MATCH, OTHER_SERIES, NO_BATSMAN);
        ScoreActivity scores = openScores();
        RecyclerView list = scores.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // The header is match_desc, a space and a line break, then the two short team names: "5th
        // Match" + " \n" + "MI vs CSK".
        assertEquals("5th Match \nMI vs CSK", text(first, R.id.textViewHead));
        assertEquals("MI won by 49 runs", text(first, R.id.textViewDescription));
        // Both batsmen appear but only the first bowler, with lines joined by breaks and none at
        // the end.
        assertEquals("Rohit Sharma = Runs: 80. Balls: 54. 4s: 3. 6s: 6\n"
                + "Suryakumar Yadav = Runs: 47. Balls: 28. 4s: 6. 6s: 1\n"
                + "Deepak Chahar = Overs: 4. Maidens: 0. Runs: 26. Wickets: 2", text(first, R.id.textViewDetails));
        // Icons are chosen from the short team names: MI gives micon and CSK gives cskicon; KXIP
        // below gives kxiiicon.
        assertEquals(R.drawable.micon, background(first, R.id.team1ID));
        assertEquals(R.drawable.cskicon, background(first, R.id.team2ID));
        View second = row(list, 1);
        assertEquals("Rashid Khan = Overs: 1. Maidens: 0. Runs: 4. Wickets: 0", text(second, R.id.textViewDetails));
        assertEquals(R.drawable.kxiiicon, background(second, R.id.team1ID));
    }

    @Test
    public void refreshLoadsTheFeedAgain() throws Exception {
        feed = matches(OTHER_SERIES);
        ScoreActivity scores = openScores();
        RecyclerView list = scores.findViewById(R.id.recyclerView);
        // The first load had no kept match, so the adapter exists but holds no rows.
        assertEquals(0, list.getAdapter().getItemCount());
        feed = matches(IPL_MATCH);
        scores.findViewById(R.id.img_refresh).performClick();
        // The count is 2 because it was reset only when the screen opened, and the first load had
        // already made it 1.
        waitFor(2);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aFeedThatCannotBeReachedLeavesNoProgressDialog() throws Exception {
        feed = null;
        ScoreActivity scores = openScores();
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        // A failed load sets no adapter at all, unlike a feed with no kept matches, which sets an
        // empty one.
        assertEquals(null, ((RecyclerView) scores.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void leavingWhileTheFeedLoadsClosesTheDialogAndDropsTheAnswer() throws Exception {
        feed = matches(IPL_MATCH);
        hold = new CountDownLatch(1);
        ActivityController<ScoreActivity> controller = Robolectric.buildActivity(ScoreActivity.class).setup();
        // The activity is paused, stopped and destroyed while its answer is still held on the
        // server.
        controller.pause().stop().destroy();
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        hold.countDown();
        // Ten rounds of 50 ms give the late answer time to be posted and delivered.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No adapter means the late answer was dropped instead of filling the destroyed screen.
        assertEquals(null, ((RecyclerView) controller.get().findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void tapOpensTheScorecardWithEveryBatsmanAndBowler() throws Exception {
        // Match 101 is second here, so tapping row 1 shows that the intent carries the tapped
        // row's id and not the first row's.
        feed = matches(NO_BATSMAN, IPL_MATCH);
        ScoreActivity scores = openScores();
        row(scores.findViewById(R.id.recyclerView), 1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Scorecard.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("matchId"));

        requests.set(0);
        // Built from the captured intent, so the scorecard gets the same matchId extra and fetches
        // the feed itself.
        Activity card = Robolectric.buildActivity(Scorecard.class, intent).setup().get();
        waitFor(1);
        View screen = card.getWindow().getDecorView();
        assertEquals("5th Match \nMI vs CSK", text(screen, R.id.tv_scorecard_header));
        assertEquals("MI won by 49 runs", text(screen, R.id.tv_scorecard_status));
        // Unlike the list, the scorecard shows every batsman and every bowler, each line ending in
        // a line break.
        assertEquals("Rohit Sharma = Runs: 80. Balls: 54. 4s: 3. 6s: 6\n"
                + "Suryakumar Yadav = Runs: 47. Balls: 28. 4s: 6. 6s: 1\n", text(screen, R.id.tv_scorecard_batsmen));
        assertEquals("Deepak Chahar = Overs: 4. Maidens: 0. Runs: 26. Wickets: 2\n"
                + "Sam Curran = Overs: 3. Maidens: 1. Runs: 20. Wickets: 1\n", text(screen, R.id.tv_scorecard_bowlers));
        card.findViewById(R.id.img_back).performClick();
        assertTrue(card.isFinishing());
    }
}
