/*
 * Robolectric tests of the cricket section: home buttons and the screens they open, the schedule
 * list, team squads, season winners, venues and record top-five lists. Each test builds an
 * activity through setup, acts on its views, and checks the next started intent or the text and
 * drawables of list rows. The helpers force a layout pass so that RecyclerView and ListView create
 * their rows, and they pop one started intent from the shadow on each call.
 */
package cytevio.livescore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cytevio.livescore.Activity.CricketActivity;
import cytevio.livescore.Activity.MListActivity;
import cytevio.livescore.Activity.RPreviews;
import cytevio.livescore.Activity.Records;
import cytevio.livescore.Activity.SListActivity;
import cytevio.livescore.Activity.ScoreClass.ScoreActivity;
import cytevio.livescore.Activity.TMemberAct;
import cytevio.livescore.Activity.Venues;
import cytevio.livescore.Activity.WiList;
import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.c125Ac.AllMainActs;

@RunWith(RobolectricTestRunner.class)
public class CricketTest {

    /**
     * Each call removes the next queued intent, so calls must follow the clicks in order; if no
     * activity was started, the result is null and the test throws.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A fixed 1080-pixel width and a height of at most 20000 let lists lay out far more rows than
     * a real screen would.
     */
    static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /**
     * Scrolling first and then laying out makes the row at that position bound; a row that was
     * never laid out would have no holder, and this would throw.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Compares drawables by the resource id they were loaded from, since the Drawable objects
     * themselves are not comparable.
     */
    private static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cricketHomeButtonsOpenTheirScreensAndBackGoesHome() {
        CricketActivity home = Robolectric.buildActivity(CricketActivity.class).setup().get();
        // Buttons and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] buttons = {R.id.btn_scheduale, R.id.btn_team, R.id.btn_livescore, R.id.btn_winner, R.id.btn_venue, R.id.btn_record};
        Class<?>[] screens = {SListActivity.class, TMemberAct.class, ScoreActivity.class, WiList.class, Venues.class, Records.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
        // The ad opens a view intent, not a screen of this app.
        home.findViewById(R.id.hd_trending_ad).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        // Back on the home screen starts AllMainActs instead of only finishing.
        home.onBackPressed();
        assertEquals(AllMainActs.class.getName(), started(home));
    }

    @Test
    public void scheduleListsSixtyMatchesWithTheirIcons() {
        SListActivity schedule = Robolectric.buildActivity(SListActivity.class).setup().get();
        RecyclerView list = schedule.findViewById(R.id.recylerviewID);
        assertEquals(60, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("1st Match", text(first, R.id.tv_match_name));
        assertEquals(R.drawable.micon, image(first, R.id.img_team1));
        assertEquals(R.drawable.cskicon, image(first, R.id.img_team2));
        assertEquals("UAE", text(first, R.id.tv_match_venue));
        assertEquals("19 September 2020, Saturday - 7:30 PM IST", text(first, R.id.tv_match_date));
        // The index is the count minus one, so this is the final row of the sixty.
        View last = row(list, 59);
        assertEquals("FINAL", text(last, R.id.tv_match_name));
        assertEquals(R.drawable.ic_help, image(last, R.id.img_team1));
    }

    @Test
    public void eachTeamButtonOpensThatTeamsSquad() {
        // The buttons, codes and names arrays line up by index, one entry per team.
        int[] buttons = {R.id.btn_chennai, R.id.btn_mumbhai, R.id.btn_kolkata, R.id.btn_hyder, R.id.btn_royal,
                R.id.btn_delhi, R.id.btn_kings, R.id.btn_rajsthan};
        String[] codes = {"CSK", "MI", "KKR", "SRH", "RCB", "DC", "KXIP", "RR"};
        String[] names = {"Chennai Super Kings", "Mumbai Indians", "Kolkata Knight Riders", "Sunrisers Hyderabad",
                "Royal Challengers Bangalore", "Delhi Capitals", "Kings XI Punjab", "Rajasthan Royals"};
        TMemberAct teams = Robolectric.buildActivity(TMemberAct.class).setup().get();
        for (int i = 0; i < buttons.length; i++) {
            teams.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(teams).getNextStartedActivity();
            assertEquals(MListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(codes[i], intent.getStringExtra("Team"));
            // Building the squad screen from the captured intent checks that the Team extra is
            // enough to pick the heading.
            MListActivity squad = Robolectric.buildActivity(MListActivity.class, intent).setup().get();
            assertEquals(names[i], text(squad.getWindow().getDecorView(), R.id.tv_team_name));
        }
        // A hand-made intent with only the Team extra checks the first player of one squad.
        Intent csk = new Intent().putExtra("Team", "CSK");
        ListView squad = Robolectric.buildActivity(MListActivity.class, csk).setup().get().findViewById(R.id.list_view);
        assertEquals("MS Dhoni (c)", squad.getAdapter().getItem(0));
    }

    @Test
    public void winnersListEverySeasonFrom2008To2019() {
        ListView winners = Robolectric.buildActivity(WiList.class).setup().get().findViewById(R.id.list_view);
        // Twelve seasons, so the last one is at index 11.
        assertEquals(12, winners.getAdapter().getCount());
        assertEquals("2008  Rajasthan Royals", winners.getAdapter().getItem(0));
        assertEquals("2019  Mumbai Indians", winners.getAdapter().getItem(11));
    }

    @Test
    public void venuesShowAllTheirFields() {
        RecyclerView list = Robolectric.buildActivity(Venues.class).setup().get().findViewById(R.id.veneusRecylerView);
        assertEquals(5, list.getAdapter().getItemCount());
        View third = row(list, 2);
        assertEquals(R.drawable.stadium3_ma, image(third, R.id.img_venue));
        assertEquals("Sharjah Cricket Stadium", text(third, R.id.tv_venue_stadium));
        assertEquals("Chennai Super Kings", text(third, R.id.tv_venue_home));
        assertEquals("UAE", text(third, R.id.tv_venue_country));
        assertEquals("1982", text(third, R.id.tv_venue_year));
        assertEquals("17,000", text(third, R.id.tv_venue_capacity));
    }

    @Test
    public void eachRecordCategoryOpensItsOwnTopFive() {
        Records records = Robolectric.buildActivity(Records.class).setup().get();
        ListView categories = records.findViewById(R.id.list_view);
        // Without this layout pass the ListView has no child views, and getChildAt would return
        // null.
        laidOut(categories);
        // Clicks the second category, with position 1 and id 1.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(RPreviews.class.getName(), intent.getComponent().getClassName());
        assertEquals("Most Sixes", intent.getStringExtra("Record Name"));

        RPreviews preview = Robolectric.buildActivity(RPreviews.class, intent).setup().get();
        assertEquals("Most Sixes", text(preview.getWindow().getDecorView(), R.id.tv_record_name));
        RecyclerView top = preview.findViewById(R.id.rv_records);
        assertEquals(5, top.getAdapter().getItemCount());
        View first = row(top, 0);
        assertEquals("1.", text(first, R.id.top_recorderPos));
        assertEquals("Chris Gayle", text(first, R.id.top_recorderName));
        assertEquals("326 Sixes", text(first, R.id.record_score));

        // A hand-made intent with both extras opens the preview directly, without going through
        // Records; its first row must read 170 Wickets.
        Intent wickets = new Intent().putExtra("Record Name", "Most Wickets").putExtra("Record_pos", 8);
        RecyclerView bowlers = Robolectric.buildActivity(RPreviews.class, wickets).setup().get().findViewById(R.id.rv_records);
        assertEquals("170 Wickets", text(row(bowlers, 0), R.id.record_score));
    }
}
