/*
 * Shows a list of c12DatabseModel videos in a RecyclerView for the c12PrivateList activity, which
 * must be the context passed in because the constructor casts it. Each item's getType picks its
 * layout, and each bound row gets a name taken from its path, a Glide thumbnail and a mm:ss
 * duration. Row, long-press and more-button events go to the ViewClickListener with the holder's
 * current adapter position, while checkbox clicks go to the activity's prepareSelection. The
 * adapter shares the caller's list, so updateAdapter's removals change that list. The activity's
 * isInActionMode and mList_selected decide whether each bound row shows a checked box or the more
 * button.
 */
package syveto.androidex.extensionhdVideoplayer.c12Ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.AnylitcsApp;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12PrivateList;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12au.UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;
import syveto.androidex.extensionhdVideoplayer.c12in.ViewClickListener;

public class PrivateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set through setOnItemClickListener; row and more-button clicks are ignored while it is null.
     */
    public ViewClickListener mListener;

    private boolean isSwitchView = true;

    private static final String DEFAULT_DURATION = "00:00";

    /**
     * The caller's list itself, not a copy; getItemCount and each bind read it directly.
     */
    private ArrayList<c12DatabseModel> mList_video;
    private Context mContext;

    private SessionManager mManager;

    /**
     * The context cast to c12PrivateList; any other context type makes the constructor throw
     * ClassCastException.
     */
    public c12PrivateList mVideoList;

    private ArrayList<String> mListLocalAdImage;

    private ArrayList<String> mListCustomAdImgPath;
    private AnylitcsApp myAppClass;


    public PrivateAdapter(ArrayList<c12DatabseModel> list_video, Context mContext, boolean isSwitchView) {
        this.mList_video = list_video;
        this.mContext = mContext;
        mVideoList = (c12PrivateList) mContext;
        this.isSwitchView = isSwitchView;
        mListLocalAdImage = new ArrayList<>();
        mListCustomAdImgPath = new ArrayList<>();
        mManager = new SessionManager(mContext);
        // The application object must be an AnylitcsApp, or this cast throws.
        myAppClass = (AnylitcsApp) mContext.getApplicationContext();
    }

    public void setOnItemClickListener(ViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout comes from each model's own type, not from isSwitchView; only the values 1 to
        // 4 have a layout in onCreateViewHolder.
        return mList_video.get(position).getType();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // types 1-3 use the list row, type 4 the grid item
        if (viewType == 1) {
            return new MyListViewHolder(inflater.inflate(R.layout.row_videolist, parent, false));
        } else if (viewType == 2) {
            return new MyListViewHolder(inflater.inflate(R.layout.row_videolist, parent, false));
        } else if (viewType == 3) {
            return new MyListViewHolder(inflater.inflate(R.layout.row_videolist, parent, false));
        } else if (viewType == 4) {
            return new MyListViewHolder(inflater.inflate(R.layout.item_layout_grid, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All four types bind the same way, so they differ only in the layout that was inflated.
        final int type = holder.getItemViewType();

        if (type == 1) {
            bindContent(position, holder);
        } else if (type == 2) {
            bindContent(position, holder);
        } else if (type == 3) {
            bindContent(position, holder);
        } else if (type == 4) {
            bindContent(position, holder);
        }
    }


    /**
     * Flips isSwitchView and returns the new value; when it was true, it becomes false and false
     * is returned.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }

    @SuppressLint("WrongConstant")
    private void bindContent(final int position, final RecyclerView.ViewHolder viewHolder) {
        try {
            // This cast holds because onCreateViewHolder only creates MyListViewHolder instances.
            final MyListViewHolder mVH = (MyListViewHolder) viewHolder;

            // getName() holds a path. The shown name drops the first character of the file name
            // and its extension, so ".clip.part.mp4" becomes "clip.part". A name with no dot after
            // its first character is shown whole.
            String path = mList_video.get(position).getName();
            File file = new File(path);
            String file_name = file.getName();
            file_name = file_name.substring(1);
            int dot = file_name.lastIndexOf(".");
            mVH.mTv_name.setText(dot < 0 ? file_name : file_name.substring(0, dot));
            // Glide loads the thumbnail from the video path asynchronously, so the image may
            // appear after the row is already shown.
            Glide.with(mContext)
                    .load(mList_video.get(position).getVideo_path())
                    .into(mVH.mImg_thumb);
            String eDuration = mList_video.get(position).getVideo_duration();
            if (eDuration != null && eDuration.matches("\\d+")) {
                // The duration is milliseconds as a decimal string; any other text shows as
                // DEFAULT_DURATION, like a missing one.
                long millis = Long.parseLong(eDuration);

                // Minutes are not wrapped at 60: 125000 ms gives 2 minutes and 125 - 120 = 5
                // seconds, so "02:05", while 3725000 ms gives "62:05".
                String dur = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.
                                toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                mVH.mTv_total_duration.setText(dur);
            } else {
                mVH.mTv_total_duration.setText(DEFAULT_DURATION);
            }


            // getAdapterPosition is read at click time, so the listener gets the row's current
            // position even if items moved after binding.
            mVH.mCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.recyclerViewListClicked(v, viewHolder.getAdapterPosition());
                    }
                }
            });
            // Returning true consumes the long press, so no ordinary click follows it.
            mVH.mCv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mListener.recyclerViewListLongClicked(v, viewHolder.getAdapterPosition());
                    return true;
                }
            });

            // The more button reports through the same callback as the row; the listener tells
            // them apart by the view it receives.
            mVH.mImg_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.recyclerViewListClicked(v, viewHolder.getAdapterPosition());
                    }
                }
            });

            // In action mode the box shows whether the activity, which tracks the selection
            // through prepareSelection, holds the row's video.
            if (mVideoList.isInActionMode) {
                mVH.mCheckBox.setVisibility(View.VISIBLE);
                // contains relies on c12DatabseModel's equals, so the selection tracks model
                // objects, not positions.
                mVH.mCheckBox.setChecked(mVideoList.mList_selected.contains(mList_video.get(position)));
                mVH.mImg_more.setVisibility(View.GONE);
            } else {
                mVH.mCheckBox.setVisibility(View.GONE);
                mVH.mImg_more.setVisibility(View.VISIBLE);
            }


        } catch (NumberFormatException e) {
            e.printStackTrace();
            showErrorToast();
        }
    }


    @Override
    public int getItemCount() {
        return mList_video.size();
    }


    /**
     * Removes each given model from the shared list by equals, the first match per model; it does
     * not notify the RecyclerView, so the caller has to refresh the adapter afterwards.
     */
    public void updateAdapter(ArrayList<c12DatabseModel> strings) {
        try {
            for (c12DatabseModel model : strings) {
                mList_video.remove(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }

    }


    /**
     * Holder for both the list and the grid layout, which must both contain these view ids.
     */
    class MyListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTv_name;
        public ImageView mImg_thumb;
        public LinearLayout mCv;
        public ImageView mImg_more;
        public TextView mTv_total_duration;
        public CheckBox mCheckBox;

        MyListViewHolder(View view) {
            super(view);
            mTv_name = view.findViewById(R.id.tv_row_videoList_name);
            mImg_thumb = view.findViewById(R.id.img_row_videoList_thumb);
            mCv = view.findViewById(R.id.cv_row_videoList);
            mImg_more = view.findViewById(R.id.img_row_more_videoList);
            mTv_total_duration = view.findViewById(R.id.tv_row_videoList_duration);
            mCheckBox = view.findViewById(R.id.ckb_row_videoList);
            // The holder handles checkbox clicks itself, so they reach the activity and never
            // mListener.
            mCheckBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // Passes the checkbox view and its current position; the activity updates its
                // selection, and the next bind reads that selection back.
                mVideoList.prepareSelection(view, getAdapterPosition());
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast();
            }

        }
    }


    /**
     * Shows one fixed message for every failure caught in this adapter.
     */
    public void showErrorToast() {
        UtilHelper.showToast(mContext, "Some error occurs");
    }

    /**
     * Saves data_string through SessionManager.setDataForSend first, then starts a VIEW intent on
     * the store details page for package_name.
     */
    private void setDataAndOpenStore(String data_string, String package_name) {
        mManager.setDataForSend(data_string);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + package_name));
        mContext.startActivity(i);
    }

    /**
     * Joins the parts with slashes and a fixed trailing "2", so pkg "a.b" and uid "u1" give
     * "a.b/u1/2"; returns null if either part is null.
     */
    private String pullTogetherString(String uid, String pkg) {
        if (uid != null && pkg != null) {
            return pkg + "/" + uid + "/" + "2";
        } else {
            return null;
        }
    }

    /**
     * Returns the trimmed text after the last dot, so "a.b.c" gives "c"; with no dot, lastIndexOf
     * gives -1 and the whole name comes back trimmed.
     */
    private String splitPackageName(String name) {
        if (name == null) return null;
        int pos;

        String package_name = null;

        try {
            pos = name.lastIndexOf(".");
            package_name = name.substring(pos + 1).trim();
            return package_name;

        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;

    }

}
