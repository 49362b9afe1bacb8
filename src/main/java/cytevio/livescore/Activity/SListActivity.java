/*
 * Shows a fixed match schedule in a vertical RecyclerView. onCreate sets the layout and
 * full-screen mode, asks FbGeneral to load a banner into fbBanner1, and wires the back and home
 * controls. It then calls addlist to build scheduleList in memory and setUpRecyclerView to hand
 * that list to a ScheduleAdapter. No data is loaded from outside: every row comes from the
 * constant entries written in addlist, and the back control ends the activity through
 * onBackPressed.
 */
package cytevio.livescore.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cytevio.livescore.Adapter.ScheduleAdapter;
import cytevio.livescore.Model.ScheduleModel;
import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;

public class SListActivity extends AppCompatActivity  {
    /**
     * Created in setUpRecyclerView and left public; it stays null until onCreate has reached that
     * call.
     */
    public ScheduleAdapter adapter;
    /**
     * Null until addlist runs; addlist assigns a new list on every call rather than clearing the
     * old one.
     */
    private List<ScheduleModel> scheduleList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedulelist_activity);
        // Passing FLAG_FULLSCREEN as both the value and the mask sets only that window flag and
        // leaves the other flags as they are, which hides the status bar while this screen is
        // shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Any exception from finding the banner container or from FbGeneral is caught and ignored,
        // so the rest of onCreate still runs and the schedule still appears, just without a
        // banner.
        try{

            // fbBanner1 is a LinearLayout inside schedulelist_activity; the container is handed to
            // FbGeneral, and nothing else in this class touches it afterwards.
            LinearLayout fbBanner1 = findViewById(R.id.fbBanner1);
            FbGeneral.getInstance().loadFbbannerWithLoader(this, fbBanner1);

            }catch(Exception e){}

        // Goes through onBackPressed, which here calls finish, so tapping the back image and
        // pressing the system back key end the activity in the same way.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SListActivity.this.onBackPressed();
            }
        });

        findViewById(R.id.home_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts CricketActivity on top without finishing this activity, so this schedule
                // screen stays in the back stack behind it.
                Intent intent = new Intent(SListActivity.this,CricketActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        // Order matters: addlist must fill scheduleList before setUpRecyclerView passes it to the
        // adapter. If the two calls are swapped, the adapter gets a null list.
        addlist();
        setUpRecyclerView();
    }

    /**
     * Builds sixty rows in display order: fifty-six numbered league matches followed by four
     * playoff rows. Each ScheduleModel gets a label, two drawable resource ids, a place string and
     * a date-and-time text, and the date text is a plain string that is not parsed here. Because a
     * new list is assigned, calling this after setUpRecyclerView leaves the adapter holding the
     * list it was given earlier until a new adapter is made.
     */
    public void addlist() {
        scheduleList = new ArrayList<>();
        scheduleList.add(new ScheduleModel("1st Match",R.drawable.micon,R.drawable.cskicon,"UAE","19 September 2020, Saturday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("2nd Match",R.drawable.dcicon,R.drawable.kxiiicon,"UAE","20 September 2020, Sunday - 3:30 PM IST"));
        scheduleList.add(new ScheduleModel("3rd Match",R.drawable.rcbion,R.drawable.kkricon,"UAE","20 September 2020, Sunday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("4th Match",R.drawable.srhicon,R.drawable.micon,"UAE","21 September 2020, Monday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("5th Match",R.drawable.cskicon,R.drawable.rricon,"UAE","22 September 2020, Tuesday - 7:30  PM IST"));
        scheduleList.add(new ScheduleModel("6th Match",R.drawable.kkricon,R.drawable.dcicon,"UAE","23 September 2020, Wedneday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("7th Match",R.drawable.kxiiicon,R.drawable.srhicon,"UAE","24 September 2020, Thursday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("8th Match",R.drawable.micon,R.drawable.rcbion,"UAE","25 September 2020, Friday - 7:30 PM TST"));
        scheduleList.add(new ScheduleModel("9th Match",R.drawable.rricon,R.drawable.dcicon,"UAE","26 September 2020, Saturday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("10th Match",R.drawable.kkricon,R.drawable.cskicon,"UAE","27 September 2020, Sunday - 3:30 PM IST"));
        scheduleList.add(new ScheduleModel("11th Match",R.drawable.rcbion,R.drawable.srhicon,"UAE","27 September 2020, Sunday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("12th Match",R.drawable.kxiiicon,R.drawable.micon,"UAE, ","28 September 2020, Monday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("13th Match",R.drawable.rricon,R.drawable.kkricon,"UAE","29 September 2020, Tuesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("14th Match",R.drawable.dcicon,R.drawable.rcbion,"UAE","30 September 2020, Wednesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("15th Match",R.drawable.cskicon,R.drawable.kxiiicon,"UAE","1 October 2020, Thursday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("16th Match",R.drawable.srhicon,R.drawable.rricon,"UAE","2 October 2020, Friday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("17th Match",R.drawable.kkricon,R.drawable.micon,"UAE","3 October 2020, Saturday -7:30 PM IST"));
        scheduleList.add(new ScheduleModel("18th Match",R.drawable.dcicon,R.drawable.cskicon,"UAE","4 October 2020, Sunday, 3:30 PM IST"));
        scheduleList.add(new ScheduleModel("19th Match",R.drawable.kxiiicon,R.drawable.rcbion,"UAE","4 October 2020, Sunday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("20th Match",R.drawable.micon,R.drawable.rricon,"UAE","5 October 2020, Monday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("21st Match",R.drawable.srhicon,R.drawable.kkricon,"UAE","6 October 2020, Tuesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("22th Match",R.drawable.kxiiicon,R.drawable.cskicon,"UAE","7 October 2020, Wednesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("23rd Match",R.drawable.rcbion,R.drawable.rricon,"UAE","8 October 2020, Thursday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("24h Match",R.drawable.dcicon,R.drawable.kkricon,"UAE","9 October 2020, Friday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("25th Match",R.drawable.cskicon,R.drawable.srhicon,"UAE","10 October 2020, Saturday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("26th Match",R.drawable.micon,R.drawable.kxiiicon,"UAE","11 October 2020, Sunday - 3:30 PM IST"));
        scheduleList.add(new ScheduleModel("27th Match",R.drawable.rricon,R.drawable.srhicon,"UAE","11 October 2020, Sunday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("28th Match",R.drawable.rcbion,R.drawable.dcicon,"UAE","12 October 2020, Monday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("29th Match",R.drawable.kkricon,R.drawable.kxiiicon,"UAE","13 October 2020, Tuesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("30th Match",R.drawable.cskicon,R.drawable.micon,"UAE","14 October 2020, wednesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("31st Match",R.drawable.rricon,R.drawable.rcbion,"UAE","15 October 2020, Thursday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("32nd Match",R.drawable.kxiiicon,R.drawable.kkricon,"UAE","16 October 2020, Friday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("33rd Match",R.drawable.srhicon,R.drawable.dcicon,"UAE","17 October 2020, Saturday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("34th Match",R.drawable.cskicon,R.drawable.rcbion,"UAE","18 October 2020, Sunday - 3:30 PM IST"));
        scheduleList.add(new ScheduleModel("35th Match",R.drawable.micon,R.drawable.kkricon,"UAE","18 October 2020, Sunday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("36th Match",R.drawable.rricon,R.drawable.kxiiicon,"UAE","19 October 2020, Monday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("37th Match",R.drawable.srhicon,R.drawable.cskicon,"UAE","20 October 2020, Tuesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("38th Match",R.drawable.micon,R.drawable.dcicon,"UAE","21 October 2020, Wednesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("39th Match",R.drawable.kkricon,R.drawable.rricon,"UAE","22 October 2020, Thursday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("40th Match",R.drawable.rcbion,R.drawable.kxiiicon,"UAE","23 October 2020, Friday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("41th Match",R.drawable.dcicon,R.drawable.srhicon,"UAE","24 October 2020, Saturday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("42th Match",R.drawable.rricon,R.drawable.cskicon,"UAE","25 October 2020, Sunday - 3:30 PM IST"));
        scheduleList.add(new ScheduleModel("43th Match",R.drawable.srhicon,R.drawable.rcbion,"UAE","25 October 2020, Sunday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("44th Match",R.drawable.dcicon,R.drawable.micon,"UAE","26 October 2020, Monday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("45th Match",R.drawable.cskicon,R.drawable.kkricon,"UAE","27 October 2020, Tuesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("46th Match",R.drawable.kxiiicon,R.drawable.rricon,"UAE","28 October 2020, Wednesday - 4:00 PM IST"));
        scheduleList.add(new ScheduleModel("47th Match",R.drawable.micon,R.drawable.srhicon,"UAE","29 October 2020, Thursday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("48th Match",R.drawable.cskicon,R.drawable.dcicon,"UAE","30 October 2020, Friday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("49th Match",R.drawable.kkricon,R.drawable.rcbion,"UAE","31 October 2020, Saturday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("50th Match",R.drawable.rricon,R.drawable.micon,"UAE","1 November 2020, Sunday - 3:30 PM IST"));
        scheduleList.add(new ScheduleModel("51st Match",R.drawable.srhicon,R.drawable.kxiiicon,"UAE","1 November 2020, Sunday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("52nd Match",R.drawable.dcicon,R.drawable.rricon,"UAE","2 November 2020, Monday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("53rd Match",R.drawable.rcbion,R.drawable.cskicon,"UAE","3 November 2020, Tuesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("54th Match",R.drawable.kkricon,R.drawable.srhicon,"UAE","4 November 2020, Wednesday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("55th Match",R.drawable.kxiiicon,R.drawable.dcicon,"UAE","5 November 2020, Thursday - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("56th Match",R.drawable.rcbion,R.drawable.micon,"UAE","6 November 2020, Friday - 7:30 PM IST"));
        // The playoff rows use the help and ic_help drawables instead of team icons, swapping
        // their order from one row to the next, and three of them carry TBD text in place of a
        // day.
        scheduleList.add(new ScheduleModel("Qualifier-1",R.drawable.help,R.drawable.ic_help,"UAE","TBD, TBD - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("Eliminator",R.drawable.ic_help,R.drawable.help,"UAE","TBD, TBD - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("Qualifier-2",R.drawable.help,R.drawable.ic_help,"UAE","TBD, TBD - 7:30 PM IST"));
        scheduleList.add(new ScheduleModel("FINAL",R.drawable.ic_help,R.drawable.help,"UAE","10 November 2020, Sunday - 7:30 PM IST"));


    }

    /**
     * The RecyclerView is looked up by id on each call, and a fresh ScheduleAdapter is built from
     * scheduleList as it stands at this moment. A LinearLayoutManager lays items out top to bottom
     * in adapter order, so the order of the adds in addlist decides the order on screen.
     */
    public void setUpRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recylerviewID);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // changes to the items do not force a relayout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linear = new LinearLayoutManager(this);
        // The adapter receives this activity as its context and the same list reference that
        // scheduleList holds.
        adapter = new ScheduleAdapter(this, scheduleList);
        recyclerView.setLayoutManager(linear);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Calls finish directly instead of the default back handling, so pressing back closes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
