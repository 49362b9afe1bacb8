/*
 * Binds a list of folder names and a parallel list of video counts to RecyclerView rows, one row
 * per name. The context passed in is cast to c12Hd, whose action-mode flag, selection list and
 * path list decide whether each row shows a checkbox or the overflow icon. Checkbox taps go to
 * that context's prepareSelection with the row position. Row taps and overflow taps go to the
 * registered ViewClickListener's click callback, and long taps go to its long-click callback. Both
 * lists share indices, so updateAdapter removes from both together.
 */
package syveto.androidex.extensionhdVideoplayer.c12Ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Hd;
import syveto.androidex.extensionhdVideoplayer.c12au.UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12in.ViewClickListener;

public class VideoFolderAdapter extends RecyclerView.Adapter<VideoFolderAdapter.MyFolderView> {


    /**
     * Its size sets the item count, and index i here pairs with index i in mArrayListCount.
     */
    private ArrayList<String> mArrayList;
    public ViewClickListener mClickListener;
    public c12Hd mainActivity;
    private Context mCtx;
    /**
     * Each count is shown as "%s videos", so "12" shows "12 videos". This list must be at least as
     * long as mArrayList, or binding throws and the catch shows a toast.
     */
    private ArrayList<String> mArrayListCount;

    public VideoFolderAdapter(ArrayList<String> arrayList, ArrayList<String> arraylist_count, Context ctx) {
        this.mArrayList = arrayList;
        this.mCtx = ctx;
        this.mArrayListCount = arraylist_count;
        // The cast throws ClassCastException unless ctx is a c12Hd, so the adapter can only be
        // built from such a context.
        mainActivity = (c12Hd) ctx;
    }

    /**
     * The listener may stay unset; the tap handlers check it for null.
     */
    public void setOnItemClickListener(ViewClickListener listener) {
        this.mClickListener = listener;
    }

    class MyFolderView extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTv_name;
        public ImageView mImg_more;
        public LinearLayout mCv;
        public CheckBox mCheckBox;
        public TextView mTv_videoCount;

        MyFolderView(View itemView) {
            super(itemView);
            mTv_name = itemView.findViewById(R.id.tv_row_main);
            mImg_more = itemView.findViewById(R.id.img_row_more);
            mCv = itemView.findViewById(R.id.cv_roe_main);
            mCheckBox = itemView.findViewById(R.id.ckb_row_main);
            mTv_videoCount = itemView.findViewById(R.id.tv_row_main_videoCount);
            // The checkbox listener is set once per holder, not on each bind, and reports the
            // position current at tap time.
            mCheckBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so the position stays correct after rows
            // shift; it is -1 (NO_POSITION) while the row is being removed.
            mainActivity.prepareSelection(v, getAdapterPosition());

        }
    }

    @Override
    public MyFolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyFolderView(LayoutInflater.from(parent.getContext()).inflate(R.layout.playerrow_main, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyFolderView myFolderView, int position) {
        // Any exception while binding is printed and shown as a toast, and the row keeps whatever
        // was set before the failure.
        try {
            myFolderView.mTv_name.setText(mArrayList.get(position));
            myFolderView.mTv_videoCount.setText(String.format("%s videos", mArrayListCount.get(position)));
            myFolderView.mCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.recyclerViewListClicked(v, myFolderView.getAdapterPosition());
                    }
                }
            });
            myFolderView.mImg_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.recyclerViewListClicked(v, myFolderView.getAdapterPosition());
                    }
                }
            });
            myFolderView.mCv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    mClickListener.recyclerViewListLongClicked(v, myFolderView.getAdapterPosition());
                    return true;
                }
            });

            // In action mode every bound row shows a checkbox, checked when the activity's
            // selection holds the folder's path, and hides the overflow icon.
            if (mainActivity.isInActionMode) {
                myFolderView.mCheckBox.setVisibility(View.VISIBLE);
                // The check looks up mVideoFolderPath at the same position rather than the shown
                // name, so that list must share indices with this adapter's lists.
                myFolderView.mCheckBox.setChecked(mainActivity.mList_selected.contains(mainActivity.mVideoFolderPath.get(position)));
                myFolderView.mImg_more.setVisibility(View.GONE);
            } else {
                myFolderView.mCheckBox.setVisibility(View.GONE);
                myFolderView.mImg_more.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(mCtx, "some error occurs");
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Removes the first entry equal to each given name, with its count, so the two lists stay
     * aligned. Names that are not in the list are ignored.
     */
    public void updateAdapter(ArrayList<String> list) {
        // Rows are not redrawn here, so the caller must notify the adapter afterwards. For
        // example, names [A, B, A] and counts [1, 2, 3], with [A] removed, become [B, A] and [2,
        // 3].
        for (String folderName : list) {
            int index = mArrayList.indexOf(folderName);
            if (index >= 0) {
                mArrayList.remove(index);
                mArrayListCount.remove(index);
            }
        }
    }
}
