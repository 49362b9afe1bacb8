/*
 * Shows a settings list of four player options and opens a dialog for each, saving the user's
 * choice through SessionManager. onCreateView inflates the layout, creates the SessionManager,
 * loads an interstitial, fills the list, and reads the stored resume mode into selected_item. The
 * list click listener routes positions 0 to 3 to openDialog, openOrientationDialog,
 * openRememberBrightness and openAutoPlayNext. Several "Yes" or "automatic" choices are saved only
 * inside the callback passed to FbGeneral.displayFBInterstitial, while "No" and landscape choices
 * are saved at once.
 */
package syveto.androidex.extensionhdVideoplayer.c126fra;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Hd;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12au.UtilHelper;

public class SettingsPlayer extends Fragment {

    /**
     * Row labels in list order; the position of each entry is the index that getClickFromListView
     * dispatches on, so reordering this array also needs the click branches reordered.
     */
    private String[] settingList = {"Resume Video", "Video Orientation", "Remember Brightness", "Auto Play Next Video"};

    public ListView mListView;
    public AlertDialog mDialogOrientation;
    private ImageView mImgBack;
    private String mRadio_selected;
    public SessionManager mManager;

    public AlertDialog alertDialog;

    /**
     * Choices for the resume dialog; index 0, 1 and 2 map to the stored values "resume", "start"
     * and "Ask" in openDialog and getCheckedItem.
     */
    private CharSequence[] values = {" Yes", " NO ", " Ask Me First"};
    /**
     * Checked index shown in the resume dialog, kept in step with the stored default by
     * getCheckedItem and openDialog; starts at 0 for a new fragment.
     */
    public int selected_item;
    FrameLayout native_ad_container_admob;
    private TextView ad_bigtextview_private;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container,
                false);
        // Call order matters: initViews must set mListView and mImgBack before listeners and the
        // adapter are attached, and initObject must create mManager before getSharedValue reads
        // from it. Any exception in these steps ends setup early and only shows a toast, and the
        // view is still returned.
        try {
            initViews(view);
            native_ad_container_admob = view
                    .findViewById(R.id.native_ad_container_admob);
            ad_bigtextview_private = view
                    .findViewById(R.id.ad_bigtextview_private);

            FbGeneral.getInstance().loadFBInterstitial(getActivity());
            initObject();
            getClickOfView();
            initListView();
            getSharedValue();

            getClickFromListView();
        }catch (Exception e){
            e.printStackTrace();
            UtilHelper.showToast(getActivity(), "Some Error Occurs");
        }
        return view;
    }

    private void getClickOfView() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), c12Hd.class).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    private void initListView() {
        if (getActivity() != null){
            // The adapter is attached only while the fragment has an activity; otherwise the list
            // stays empty.
            mListView.setAdapter(new ArrayAdapter(getActivity(), R.layout.playerlist_item, settingList));
        }
    }

    private void getSharedValue() {
        mRadio_selected = mManager.getDefault();
        getCheckedItem();
    }

    /**
     * Maps the stored string back to a dialog index, ignoring case, e.g. "ASK" gives 2. A value
     * matching none of the three leaves selected_item unchanged.
     */
    private void getCheckedItem() {
        if (mRadio_selected.equalsIgnoreCase("start")) {
            selected_item = 1;
        } else if (mRadio_selected.equalsIgnoreCase("Ask")) {
            selected_item = 2;
        } else if (mRadio_selected.equalsIgnoreCase("resume")){
            selected_item=0;
        }
    }

    private void initObject() {
        mManager = new SessionManager(getActivity());
    }

    private void getClickFromListView() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond 3 fall through with no action.
                if (position == 0) {
                    openDialog(view);
                } else if (position == 1) {
                    openOrientationDialog();
                }else if(position == 2){
                    openRememberBrightness();
                }else if(position == 3){
                    openAutoPlayNext();
                }
            }
        });
    }

    public void openAutoPlayNext() {

        if (getActivity() != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
            builder.setTitle(R.string.auto_play);
            // The message reflects the stored flag at the moment the dialog opens; it is not
            // refreshed while the dialog is shown.
            if (mManager.getIsPlayNext()){
                builder.setMessage(R.string.cur_set_y);
            }else{
                builder.setMessage(R.string.cur_set_n);
            }

            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The flag is set to true and the snackbar shown only when the callback
                        // runs; an exception from the interstitial call is swallowed, so nothing
                        // is saved and no message appears.
                        FbGeneral.getInstance().displayFBInterstitial(getActivity(), new FbGeneral.FbCallback() {
                            @Override
                            public void callbackCall() {
                                mManager.setIsPlayNext(true);
                                showSnackBar();
                            }
                        });
                    }catch (Exception e){}
                }
            });
            // Unlike the positive button, "No" saves straight away without going through the
            // interstitial.
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mManager.setIsPlayNext(false);
                    showSnackBar();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

    public void openRememberBrightness() {
        try{

            if (getActivity() != null){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
                // The title and messages here are literal strings, while openAutoPlayNext uses
                // string resources for the same roles.
                builder.setTitle("Remember Brightness of Video?");

                if (mManager.getIsRememberBrightness()){
                    builder.setMessage("Current setting is YES");
                }else{
                    builder.setMessage("Current setting is NO");
                }

                builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // As in openAutoPlayNext, enabling is saved only inside the callback,
                            // and a thrown exception is swallowed without feedback.
                            FbGeneral.getInstance().displayFBInterstitial(getActivity(), new FbGeneral.FbCallback() {
                                @Override
                                public void callbackCall() {
                                    mManager.setIsRememberBrightness(true);
                                    showSnackBar();
                                }
                            });
                        }catch (Exception ex){}
                    }
                });
                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mManager.setIsRememberBrightness(false);
                        showSnackBar();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void openOrientationDialog() {

        if (getActivity() != null){
            // Builds a custom dialog view with two clickable options and a label describing the
            // current orientation.
            View view = getLayoutInflater().inflate(R.layout.playerorientation_dialog,null);
            TextView mLandscape = view.findViewById(R.id.tv_orDialog_landscape);
            TextView mCurrent = view.findViewById(R.id.tv_orDialog_current);
            TextView mAutomatic = view.findViewById(R.id.tv_orDialog_automatic);


            mAutomatic.setText(R.string.or_auto);
            mLandscape.setText(R.string.or_land);

            // Any stored value other than "landscape", such as "automatic", selects the second
            // label.
            if (mManager.getOrientation().equals("landscape")){
                mCurrent.setText(R.string.land_ori);
            }else {
                mCurrent.setText(R.string.land_or);
            }

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
            dialogBuilder.setView(view);

            mLandscape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Landscape is saved immediately; mDialogOrientation is already assigned when
                    // this runs because listeners fire only after show().
                    mManager.setOrientation("landscape");
                    mDialogOrientation.dismiss();
                    UtilHelper.showSnackBar(getActivity(),mListView,getString(R.string.landscape_or_selected));
                }
            });
            mAutomatic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Choosing automatic saves, dismisses and confirms only from inside the
                        // callback, so if the callback never runs the dialog stays open and the
                        // setting is unchanged.
                        FbGeneral.getInstance().displayFBInterstitial(getActivity(), new FbGeneral.FbCallback() {
                            @Override
                            public void callbackCall() {
                                mManager.setOrientation("automatic");
                                mDialogOrientation.dismiss();
                                UtilHelper.showSnackBar(getActivity(),mListView,getString(R.string.automatic_or_selected));
                            }
                        });
                    }catch (Exception e){}
                }
            });
            // Stored in a field so the click listeners above can dismiss this dialog.
            mDialogOrientation = dialogBuilder.create();
            mDialogOrientation.show();
        }
    }

    public void openDialog(View view) {

        try{
            // Uses the clicked row's context rather than getActivity(), so there is no activity
            // null check here.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.AlertDialogCustom);
            builder.setTitle("Resume");
            // Opens with selected_item pre-checked; e.g. a stored default of "start" gives index
            // 1, so " NO " is shown as selected.
            builder.setSingleChoiceItems(values, selected_item, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {

                        mManager.setDefault("resume");
                        selected_item = 0;

                    } else if (which == 1) {
                        mManager.setDefault("start");
                        selected_item = 1;
                    } else if (which == 2) {
                        mManager.setDefault("Ask");
                        selected_item = 2;
                    }
                    // Dismisses through the field set below; the dialog closes on the first pick,
                    // so each choice is saved immediately with no confirm step.
                    alertDialog.dismiss();
                }
            });
            alertDialog = builder.create();
            alertDialog.show();

        }catch (Exception e){
            e.printStackTrace();
            UtilHelper.showToast(getActivity(), "Some Error Occurs");
        }
    }

    private void initViews(View view) {
        mListView = view.findViewById(R.id.lv_setting);
        mImgBack = view.findViewById(R.id.img_back_settings);
    }

    public void showSnackBar() {
        // Anchored to mListView, so it relies on initViews having run.
        UtilHelper.showSnackBar(getActivity(), mListView, getString(R.string.sett_saved));
    }

    /**
     * Only calls the superclass; the settings are not reloaded on resume, so selected_item keeps
     * the value read in onCreateView or set by openDialog.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
