/*
 * Displays VideoViewInfo search results in the row_videolist layout with its more button hidden,
 * showing each title, a Glide thumbnail loaded from the file path and a mm:ss duration. A row tap
 * goes to the ViewClickListener with the holder's current adapter position. A parse or argument
 * error during binding ends that bind early and shows an error toast.
 */
package syveto.androidex.extensionhdVideoplayer.c12Ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.c126d.VideoViewInfo;
import syveto.androidex.extensionhdVideoplayer.c12au.UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12in.ViewClickListener;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyView> {


    /**
     * May stay null; row taps are then ignored.
     */
    public ViewClickListener mListener;


    private static final String DEFAULT_DURATION = "00:00";



    /**
     * Shared with the caller, not copied, so changes the caller makes show up on the next bind.
     */
    private ArrayList<VideoViewInfo> mList_video;
    private Context mContext;





    public SearchAdapter(ArrayList<VideoViewInfo> list_video, Context mContext) {
        this.mList_video = list_video;
        this.mContext = mContext;

    }

    public void setOnItemClickListener(ViewClickListener listener) {
        mListener = listener;
    }



    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_videolist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyView myView, int position) {
        try {


            // Only the row tap is wired here, so the more button is hidden.
            myView.mImg_more.setVisibility(View.GONE);
            String title = mList_video.get(position).getTitle();
            myView.mTv_name.setText(title);
            Glide.with(mContext)
                    .load(mList_video.get(position).getFilePath())
                    .into(myView.mImg_thumb);
            String eDuration = mList_video.get(position).getDuration();
            if (eDuration != null) {
                // Integer.parseInt accepts only decimal text in int range: "90000" becomes 1
                // minute 30 seconds, "01:30". Any other text throws and skips the rest of this
                // bind, including the click listener.
                long millis = Integer.parseInt(eDuration);

                String dur = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.
                                toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                myView.mTv_total_duration.setText(dur);
            } else {
                myView.mTv_total_duration.setText(DEFAULT_DURATION);
            }


            myView.mCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.recyclerViewListClicked(v, myView.getAdapterPosition());
                    }
                }
            });



        } catch (NumberFormatException e) {
            e.printStackTrace();
            showErrorToast();
        } catch (IllegalArgumentException e){
            showErrorToast();
        }
    }


    @Override
    public int getItemCount() {
        return mList_video.size();
    }




    /**
     * Uses the same view ids as PrivateAdapter's holder, but has no checkbox.
     */
    class MyView extends RecyclerView.ViewHolder {
        public TextView mTv_name;
        public ImageView mImg_thumb;
        public LinearLayout mCv;
        public ImageView mImg_more;
        public TextView mTv_total_duration;

        MyView(View view) {
            super(view);
            mTv_name = view.findViewById(R.id.tv_row_videoList_name);
            mImg_thumb = view.findViewById(R.id.img_row_videoList_thumb);
            mCv = view.findViewById(R.id.cv_row_videoList);
            mImg_more = view.findViewById(R.id.img_row_more_videoList);
            mTv_total_duration = view.findViewById(R.id.tv_row_videoList_duration);

        }


    }


    public void showErrorToast() {
        UtilHelper.showToast(mContext, "Some error occurs");
    }



}
