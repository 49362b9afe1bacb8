/*
 * Shows a ranked list of RePreviewsM records in a RecyclerView, one records_preview_item row per
 * entry. Each row gets a 1-based rank, the top player name and the record text, and alternate rows
 * get the srh1 background. Both the inflater and the colour lookup use the context passed to the
 * two-argument constructor.
 */
package cytevio.livescore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cytevio.livescore.Model.RePreviewsM;
import cytevio.livetvMovies.showsguide.R;

public class RPreviewsAdpt  extends RecyclerView.Adapter<RPreviewsAdpt.MyViewHolder> {

    private Context context;
    private List<RePreviewsM> list;

    public RPreviewsAdpt() {
    }

    /**
     * The list is kept by reference, so getItemCount and onBindViewHolder read whatever the
     * caller's list holds at that moment.
     */
    public RPreviewsAdpt(Context context, List<RePreviewsM> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public RPreviewsAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.records_preview_item, parent, false);
        return new RPreviewsAdpt.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RPreviewsAdpt.MyViewHolder holder, int position) {

        // Rows with an even displayed rank get the srh1 background. These are positions 1, 3 and
        // 5; positions 0, 2 and 4 are cleared, as a reused row may carry it.
        if (((position + 1) % 2) == 0) {
            holder.itemView.setBackgroundColor(

                    context.getResources().getColor(R.color.srh1));
        } else {
            holder.itemView.setBackground(null);
        }
        // The rank is position + 1, so position 0 shows "1." and position 4 shows "5.".
        holder.Pos.setText((position + 1)+".");
        holder.textView1.setText(list.get(position).getTopPlayerName());
        holder.textView2.setText(list.get(position).getTopRecords());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        /**
         * Pos shows the rank, textView1 the player name and textView2 the record value.
         */
        public TextView textView1,Pos ,textView2;

        public MyViewHolder(View itemView) {
            super(itemView);
            Pos = itemView.findViewById(R.id.top_recorderPos);
            textView1 = itemView.findViewById(R.id.top_recorderName);
            textView2 = itemView.findViewById(R.id.record_score);

        }
    }
}
