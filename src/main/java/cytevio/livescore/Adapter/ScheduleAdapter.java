/*
 * Binds a list of ScheduleModel rows into schedule_item views for a RecyclerView.
 * onCreateViewHolder inflates one row, and MyViewHolder looks up its five views once.
 * onBindViewHolder then copies the model at a position into them. The list is held by reference,
 * and its size is read on each getItemCount.
 */
package cytevio.livescore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cytevio.livescore.Model.ScheduleModel;
import cytevio.livetvMovies.showsguide.R;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.MyViewHolder> {
    private Context context;
    private List<ScheduleModel> list;

    public ScheduleAdapter(Context context, List<ScheduleModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the parent's layout params
        // and RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.schedule_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ScheduleModel match = list.get(position);
        holder.matchName.setText(match.getMatchName());
        // The team icons are drawable resource ids and are set as images.
        holder.team1.setImageResource(match.getTeam1Icon());
        holder.team2.setImageResource(match.getTeam2Icon());
        holder.venue.setText(match.getVenue());
        holder.date.setText(match.getDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder, so binding does no view lookups.
         */
        public TextView matchName, venue, date;
        public ImageView team1, team2;

        public MyViewHolder(View itemView) {
            super(itemView);
            matchName = itemView.findViewById(R.id.tv_match_name);
            team1 = itemView.findViewById(R.id.img_team1);
            team2 = itemView.findViewById(R.id.img_team2);
            venue = itemView.findViewById(R.id.tv_match_venue);
            date = itemView.findViewById(R.id.tv_match_date);
        }
    }
}
