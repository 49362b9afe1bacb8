package syveto.androidex.extensionhdVideoplayer.c12in;

import android.view.View;

/**
 * Row clicks of the list adapters, passed on to the screen that owns the list.
 */
public interface ViewClickListener {
    void recyclerViewListClicked(View v, int position);

    void recyclerViewListLongClicked(View v, int position);
}
