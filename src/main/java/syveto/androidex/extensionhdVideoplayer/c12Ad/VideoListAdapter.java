/*
 * Binds c12DatabseModel video entries to rows. Each entry's type picks the layout: types 1 to 3
 * use the list row, and type 4 uses the grid item. Every type is bound by bindContent, which sets
 * the title from the file path, loads a Glide thumbnail, formats the duration and wires the click
 * handlers. The context is cast to VideoList, which supplies the action-mode flag, the selected
 * list and prepareSelection for checkbox taps. Row, overflow and long taps go to the
 * ViewClickListener. updateAdapter removes models and redraws every row.
 */
package syveto.androidex.extensionhdVideoplayer.c12Ad;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.AnylitcsApp;
import syveto.androidex.extensionhdVideoplayer.c125Ac.VideoList;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12au.UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;
import syveto.androidex.extensionhdVideoplayer.c12in.ViewClickListener;

public class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * Shown when the stored duration is null or not all digits.
     */
    private static final String DEFAULT_DURATION = "00:00";
    public VideoList mVideoList;
    public ViewClickListener mListener;

    /**
     * The caller's list is kept by reference, so the removals in updateAdapter change that same
     * list.
     */
    private ArrayList<c12DatabseModel> mList_video;
    private ArrayList<String> mListLocalAdImage;
    private ArrayList<String> mListCustomAdImgPath;
    private Context mContext;

    private int count = 0;

    /**
     * Set by the constructor and flipped by toggleItemViewType.
     */
    private boolean isSwitchView = true;

    private AnylitcsApp myAppClass;

    private SessionManager mManager;

    public VideoListAdapter(ArrayList<c12DatabseModel> arrayList, Context ctx, boolean isSwitchView) {
        this.mList_video = arrayList;
        this.mContext = ctx;
        // The cast throws ClassCastException unless ctx is a VideoList.
        mVideoList = ((VideoList) ctx);
        this.isSwitchView = isSwitchView;
        // The application context is cast as well, which throws unless the application class is
        // AnylitcsApp.
        myAppClass = (AnylitcsApp) ctx.getApplicationContext();
        mListLocalAdImage = new ArrayList<>();
        mListCustomAdImgPath = new ArrayList<>();
        mManager = new SessionManager(mContext);
    }

    public void setOnItemClickListener(ViewClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the model itself and must be 1 to 4; onCreateViewHolder returns null
        // for any other value.
        return mList_video.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder myListViewHolder;
        // Types 1, 2 and 3 inflate the same row layout and type 4 inflates the grid layout. All
        // four use MyListViewHolder, so every view id it looks up must exist in both layouts.
        switch (viewType) {
            case 1: {
                myListViewHolder = new MyListViewHolder(inflater.inflate(R.layout.row_videolist, parent, false));
                break;
            }
            case 2: {
                myListViewHolder = new MyListViewHolder(inflater.inflate(R.layout.row_videolist, parent, false));
                break;
            }
            case 3: {
                myListViewHolder = new MyListViewHolder(inflater.inflate(R.layout.row_videolist, parent, false));
                break;
            }
            case 4: {
                myListViewHolder = new MyListViewHolder(inflater.inflate(R.layout.item_layout_grid, parent, false));
                break;
            }
            default:
                myListViewHolder = null;
                break;

        }
        return myListViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own type is used, not a fresh lookup in the list, so the layout and the
        // binding always match.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1: {
                bindContent(position, holder);
                break;
            }
            case 2: {
                bindContent(position, holder);
                break;
            }

            case 3: {
                bindContent(position, holder);
                break;
            }
            case 4: {
                bindContent(position, holder);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Only NumberFormatException and IllegalArgumentException are caught. NumberFormatException
     * extends IllegalArgumentException, so it must be caught first to get its stack trace printed.
     * Other exceptions, such as a ClassCastException from the holder cast, propagate.
     */
    private void bindContent(final int position, final RecyclerView.ViewHolder holder) {
        try {
            final MyListViewHolder myListViewHolder = (MyListViewHolder) holder;
            // getName() holds a file path and is also the Glide load source. The shown title is
            // the file name without its extension. For example, "/sdcard/Movies/my.clip.mp4" gives
            // "my.clip.mp4", shown as "my.clip"; a name with no dot is shown whole.
            String nameWithExtension = new File(mList_video.get(position).getName()).getName();
            int index = nameWithExtension.lastIndexOf(".");
            myListViewHolder.mTv_name.setText(index < 0 ? nameWithExtension : nameWithExtension.substring(0, index));
            Glide.with(mContext).load(mList_video.get(position).getName()).into(myListViewHolder.mImg_thumb);

            String duration = mList_video.get(position).getVideo_duration();

            // Drop a leading minus sign from the stored duration
            if (duration != null && duration.startsWith("-")){
                duration = duration.substring(1);
            }

            // The + "" makes a null duration log as "null" rather than failing.
            Log.e("---adapterdur", duration + "");
            // A digit string too long for a long makes parseLong throw NumberFormatException,
            // which the catch turns into a toast.
            if (duration != null && duration.matches("\\d+")) {
                // The duration is stored as milliseconds in decimal text; any other text shows
                // "00:00", like a missing one. For example, 125000 ms gives 2
                // minutes and 125 - 120 = 5 seconds, shown as "02:05". Minutes are not limited to
                // 59: 3900000 ms shows as "65:00".
                long millis = Long.parseLong(duration);
                myListViewHolder.mTv_total_duration.setText(String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
            } else {
                // A null or non-numeric duration shows "00:00".
                myListViewHolder.mTv_total_duration.setText(DEFAULT_DURATION);
            }

            myListViewHolder.mCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at click time, so it stays correct after rows
                        // shift.
                        mListener.recyclerViewListClicked(v, holder.getAdapterPosition());
                    }
                }
            });

            myListViewHolder.mCv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    mListener.recyclerViewListLongClicked(v, holder.getAdapterPosition());
                    return true;
                }
            });
            myListViewHolder.mImg_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.recyclerViewListClicked(v, holder.getAdapterPosition());
                    }
                }
            });
            // In action mode every bound row shows a checkbox, checked when the activity's
            // selection holds its video, in place of the overflow icon.
            if (mVideoList.isInActionMode) {
                myListViewHolder.mCheckBox.setVisibility(View.VISIBLE);
                // contains compares with the model's equals, the same test updateAdapter uses for
                // removal.
                myListViewHolder.mCheckBox.setChecked(mVideoList.mList_selected.contains(mList_video.get(position)));
                myListViewHolder.mImg_more.setVisibility(View.GONE);
            } else {
                myListViewHolder.mCheckBox.setVisibility(View.GONE);
                myListViewHolder.mImg_more.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showErrorToast();
        } catch (IllegalArgumentException e) {
            showErrorToast();
        }

    }
    /**
     * Used by both catch blocks in bindContent and by updateAdapter.
     */
    private void showErrorToast() {
        UtilHelper.showToast(mContext, "Some error occur");
    }

    @Override
    public int getItemCount() {
        return mList_video.size();
    }

    /**
     * Returns the new value. Only the flag changes: no rows are rebound, and getItemViewType reads
     * the model's type, not this flag.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }

    /**
     * Removes the first element equal to each given model, using equals, and redraws the list.
     * Models that are not in the list are ignored.
     */
    public void updateAdapter(ArrayList<c12DatabseModel> checkedLists) {
        // A null checkedLists throws NullPointerException, which is printed and shown as a toast.
        try {
            for (c12DatabseModel model : checkedLists) {
                mList_video.remove(model);
            }
            // notifyDataSetChanged redraws every row, because removal indices are not tracked.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * Joins name, path and "2" with slashes, so path "x" and name "y" give "y/x/2". Returns null
     * if either argument is null.
     */
    private String pullTogetherString(String path, String name) {
        String actPath = null;
        if (path != null && name != null) {
            actPath = name + "/" + path + "/" + "2";
        }
        return actPath;
    }

    /**
     * Returns the trimmed text after the last dot, so "a.b.c" gives "c". With no dot, lastIndexOf
     * gives -1 and substring(0) returns the whole trimmed name. A null name returns null.
     */
    private String splitPackageName(String name) {
        String packName = null;
        if (name == null) {
            return packName;
        }
        try {
            int i = name.lastIndexOf(".");
            packName = name.substring(i + 1).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packName;
    }

    /**
     * One holder class serves both the list row and the grid layout.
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
            // The checkbox listener is set once at creation and forwards taps to the activity's
            // selection handling.
            mCheckBox.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time and is -1 while the row is being removed.
            mVideoList.prepareSelection(view, getAdapterPosition());
        }
    }


}
