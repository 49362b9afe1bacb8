/*
 * Fills livescore_list_item rows from ListItem objects, binding the header, description and
 * details text on every row. The user string picks the mode. When it equals "CricketActivity", the
 * team-icon strip is shown, each team icon is chosen from its short name, and tapping the row
 * calls matchInfo to open Scorecard for that item's match id. For any other value the strip is
 * hidden and a tap does nothing.
 */
package cytevio.livescore.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cytevio.livescore.Activity.ScoreClass.Scorecard;
import cytevio.livescore.Model.ListItem;
import cytevio.livetvMovies.showsguide.R;

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ViewHolder> {

    private List<ListItem> listItems;
    private Context context;
    /**
     * onBindViewHolder and the click listener both call user.equals, so this must be non-null
     * before the first row is bound.
     */
    public String  user;

    public ScoreAdapter(List<ListItem> listItems, Context context,String user) {
        this.listItems = listItems;
        this.context = context;
        this.user=user;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows are inflated with the parent's context, not the stored one, and are not attached to
        // the parent here because RecyclerView adds them itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.livescore_list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ScoreAdapter.ViewHolder viewHolder, int i) {
        // Declared final so the click listener created below keeps this row's item, even after the
        // holder is reused for another position.
        final ListItem listItem = listItems.get(i);

        viewHolder.textViewHead.setText(listItem.getHeader());

        if(user.equals("CricketActivity")){
            viewHolder.lnr_item.setVisibility(View.VISIBLE);
            // A null short name makes setTeamIcons throw. Catching it here still lets the
            // description, click listener and details below be bound for this row.
            try {
                setTeamIcons(listItem,viewHolder);
            }catch (NullPointerException e) {
                e.printStackTrace();
            }catch(Exception e) {
                e.printStackTrace();
            }
            }else{
            // Only the strip's visibility changes in this mode, so team icons set during an
            // earlier cricket binding stay on the hidden views.
            viewHolder.lnr_item.setVisibility(View.GONE);
        }

        viewHolder.textViewDescription.setText(listItem.getDescription());
        // A new listener is set on every bind, so a recycled row always opens the match of the
        // item it currently shows.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(user.equals("CricketActivity")){
                    matchInfo(listItem);
                }



            }
        });

        viewHolder.textViewDetails.setText(listItem.getDetails());

    }

    /**
     * Each team's short name is matched on its own. A name outside these eight clears that team's
     * ImageView, which a reused row may still show.
     */
    private void setTeamIcons(ListItem listItem,ViewHolder viewholder){

        // The match is exact and case-sensitive. "MI" gives micon, while "mi" or " MI" matches
        // none of the eight, and the background is cleared.
        if(listItem.getShortname_tm1().equals("CSK")){
            viewholder.team1ID.setBackground(context.getResources().getDrawable(R.drawable.cskicon));
        }else if(listItem.getShortname_tm1().equals("MI")){
            viewholder.team1ID.setBackground(context.getResources().getDrawable(R.drawable.micon));
        }else if(listItem.getShortname_tm1().equals("KKR")){
            viewholder.team1ID.setBackground(context.getResources().getDrawable(R.drawable.kkricon));
        }else if(listItem.getShortname_tm1().equals("SRH")){
            viewholder.team1ID.setBackground(context.getResources().getDrawable(R.drawable.srhicon));
        }else if(listItem.getShortname_tm1().equals("RCB")){
            viewholder.team1ID.setBackground(context.getResources().getDrawable(R.drawable.rcbion));
        }else if(listItem.getShortname_tm1().equals("DC")){
            viewholder.team1ID.setBackground(context.getResources().getDrawable(R.drawable.dcicon));
        }else if(listItem.getShortname_tm1().equals("KXIP")){
            viewholder.team1ID.setBackground(context.getResources().getDrawable(R.drawable.kxiiicon));
        }else if(listItem.getShortname_tm1().equals("RR")){
            viewholder.team1ID.setBackground(context.getResources().getDrawable(R.drawable.rricon));
        }else{
            viewholder.team1ID.setBackground(null);
        }



        // Team 2 is resolved apart from team 1, so two rows with "CSK" on either side both get
        // cskicon. If only team 1's name is null, team 1's icon is already set before this line
        // throws.
        if(listItem.getShortname_tm2().equals("CSK")){
            viewholder.team2ID.setBackground(context.getResources().getDrawable(R.drawable.cskicon));
        }else if(listItem.getShortname_tm2().equals("MI")){
            viewholder.team2ID.setBackground(context.getResources().getDrawable(R.drawable.micon));
        }else if(listItem.getShortname_tm2().equals("KKR")){
            viewholder.team2ID.setBackground(context.getResources().getDrawable(R.drawable.kkricon));
        }else if(listItem.getShortname_tm2().equals("SRH")){
            viewholder.team2ID.setBackground(context.getResources().getDrawable(R.drawable.srhicon));
        }else if(listItem.getShortname_tm2().equals("RCB")){
            viewholder.team2ID.setBackground(context.getResources().getDrawable(R.drawable.rcbion));
        }else if(listItem.getShortname_tm2().equals("DC")){
            viewholder.team2ID.setBackground(context.getResources().getDrawable(R.drawable.dcicon));
        }else if(listItem.getShortname_tm2().equals("KXIP")){
            viewholder.team2ID.setBackground(context.getResources().getDrawable(R.drawable.kxiiicon));
        }else if(listItem.getShortname_tm2().equals("RR")){
            viewholder.team2ID.setBackground(context.getResources().getDrawable(R.drawable.rricon));
        }else{
            viewholder.team2ID.setBackground(null);
        }


    }

    /**
     * Starts Scorecard with the match id as the only extra, under the key "matchId".
     */
    public void matchInfo(final ListItem listItem){
        Intent intent = new Intent(context, Scorecard.class);
        intent.putExtra("matchId",listItem.getMatchId());
        // The stored context need not be an Activity, and starting an activity from a non-Activity
        // context without FLAG_ACTIVITY_NEW_TASK throws an AndroidRuntimeException.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    public int getItemCount() {
        return listItems.size();
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. The views are
     * looked up once here, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewHead;
        public TextView textViewDescription;
        public TextView textViewDetails;
        public LinearLayout linearLayout;
        public LinearLayout  lnr_item;
        /**
         * These are package-private; setTeamIcons uses them directly.
         */
        ImageView team2ID,team1ID;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewHead = itemView.findViewById(R.id.textViewHead);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
            textViewDetails = itemView.findViewById(R.id.textViewDetails);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            lnr_item= itemView.findViewById(R.id.lnr_item);
           team2ID= itemView.findViewById(R.id.team2ID);
            team1ID= itemView.findViewById(R.id.team1ID);

        }
    }
}
