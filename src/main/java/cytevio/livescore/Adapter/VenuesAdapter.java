/*
 * Binds VenuesModel rows into venue_item views for a RecyclerView. Each holder finds its six views
 * once, and onBindViewHolder fills them from the model at that position. The list is held by
 * reference and is not copied.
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

import cytevio.livescore.Model.VenuesModel;
import cytevio.livetvMovies.showsguide.R;

public class VenuesAdapter extends RecyclerView.Adapter<VenuesAdapter.MyViewHolder> {
    private Context context;
    private List<VenuesModel> list;

    public VenuesAdapter(Context context, List<VenuesModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so RecyclerView adds the row itself with the parent's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.venue_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VenuesModel venue = list.get(position);
        // getImage returns a drawable resource id.
        holder.image.setImageResource(venue.getImage());
        holder.stadium.setText(venue.getStadium());
        holder.homeTeam.setText(venue.getHomeTeam());
        holder.country.setText(venue.getCountry());
        // Year and capacity are Strings, so setText shows them as text; an int passed here would
        // be looked up as a string resource id instead.
        holder.year.setText(venue.getYear());
        holder.capacity.setText(venue.getCapacity());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView stadium, homeTeam, country, year, capacity;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_venue);
            stadium = itemView.findViewById(R.id.tv_venue_stadium);
            homeTeam = itemView.findViewById(R.id.tv_venue_home);
            country = itemView.findViewById(R.id.tv_venue_country);
            year = itemView.findViewById(R.id.tv_venue_year);
            capacity = itemView.findViewById(R.id.tv_venue_capacity);
        }
    }
}
