package syveto.androidex.extensionhdVideoplayer.c126fra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import cytevio.livetvMovies.showsguide.R;

/**
 * Bottom sheet of actions for one folder of the main list. It gets the folder position as "pos"
 * and its name as "name_file"; every row sends its action key and the position to the host, then
 * the sheet closes.
 */
public class BottomSheetDialogView extends BottomSheetDialogFragment {
    private BottomSheetListener mListener;
    private int mPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_main, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPosition = bundle.getInt("pos");
            ((TextView) v.findViewById(R.id.tv_bottomSheetMain_name)).setText(bundle.getString("name_file"));
        }
        bindAction(v, R.id.lv_bottomSheetMain_hide, "for_hide");
        bindAction(v, R.id.lv_bottomSheetMain_rename, "rename_main");
        bindAction(v, R.id.lv_bottomSheetMain_delete, "delete_main");
        bindAction(v, R.id.lv_bottomSheetMain_properties, "properties_main");
        return v;
    }

    private void bindAction(View v, int rowId, final String action) {
        v.findViewById(rowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked(action, mPosition);
                dismiss();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (BottomSheetListener) context;
    }

    public interface BottomSheetListener {
        void onClicked(String message, int position);
    }
}
