/*
 * Lists the device's video folders, lets the user open, search, rename, delete or hide them, and
 * offers to resume the last played video. onCreate wires the views and loads data only when read
 * storage is granted. populateFolder fills mAllVideosData and the index-aligned lists
 * mVideoFolder, mVideoFolderPath and mListFolderContain; getTypeAndPopulateRv hands these to a new
 * adapter, and every later action indexes them by row position. Paths on the removable card are
 * recognised by their second path segment and are changed through a Storage Access Framework tree
 * grant; when no grant is held, the pending operation waits in flags and lists until the user
 * picks the card root, and onActivityResult then resumes it through fileOperationAfterPermission.
 * Hiding renames each video to a dot-prefixed name and appends it to the session's private list.
 * Most destructive and navigation actions run inside the callback of FbGeneral's interstitial
 * display.
 */
package syveto.androidex.extensionhdVideoplayer.c125Ac;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;
import syveto.androidex.extensionhdVideoplayer.c124se.NotificationService;
import syveto.androidex.extensionhdVideoplayer.c126d.VideoViewInfo;
import syveto.androidex.extensionhdVideoplayer.c126fra.BottomSheetDialogView;
import syveto.androidex.extensionhdVideoplayer.c126fra.SettingsPlayer;
import syveto.androidex.extensionhdVideoplayer.c12Ac.FloatingService;
import syveto.androidex.extensionhdVideoplayer.c12Ac.GetVideos;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12Ad.SearchAdapter;
import syveto.androidex.extensionhdVideoplayer.c12Ad.VideoFolderAdapter;
import syveto.androidex.extensionhdVideoplayer.c12au.UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12au.c12UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;
import syveto.androidex.extensionhdVideoplayer.c12db.c12Helperdatabase;
import syveto.androidex.extensionhdVideoplayer.c12in.ViewClickListener;

/**
 * The activity registers itself as click listener for the folder and search adapters, as listener
 * for the bottom sheet, and as listener for both the framework and the AppCompat popup menus; the
 * two menu interfaces share one signature, so the single onMenuItemClick serves both.
 */
public class c12Hd extends AppCompatActivity implements ViewClickListener,
        BottomSheetDialogView.BottomSheetListener, PopupMenu.OnMenuItemClickListener,
        androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    private SessionManager mSessionManager;
    /**
     * Every video GetVideos returned whose file still exists; folder names, counts, search,
     * properties, hiding and the delete filter all read it.
     */
    private ArrayList<VideoViewInfo> mAllVideosData;
    /**
     * Distinct bucket names, compared ignoring case, one per row; index i here, in
     * mVideoFolderPath and in mListFolderContain always describes the same folder.
     */
    private ArrayList<String> mVideoFolder;
    private VideoFolderAdapter mAdapter;
    /**
     * Parent directory of the first video seen in each bucket, aligned by index with mVideoFolder.
     */
    public ArrayList<String> mVideoFolderPath;
    private Toolbar mToolbar;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Request code for the storage permission dialog. onRequestPermissionsResult and
     * onActivityResult also test it.
     */
    private int STORAGE_PERMISSION_CODE = 100;
    private UtilHelper mUtilHelper;
    private RelativeLayout mRl_mainLayout;

    private boolean isPermissionGranted;
    /**
     * Stays false from onCreate until the first onResume; onResume and closeSearchLayout use it to
     * tell the first showing from later ones.
     */
    private boolean isFirstTime;
    public SwipeRefreshLayout mRefreshLayout;
    private DividerItemDecoration mDividerItemDecoration;
    /**
     * Folder paths ticked in action mode; hideMultipleFolderVideos rewrites them into bare folder
     * names, and closeAction empties the list.
     */
    public ArrayList<String> mList_selected;
    private RelativeLayout mRl_tbAction;
    private RelativeLayout mRl_toolbar;
    private TextView mTv_tbActionSelected;
    private ImageView mImg_toolbar;
    public ProgressBar mProgressBar;
    public RecyclerView mRecyclerView;
    private TextView mTv_noVideo;
    private boolean isSearchLayoutOpen;

    private RelativeLayout mRl_resumePlayer;
    private TextView mTv_videoTitle;
    private TextView mTv_videoDuration;
    private ImageView mImg_VideoThumb;

    public EditText mEt_search;
    private RecyclerView mRv_Search;
    private ImageView mImg_opensSearch;
    private ImageView mImg_tbSearchBack;
    private ImageView mImg_tbSearchClose;
    private ImageView mImg_tbMainPrivateFolder;
    private RelativeLayout mRl_tbSearch;

    private ImageView mImg_tbActionDelete;
    private ImageView mImg_tbActionClose;
    private ImageView mImg_tbActionMore;
    /**
     * Set when a card delete waits for the tree grant; fileOperationAfterPermission checks it
     * after mIsForHideFolder and before isForRenameFile.
     */
    private boolean mIsForDeleteFile;
    private ArrayList<VideoViewInfo> mFilterNames;
    private SearchAdapter mSearchAdapter;
    private boolean mResume_visible;
    private String mFileParentName;
    public boolean isInActionMode = false;
    public AlertDialog mConfirmHideDialog;
    /**
     * Dot-prefixed path of the last file hidden, written by hideFile and hideFileSdCardFinal and
     * read right afterwards to build the private-list entry.
     */
    private String mHideFilePath;

    private ArrayList<VideoViewInfo> mListForHide;
    /**
     * Video count per folder as a string, aligned by index with mVideoFolder.
     */
    private ArrayList<String> mListFolderContain;
    private ArrayList<VideoViewInfo> mListForHideFI;
    private boolean mIsForHideFolder;

    private ArrayList<c12DatabseModel> mList_private;
    private ArrayList<VideoViewInfo> mListForHideInter;
    private ArrayList<VideoViewInfo> mListForHideExter;
    /**
     * Card folders of the current delete batch that wait for a tree grant; deleteFolder clears it
     * at the start of each batch, while closeAction leaves it alone, so the deferred delete still
     * finds its folders after the picker.
     */
    private ArrayList<String> mListForDeleteExter = new ArrayList<>();
    private c12UtilHelper mFileUtilHelper;
    /**
     * Second path segment of the first removable storage root, such as "ABCD-1234" for
     * "/storage/ABCD-1234"; compared with getFileParent to send a path to the card code. It stays
     * null when no card is found.
     */
    private String mSdCardName;
    public AlertDialog mPermissionDialog;
    private boolean isForRenameFile;
    private String mPathOfRenameFileExternal;
    private String mNewNameOfExternalFile;
    /**
     * Target of the last rename, set by renameVideoFile or getValidNameDocumentFileForRename and
     * handed to the media scanner after a successful rename.
     */
    private File mRenameTo;
    private String mPathOfHideFolder;
    public AlertDialog mHintDialog;
    private String mPathOfDeletingFile;
    private FragmentManager mFragmentManager;
    private boolean flag;
    private ImageView mImgTbHideMultiple;
    /**
     * Counts results for request codes other than the storage one, so only the first of them shows
     * the snackbar.
     */
    private int mPermissionCount = 0;
    private c12Helperdatabase mDbHelper;

    LinearLayout fbBanner;
    private com.facebook.ads.AdView bannerAdView;

    /**
     * Number of ticked checkboxes shown in the action bar; closeAction resets it to zero.
     */
    private int counter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mxplayer_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Any exception from the ad setup is swallowed, so it does not stop the rest of onCreate.
        try {
            fbBanner = findViewById(R.id.fbBanner);
            loadBanner(fbBanner);
            FbGeneral.getInstance().loadFBInterstitial(c12Hd.this);
        } catch (Exception e) {
        }


        // The main container is bound before the permission check because
        // showRequiredPermissionSnack anchors its snackbar to it, even when the other views are
        // never set up.
        bindViewForSnackBarForPermission();

        // Only READ_EXTERNAL_STORAGE is checked here. If it is denied, none of the views or
        // listeners are set up; a later grant in onRequestPermissionsResult recreates the screen.
        if (isReadStorageAllowed()) {

            // The order matters: the progress bar and database helper must exist before
            // populateFolder and compareDataToDbData use them, initViews and initObject must run
            // before any list or view is touched, and populateFolder must fill the lists before
            // getTypeAndPopulateRv and getSessionData read them.
            createFolderInStorage();
            isPermissionGranted = true;
            showProgressBar();
            mDbHelper = new c12Helperdatabase(this);
            // Left false so that the first onResume does not reload the resume bar that
            // getSessionData below has just set.
            isFirstTime = false;
            initToolBar();
            initViews();
            initObject();
            toolbarClick();
            getViewClick();
            populateFolder();
            getTypeAndPopulateRv();
            getSessionData();
            compareDataToDbData();
            refreshRv();
            getSdCard();
            searchOnRv();
        } else {
            isPermissionGranted = false;
            requestStoragePermission();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    private void bindViewForSnackBarForPermission() {
        mRl_mainLayout = findViewById(R.id.rl_container_main);
    }

    /**
     * Starts NotificationService when this app is an enabled notification listener; otherwise it
     * shows mPermissionDialog, which openPermissionDialog must already have built.
     */
    public void checkNotificationAccess() {
        boolean enabled = NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName());
        /* If enabled is true it will avoid the rule dialog box */
        /* If enabled is false it will show a dialog to enable  it*/
        if (enabled) {
            Intent intent = new Intent(c12Hd.this, NotificationService.class);
            startService(intent);
        } else {
            mPermissionDialog.show();
        }
    }

    private void showErrorToast() {
        UtilHelper.showToast(this, "Some error occur");
    }

    /**
     * Takes the card name from the first removable root: "/storage/ABCD-1234" split on "/" gives
     * "", "storage" and "ABCD-1234", and index 2 is kept. When a second volume exists but no
     * removable root is found, the index throws and a toast appears; with no second volume,
     * mSdCardName keeps its old value.
     */
    public void getSdCard() {
        try {
            if (externalMemoryAvailable(this)) {
                mSdCardName = getStorageDirectories(this)[0];
                mSdCardName = mSdCardName.split(Pattern.quote("/"))[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Returns the second segment of the canonical parent, so "/storage/emulated/0/Movies/a.mp4"
     * gives "emulated" while a file on the card gives the card name. For a folder path the
     * folder's own parent decides: "/storage/ABCD-1234/Movies" gives "ABCD-1234". Only IOException
     * is caught, and then the previous mFileParentName is returned.
     */
    public String getFileParent(String hideFolder) {

        try {
            mFileParentName = new File(hideFolder).getCanonicalFile().getParent();
            mFileParentName = mFileParentName.split(Pattern.quote("/"))[2];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mFileParentName;
    }


    /**
     * True when getExternalFilesDirs returns both a non-null primary entry and a non-null
     * secondary entry, which is the only test used here for a second storage volume.
     */
    public static boolean externalMemoryAvailable(Activity activity) {
        File[] storages = ContextCompat.getExternalFilesDirs(activity, null);
        if (storages.length > 1 && storages[0] != null && storages[1] != null)
            return true;
        else
            return false;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static String[] getStorageDirectories(Context context) {
        String[] storageDirectories;
        String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
        List<String> rv = new ArrayList<>();
        File[] externalFilesDirs = context.getExternalFilesDirs(null);
        for (File file : externalFilesDirs) {
            String path = file.getPath().split("/Android")[0];
            // && binds tighter than ||, so this reads as (API 21 or later and removable) or
            // (listed in SECONDARY_STORAGE).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Environment.isExternalStorageRemovable(file)
                    || rawSecondaryStoragesStr != null && rawSecondaryStoragesStr.contains(path)) {
                rv.add(path);
            }
        }
        storageDirectories = rv.toArray(new String[0]);
        return storageDirectories;
    }

    /**
     * Deletes the saved duration rows whose name matches no current video path, so the table keeps
     * rows only for videos still listed. The name column is compared with full file paths, and one
     * model object is reused, with only its id changed before each delete.
     */
    private void compareDataToDbData() {

        ArrayList<c12DatabseModel> allDurationFiles = mDbHelper.getAllDurationFiles();
        List<String> videoPaths = new ArrayList<>();
        List<String> dbData = new ArrayList<>();
        // contains is a linear scan, so the check below costs rows times videos.
        for (VideoViewInfo data : mAllVideosData) {
            videoPaths.add(data.getFilePath());
        }
        for (c12DatabseModel data : allDurationFiles) {
            dbData.add(data.getName());
        }
        c12DatabseModel dbModel = new c12DatabseModel();
        for (int i = 0; i < dbData.size(); i++) {
            if (!videoPaths.contains(dbData.get(i))) {
                dbModel.setId(getId(allDurationFiles, dbData.get(i)));
                mDbHelper.deleteNote(dbModel);
            }
        }
    }

    /**
     * Linear search that returns the id of the first row with this name, or 0 when no row matches.
     */
    public int getId(ArrayList<c12DatabseModel> allDurationFiles, String data) {
        for (c12DatabseModel model : allDurationFiles) {
            if (model.getName().equals(data)) {
                return model.getId();
            }
        }
        return 0;
    }

    @SuppressLint("WrongConstant")
    private void getSessionData() {
        if (!mSessionManager.getVideoNameForResume().equalsIgnoreCase("")) {
            mResume_visible = true;
            String lastNamePlayer = mSessionManager.getVideoNameForResume();

            for (VideoViewInfo data : mAllVideosData) {
                if (data.getFilePath() != null) {
                    if (data.getFilePath().contains(lastNamePlayer)) {
                        mRl_resumePlayer.setVisibility(View.VISIBLE);
                        String videoName = new File(mSessionManager.getVideoNameForResume()).getName();
                        mTv_videoTitle.setText(videoName.substring(0, videoName.indexOf(".")));
                        // Glide loads the thumbnail directly from the saved file path.
                        Glide.with(this).load(mSessionManager.getVideoNameForResume()).into(mImg_VideoThumb);
                        mTv_videoDuration.setText(String.format("%s/%s", mSessionManager.getVideoDurationCurrentForResume(), mSessionManager.getVideoDurationTotalForResume()));
                        return;
                    }
                }
                mResume_visible = false;
                mRl_resumePlayer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scans the running services for FloatingService by class name; resumePlayer uses the result
     * to stop the floating player before it opens the full one.
     */
    public boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FloatingService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Action mode shows the selection toolbar in place of the main one and redraws the adapter,
     * which reads isInActionMode; when no folders are listed, only a toast appears.
     */
    private void showActionMode() {
        try {
            if (mListFolderContain.isEmpty()) {
                UtilHelper.showToast(c12Hd.this, "No Folder Available");
            } else {
                isInActionMode = true;
                mRl_tbAction.setVisibility(View.VISIBLE);
                mRl_toolbar.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    private void toolbarClick() {
        mImg_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopMenu(view);
            }
        });
    }

    /**
     * The main toolbar button inflates the main menu, and any other anchor, here the action-mode
     * more button, gets the action menu; both report to onMenuItemClick.
     */
    public void showPopMenu(View view) {

        PopupMenu popup = new PopupMenu(
                new ContextThemeWrapper(c12Hd.this, R.style.PopupMenu),
                view);
        popup.setOnMenuItemClickListener(c12Hd.this);
        MenuInflater inflater = popup.getMenuInflater();

        if (view.getId() == R.id.img_toolbar_main) {
            inflater.inflate(R.menu.mxplayermenu_main, popup.getMenu());
        } else {
            inflater.inflate(R.menu.mxplayermenu_action, popup.getMenu());
        }
        popup.show();
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.tb_main);
        setSupportActionBar(mToolbar);
    }

    @Override
    public void onBackPressed() {

        try {
            mFragmentManager.popBackStackImmediate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(new Intent(c12Hd.this, AllMainActs.class));
    }

    /**
     * Asks for write and read together under STORAGE_PERMISSION_CODE, in that order, and
     * onRequestPermissionsResult relies on this order when it reads grantResults[0] and
     * grantResults[1]. When write is already granted, or the system says a rationale should be
     * shown, no request is made here.
     */
    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, STORAGE_PERMISSION_CODE);
            }
        }
    }

    private boolean isReadStorageAllowed() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Leaves action mode: resets the counter and the label, swaps the toolbars back, empties the
     * selection and redraws. Callers run it after each delete, hide or cancel.
     */
    public void closeAction() {
        counter=0;
        isInActionMode = false;
        mTv_tbActionSelected.setText(R.string.zero_item);
        mRl_toolbar.setVisibility(View.VISIBLE);
        mRl_tbAction.setVisibility(View.GONE);
        mList_selected.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Posted to the refresh layout so it runs on the UI thread after pending work; the reload
     * inside is synchronous, so the spinner is set and cleared in the same pass.
     */
    public void refresh() {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                refreshTheRvData();
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * A swipe stops the spinner at once and then reloads; openSearchLayout disables swiping while
     * search is shown.
     */
    private void refreshRv() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.setRefreshing(false);
                refreshTheRvData();
            }
        });
    }

    /**
     * Rebuilds everything from storage: populateFolder refills the lists, getTypeAndPopulateRv
     * builds a new adapter on them, and getSessionData updates the resume bar.
     */
    public void refreshTheRvData() {
        mRecyclerView.removeItemDecoration(mDividerItemDecoration);
        populateFolder();
        getTypeAndPopulateRv();
        getSessionData();
        try {
            if (mVideoFolder != null && !mVideoFolder.isEmpty()) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressBar() {
        mProgressBar = findViewById(R.id.pb_main);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (requestCode != STORAGE_PERMISSION_CODE) {
                mPermissionCount++;

                if (mPermissionCount == 1) {
                    showRequiredPermissionSnack();
                }
            } else {
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        showRequiredPermissionSnack();
                    }
                }

                if (requestCode == STORAGE_PERMISSION_CODE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createFolderInStorage();
                }
                if (requestCode == STORAGE_PERMISSION_CODE && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;
                    // onCreate skipped the views and lists without the grant: it runs again now.
                    recreate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the ".MyVideoPlayer" folder at the root of primary external storage when it is not
     * there yet.
     */
    private void createFolderInStorage() {
        String path = Environment.getExternalStorageDirectory() + "";
        File file = new File(path + "/.MyVideoPlayer");
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * The indefinite snackbar stays until its OK button asks again through
     * requestStoragePermission.
     */
    private void showRequiredPermissionSnack() {
        try {
            Snackbar.make(mRl_mainLayout, R.string.req_perm, Snackbar.LENGTH_INDEFINITE).setAction(
                    "OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestStoragePermission();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once from onCreate after initViews, because every view it wires must already be bound;
     * the private-folder button opens c12Folder only from the interstitial callback.
     */
    private void getViewClick() {
        try {
            mRl_resumePlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resumePlayer();
                }
            });

            mImg_tbActionDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog("action", 0);
                }
            });
            mImg_tbActionClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeAction();
                }
            });
            mImg_tbActionMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopMenu(view);
                }
            });
            mImg_tbMainPrivateFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        FbGeneral.getInstance().displayFBInterstitial(c12Hd.this, new FbGeneral.FbCallback() {
                            @Override
                            public void callbackCall() {
                                startActivity(new Intent(c12Hd.this, c12Folder.class));
                            }
                        });
                    } catch (Exception e) {

                    }

                }
            });
            mImgTbHideMultiple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openConfirmHideDialogMultiple();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Stops the floating player service first when it runs, then opens c12Player with no extras.
     */
    private void resumePlayer() {
        if (isMyServiceRunning(c12Hd.this)) {
            stopService(new Intent(c12Hd.this, FloatingService.class));
        }
        startActivity(new Intent(c12Hd.this, c12Player.class));
    }

    /**
     * OK shows the interstitial and, in its callback, hides the ticked folders before calling
     * closeAction, because closeAction empties the mList_selected that the hide reads. Cancel also
     * leaves action mode.
     */
    public void openConfirmHideDialogMultiple() {
        AlertDialog.Builder builder = new AlertDialog.Builder(c12Hd.this, R.style.AlertDialogCustom);
        builder.setTitle(R.string.lock_conform);
        builder.setMessage(R.string.lock_conform_desc);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    FbGeneral.getInstance().displayFBInterstitial(c12Hd.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            hideMultipleFolderVideos();
                            closeAction();
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mConfirmHideDialog.dismiss();
                closeAction();
            }
        });
        mConfirmHideDialog = builder.create();
        mConfirmHideDialog.show();
    }

    public void hideMultipleFolderVideos() {
        try {
            mListForHideFI.clear();
            int i = 0;
            // Rewrites each selected path in place into its last segment. For ["/a/Movies",
            // "/b/Camera"], the first pass appends "Movies" and removes index 0, c steps back to
            // 0, and the second pass appends "Camera" and removes the old path, leaving ["Movies",
            // "Camera"].
            for (int c = 0; c < mList_selected.size(); c++) {
                i++;
                mList_selected.add(mList_selected.get(c).substring(mList_selected.get(c).lastIndexOf("/") + 1));
                mList_selected.remove(c);
                if (i < mList_selected.size()) {
                    c--;
                }
            }
            // Gathers every video whose bucket name equals a selected name exactly, with case
            // counted here.
            for (int c = 0; c < mAllVideosData.size(); c++) {
                if (mList_selected.contains(mAllVideosData.get(c).getBucketName())) {
                    mListForHideFI.add(mAllVideosData.get(c));
                }
            }
            if (mListForHideInter != null && mListForHideExter != null) {
                mListForHideExter.clear();
                mListForHideInter.clear();
            }

            // Each video is sent on by its own path: card videos go to mListForHideExter and the
            // rest to mListForHideInter. The card list may wait for the tree grant while the
            // internal files are hidden at once.
            for (int c = 0; c < mListForHideFI.size(); c++) {
                String parent = getFileParent(mListForHideFI.get(c).getFilePath());
                if (parent.equalsIgnoreCase(mSdCardName)) {
                    mListForHideExter.add(mListForHideFI.get(c));
                } else {
                    mListForHideInter.add(mListForHideFI.get(c));
                }
            }

            if (mListForHideExter != null && !mListForHideExter.isEmpty())
                hideFolderExternal(mListForHideExter);

            if (mListForHideInter != null && !mListForHideInter.isEmpty())
                hideFolderInternal(mListForHideInter);

        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * action is "action" for the ticked folders or "Bottom" for the single folder at position. The
     * delete runs inside the interstitial callback, and Cancel leaves action mode.
     */
    public void showDeleteDialog(String action, int position) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(c12Hd.this, R.style.AlertDialogCustom);
            builder.setTitle(R.string.delete_dialog);
            builder.setMessage(R.string.delete_message);
            builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        FbGeneral.getInstance().displayFBInterstitial(c12Hd.this, new FbGeneral.FbCallback() {
                            @Override
                            public void callbackCall() {
                                deleteFolder(action, position);
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    closeAction();
                }
            });

            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing mListForDeleteExter first starts a new batch, so the first card folder of this
     * batch opens the picker dialog in fromSdCard. Any other action value deletes nothing but
     * still leaves action mode.
     */
    public void deleteFolder(String action, int position) {
        try {
            mListForDeleteExter.clear();
            if (action.equalsIgnoreCase("action")) {
                if (!mList_selected.isEmpty()) {
                    for (int c = 0; c < mList_selected.size(); c++) {
                        deleteFromDirectory(mList_selected.get(c));
                    }
                } else
                    Toast.makeText(c12Hd.this, "No androidex selected, no androidex delete", Toast.LENGTH_SHORT).show();
            } else if (action.equalsIgnoreCase("Bottom")) {
                deleteFromDirectory(mVideoFolderPath.get(position));
            }
            closeAction();
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Card folders go through the tree grant in fromSdCard; the others are cleaned by delete and
     * the list then reloads.
     */
    private void deleteFromDirectory(String s) {
        try {
            if (getFileParent(s).equalsIgnoreCase(mSdCardName)) {
                fromSdCard(s);
            } else {
                try {
                    delete(new File(s));
                    refresh();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * With no persisted grant, the path joins the folders of this delete that wait for the card,
     * and the first of them asks the user to pick the card root. The delete then resumes from
     * onActivityResult through fileOperationAfterPermission. If a grant exists but does not match
     * the saved URI, nothing happens.
     */
    private void fromSdCard(String s) {
        try {
            mPathOfDeletingFile = s;
            List<UriPermission> persistedPermissionUri = getContentResolver().getPersistedUriPermissions();
            if (persistedPermissionUri.size() <= 0) {
                mIsForDeleteFile = true;
                mListForDeleteExter.add(s);
                if (mListForDeleteExter.size() == 1) {
                    showSelectPathDialog();
                }
            } else if (itHasProperStoreUri(persistedPermissionUri)) {
                deleteFileFromSd(c12Hd.this, persistedPermissionUri.get(0).getUri(), mPathOfDeletingFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Opens the system folder picker; request code 99 is the code onActivityResult matches before
     * it takes the grant.
     */
    public void selectSdRootFirstTime() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            startActivityForResult(intent, 99);
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Shared by delete, hide and rename: Yes opens the tree picker, whose result resumes the
     * pending operation, and No leaves action mode and shows "Failed".
     */
    private void showSelectPathDialog() {
        final View hintDialog = getLayoutInflater().inflate(R.layout.hint_sdcard_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(c12Hd.this, R.style.AlertDialogCustom);
        TextView yes = hintDialog.findViewById(R.id.tv_sdcard_hint_yes);
        TextView no = hintDialog.findViewById(R.id.tv_sdcard_hint_cancel);
        builder.setView(hintDialog);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSdRootFirstTime();
                mHintDialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHintDialog.dismiss();
                closeAction();
                Toast.makeText(c12Hd.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
        mHintDialog = builder.create();
        mHintDialog.show();
    }

    /**
     * Walks from the tree root down the path segments after index 2.
     * "/storage/ABCD-1234/Movies/a.mp4" splits into "", "storage", "ABCD-1234", "Movies" and
     * "a.mp4", so findFile is called with "Movies" and then "a.mp4". This relies on treeUri being
     * the card root. A missing segment makes pickedDir null and skips the delete. Of the folder
     * found, only the listed videos are deleted; its other files and folders stay.
     */
    public void deleteFileFromSd(Context context, Uri treeUri, String pathWithFile) {
        try {
            DocumentFile pickedDir = DocumentFile.fromTreeUri(context, treeUri);//transfer uri to tree

            File myPath = new File(pathWithFile);
            String[] segments = myPath.getPath().split("\\/");
            for (int i = 3; i < segments.length; i++) {
                if (pickedDir != null) {
                    pickedDir = pickedDir.findFile(segments[i]);
                }
            }
            if (pickedDir != null) {
                int deleted = 0;
                for (DocumentFile child : pickedDir.listFiles()) {
                    if (isListedVideo(new File(pathWithFile, child.getName()).getPath()) && child.delete()) {
                        deleted++;
                    }
                }
                if (deleted > 0) {
                    Toast.makeText(c12Hd.this, deleted + " Video Is Deleted", Toast.LENGTH_SHORT).show();
                }
                mAdapter.updateAdapter(mList_selected);
                mAdapter.notifyDataSetChanged();
                refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the listed videos of a directory, so its other files and folders remain. Each
     * deleted file is passed to the media scanner so that its entry is dropped.
     */
    private void delete(File file) throws IOException {
        try {

            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    if (isListedVideo(child.getPath())) {
                        delete(child);
                    }
                }
            } else {
                if (file.delete()) {
                    mUtilHelper.scanFile(file.getAbsolutePath(), c12Hd.this);
                    mAdapter.updateAdapter(mList_selected);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when path is one of the videos the folder list was built from.
     */
    private boolean isListedVideo(String path) {
        for (VideoViewInfo video : mAllVideosData) {
            if (new File(video.getFilePath()).getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        if (resultCode == Activity.RESULT_OK &&
                requestCode == 99) {
            Uri treeUri = null;
            if (resultData != null) {
                treeUri = resultData.getData();
                if (treeUri != null) {
                    if (mFileUtilHelper.isProperSdFolder(treeUri)) {
                        saveTreeUri(resultData);
                        fileOperationAfterPermission(treeUri);
                    } else {
                        UtilHelper.showSnackBar(this, mRecyclerView, "Please select SDCARD");
                        selectSdRootFirstTime();

                    }
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == STORAGE_PERMISSION_CODE) {
                Settings.System.canWrite(this);
            }
        }
    }

    /**
     * Reads the DATA column of the first row the URI resolves to, and returns null only when the
     * query gives no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = getApplicationContext().getContentResolver()
                .query(uri, projection, null, null, null);

        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Runs the one operation that waited for the grant, checking hide first, then delete, then
     * rename, and clears its flag first. Rename reads the tree URI back from the session, which
     * saveTreeUri has just written, so it equals treeUri.
     */
    private void fileOperationAfterPermission(Uri treeUri) {
        if (mIsForHideFolder) {
            mIsForHideFolder = false;
            hideFolderDataExternal(mListForHideExter, treeUri);
        } else if (mIsForDeleteFile) {
            mIsForDeleteFile = false;
            for (String folder : mListForDeleteExter) {
                deleteFileFromSd(c12Hd.this, treeUri, folder);
            }
        } else if (isForRenameFile) {
            isForRenameFile = false;
            renameExternalFileAfterPermission(Uri.parse(mSessionManager.getTreeUri()), mPathOfRenameFileExternal, mNewNameOfExternalFile);
        }
    }

    /**
     * v is the row's checkbox; its new state decides whether the folder path at position is added
     * to mList_selected or removed from it, and counter follows.
     */
    public void prepareSelection(View v, int position) {
        try {
            if (((CheckBox) v).isChecked()) {
                mList_selected.add(mVideoFolderPath.get(position));
                counter++;
                updateCounter(counter);
            } else {
                mList_selected.remove(mVideoFolderPath.get(position));
                counter--;
                updateCounter(counter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * MessageFormat formats the number with the locale's digit grouping, so 1200 can show as
     * "1,200  items selected".
     */
    public void updateCounter(int counter) {
        if (counter == 0) {
            try {
                mTv_tbActionSelected.setText(R.string.zero_item);
            } catch (Exception e) {
                e.printStackTrace();
                UtilHelper.showToast(this, "Some Error Occurs");
            }
        } else {
            mTv_tbActionSelected.setText(MessageFormat.format("{0}  items selected", counter));
        }
    }

    /**
     * Creates the lists and helpers that the rest of the screen shares. It must run before
     * populateFolder, which only clears these lists and never creates them.
     */
    private void initObject() {
        mUtilHelper = new UtilHelper();
        mAllVideosData = new ArrayList<>();
        mVideoFolder = new ArrayList<>();
        mVideoFolderPath = new ArrayList<>();
        mSessionManager = new SessionManager(c12Hd.this);
        mList_selected = new ArrayList<>();
        mListForHide = new ArrayList<>();
        mListForHideFI = new ArrayList<>();
        mList_private = new ArrayList<>();
        mListForHideInter = new ArrayList<>();
        mListForHideExter = new ArrayList<>();
        mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mFileUtilHelper = new c12UtilHelper();
        mListFolderContain = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.rv_main);
        mRefreshLayout = findViewById(R.id.srl_main);
        mImg_toolbar = findViewById(R.id.img_toolbar_main);
        mRl_resumePlayer = findViewById(R.id.rl_player);
        mTv_videoTitle = findViewById(R.id.tv_videoTitle_main);
        mTv_videoDuration = findViewById(R.id.tv_duration_main);
        mImg_VideoThumb = findViewById(R.id.img_videoThumb_main);
        mTv_noVideo = findViewById(R.id.tv_main_noVideo);
        mRl_tbAction = findViewById(R.id.rl_tbMain_actionMode);
        mRl_toolbar = findViewById(R.id.rl_tbMain);
        mImg_tbActionMore = findViewById(R.id.img_tbMain_actionMore);
        mImg_tbActionClose = findViewById(R.id.img_tbMainAction_Close);
        mImg_tbActionDelete = findViewById(R.id.img_tbMain_actionDelete);
        mTv_tbActionSelected = findViewById(R.id.tv_tbMainSelected);
        mImg_opensSearch = findViewById(R.id.img_tbMain_OpenSearch);
        mImg_tbSearchBack = findViewById(R.id.img_tbMainSearch_back);
        mImg_tbSearchClose = findViewById(R.id.img_tbMainSearch_close);
        mRl_tbSearch = findViewById(R.id.rl_tbMainSearch);
        mEt_search = findViewById(R.id.et_tbMainSearch);
        mRv_Search = findViewById(R.id.rv_search_main);
        mImg_tbMainPrivateFolder = findViewById(R.id.img_tbMainPrivateFolder);
        mImgTbHideMultiple = findViewById(R.id.img_tbMain_hideMultiple);
    }

    /**
     * Open shows the search bar; close empties the text, which updates the results through the
     * watcher; back leaves search.
     */
    public void searchOnRv() {
        try {
            mImg_opensSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSearchLayout();
                }
            });
            mImg_tbSearchClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEt_search.setText("");
                }
            });

            mImg_tbSearchBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeSearchLayout();
                }
            });

            searchWithEditText();

        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    private void searchWithEditText() {
        try {
            mEt_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (getCurrentFocus() == mEt_search) {
                        searchVideos(editable.toString());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Matches a case-insensitive substring of each title, so an empty constraint matches every
     * video. Each call builds a new adapter and layout manager and hides the main list and the
     * resume bar while results show; the positions clicked there index mFilterNames.
     */
    public void searchVideos(String constraint) {

        mFilterNames = new ArrayList<>();
        try {
            for (VideoViewInfo item : mAllVideosData) {
                if (item.getTitle().toLowerCase().contains(constraint.toLowerCase())) {
                    mFilterNames.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
        mLayoutManager = new LinearLayoutManager(c12Hd.this);
        mSearchAdapter = new SearchAdapter(mFilterNames, c12Hd.this);
        mRv_Search.setVisibility(View.VISIBLE);
        mRl_resumePlayer.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mRv_Search.setAdapter(mSearchAdapter);
        mRv_Search.setLayoutManager(mLayoutManager);
        mSearchAdapter.setOnItemClickListener(c12Hd.this);
    }

    @SuppressLint("WrongConstant")
    public void closeSearchLayout() {
        isSearchLayoutOpen = false;
        mRefreshLayout.setEnabled(true);
        mEt_search.setText("");
        try {
            mFilterNames.clear();
        } catch (Exception e) {

        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mRl_toolbar.setVisibility(View.VISIBLE);
        mRl_tbSearch.setVisibility(View.GONE);
        mRv_Search.setVisibility(View.GONE);
        UtilHelper.hideKeyboard(this);
        if (mResume_visible) {
            mRl_resumePlayer.setVisibility(View.VISIBLE);
        }
        if (isFirstTime) {
            getSessionData();
        }
    }

    /**
     * Swiping is disabled while search shows, and the field takes focus before the keyboard opens,
     * so the watcher accepts what is typed.
     */
    public void openSearchLayout() {
        try {
            isSearchLayoutOpen = true;
            mRefreshLayout.setEnabled(false);
            mEt_search.requestFocus();
            mRl_toolbar.setVisibility(View.GONE);
            mRl_tbSearch.setVisibility(View.VISIBLE);
            mRl_resumePlayer.setVisibility(View.GONE);
            UtilHelper.showKeyboard(this, mEt_search);
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }

    }

    /**
     * When there are folders, a new adapter is built on the three aligned lists and this activity
     * takes its clicks; otherwise the empty label shows. Either way the progress bar is hidden.
     */
    private void getTypeAndPopulateRv() {
        try {
            if (mVideoFolder != null && !mVideoFolder.isEmpty()) {
                mTv_noVideo.setVisibility(View.GONE);
                mAdapter = new VideoFolderAdapter(mVideoFolder, mListFolderContain, c12Hd.this);
                mLayoutManager = new LinearLayoutManager(c12Hd.this);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(this);
                mProgressBar.setVisibility(View.GONE);

            } else {
                mProgressBar.setVisibility(View.GONE);
                mTv_noVideo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {
        try {
            if (v.getId() == R.id.img_row_more) {
                BottomSheetDialogView bottomSheet = new BottomSheetDialogView();
                Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                // The bottom sheet sends this position back through onClicked, where it indexes
                // the same folder lists.
                bundle.putString("name_file", mVideoFolder.get(position));
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
            } else {
                if (v.getId() == R.id.cv_roe_main) {
                    closeAction();
                    try {

                        // closeAction runs first, so tapping a folder also ends any selection.
                        String name_folder = mVideoFolder.get(position);
                        Intent mActivity_list_play = new Intent(c12Hd.this, VideoList.class);
                        mActivity_list_play.putExtra("FROM", "main_page");
                        mActivity_list_play.putExtra("mName", name_folder);
                        startActivity(mActivity_list_play);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v.getId() == R.id.cv_row_videoList) {

                    Log.w("msg", "row_palylist----");
                    try {
                        FbGeneral.getInstance().displayFBInterstitial(c12Hd.this, new FbGeneral.FbCallback() {
                            @Override
                            public void callbackCall() {
                                Intent playVideo = new Intent(c12Hd.this, c12Player.class);
                                playVideo.putExtra("FROM", "main_search");
                                // position here counts within mFilterNames, the search results,
                                // not within mVideoFolder.
                                playVideo.putExtra("video_url_search", mFilterNames.get(position).getFilePath());
                                startActivity(playVideo);
                            }
                        });
                    } catch (Exception e) {
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    @Override
    public void recyclerViewListLongClicked(View v, int position) {
        c12Hd.this.showActionMode();
    }

    public void populateFolder() {
        try {
            // The four aligned lists are cleared together so their indexes stay matched after a
            // reload.
            mAllVideosData.clear();
            mVideoFolder.clear();
            mVideoFolderPath.clear();
            mListFolderContain.clear();
            mProgressBar.setVisibility(View.VISIBLE);
            new GetVideos().getAllVideosData(c12Hd.this, mAllVideosData);

            //checking file does not exists in list then remove
            for (int i = 0; i < mAllVideosData.size(); i++) {
                if (!new File(mAllVideosData.get(i).getFilePath()).exists()) {
                    mAllVideosData.remove(i);
                    // i steps back because remove shifts the next entry into slot i.
                    i--;
                }
            }

            //populating folder list
            for (int i = 0; i < mAllVideosData.size(); i++) {
                int j = 0;
                while (j < mVideoFolder.size()) {
                    if (mVideoFolder.get(j).equalsIgnoreCase(mAllVideosData.get(i).getBucketName())) {
                        break;
                    }
                    j++;
                }
                // j reaching the end means no bucket matched ignoring case, so this one is new.
                // For Movies/a.mp4, movies/b.mp4 and Camera/c.mp4 the folders are ["Movies",
                // "Camera"], with the parents of a.mp4 and c.mp4 as their paths.
                if (j == mVideoFolder.size()) {
                    mVideoFolder.add(mAllVideosData.get(i).getBucketName());
                    mVideoFolderPath.add(String.valueOf(new File(mAllVideosData.get(i).getFilePath()).getParentFile()));
                }
            }
            // Counts are appended in folder order, which keeps mListFolderContain aligned with
            // mVideoFolder.
            for (String name : mVideoFolder) {
                getVideoCount(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Counts the matching videos as a string: three matches move count to 4 and leave videoCount
     * at "3". A name with no match yields "", which a name taken from a listed video cannot
     * produce.
     */
    private void getVideoCount(String name) {
        String videoCount = "";
        int count = 1;
        for (int n = 0; n < mAllVideosData.size(); n++) {
            try {
                if (name.equalsIgnoreCase(mAllVideosData.get(n).getBucketName())) {
                    videoCount = String.valueOf(count);
                    count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                UtilHelper.showToast(this, "Some Error Occurs");
                return;
            }
        }
        mListFolderContain.add(videoCount);
    }

    @Override
    public void onClicked(String message, int position) {
        //message is the action key sent from the bottom sheet, position is the folder it applies to
        try {
            if (message.equalsIgnoreCase("for_hide")) {
                openConfirmHideDialog(position);
            } else if (message.equalsIgnoreCase("properties_main")) {
                openPropertiesDialog(position);
            } else if (message.equalsIgnoreCase("rename_main")) {
                String name = getName(position);
                openRenameDialog(position, name);
            } else if (message.equalsIgnoreCase("delete_main")) {
                deleteFromBottomView(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Shows the folder's name, location, date, number of videos and their total size in the
     * properties view VideoList uses for files.
     */
    private void openPropertiesDialog(int position) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_properties, null);
        File folder = new File(mVideoFolderPath.get(position));
        long size = 0;
        // The size adds up only the listed videos of the bucket, not every file in the directory,
        // and the same total fills both size fields.
        for (VideoViewInfo data : mAllVideosData) {
            if (mVideoFolder.get(position).equalsIgnoreCase(data.getBucketName())) {
                size += new File(data.getFilePath()).length();
            }
        }
        ((TextView) dialogView.findViewById(R.id.tv_propDialog_title)).setText(mVideoFolder.get(position));
        ((TextView) dialogView.findViewById(R.id.tv_propDialog_file_type)).setText(R.string.folder_type_prop);
        ((TextView) dialogView.findViewById(R.id.tv_propDialog_valueName)).setText(mVideoFolder.get(position));
        ((TextView) dialogView.findViewById(R.id.tv_propDialog_valueLocation)).setText(folder.getAbsolutePath());
        ((TextView) dialogView.findViewById(R.id.tv_propDialog_valueDate)).setText(DateFormat.getDateInstance().format(new Date(folder.lastModified())));
        ((TextView) dialogView.findViewById(R.id.tv_propDialog_valueSize)).setText(Formatter.formatFileSize(this, size));
        ((TextView) dialogView.findViewById(R.id.tv_propDialogMultiple_title)).setText(R.string.prop_folder_dialog);
        ((TextView) dialogView.findViewById(R.id.tv_propDialMultiValueContain)).setText(String.format("%s videos", mListFolderContain.get(position)));
        ((TextView) dialogView.findViewById(R.id.tv_propDialMultiValueSize)).setText(Formatter.formatFileSize(this, size));
        AlertDialog.Builder builder = new AlertDialog.Builder(c12Hd.this, R.style.AlertDialogCustom);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    private void deleteFromBottomView(int position) {
        showDeleteDialog("Bottom", position);
    }

    private String getName(int position) {
        return mVideoFolder.get(position);
    }

    /**
     * The field starts with the current name. Rename passes the edited text and the position to
     * renameFile; Cancel only shows a toast.
     */
    private void openRenameDialog(final int position, String name) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(c12Hd.this, R.style.AlertDialogCustom);

            final EditText editText = new EditText(c12Hd.this);
            editText.setText(name);
            builder.setView(editText);

            builder.setTitle("Rename to");
            builder.setPositiveButton("Rename", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    renameFile(editText.getText().toString(), position);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(c12Hd.this, "Cancel", Toast.LENGTH_SHORT).show();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * A blank name, or one equal to the current folder name ignoring case, leaves the folder as it
     * is with no message. The path is a folder, so the whole directory is renamed.
     */
    public void renameFile(String newName, int position) {
        String oldName;
        try {
            oldName = mVideoFolderPath.get(position);
            String parentName = new File(mVideoFolderPath.get(position)).getName();

            if (newName.trim().length() == 0) {

            } else if (newName.equalsIgnoreCase(parentName)) {
            } else {
                checkForSdcardFile(oldName, newName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * A dialog that cannot be cancelled; Allow opens the notification-listener settings. It is
     * kept in mPermissionDialog, which checkNotificationAccess shows.
     */
    private void openPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_notification, null);
        builder.setView(dialogView);
        LinearLayout allowByUser = dialogView.findViewById(R.id.btn_notification_alert_allow);
        builder.setCancelable(false);
        LinearLayout cancel = dialogView.findViewById(R.id.btn_notification_alert_cancel);
        TextView statement = dialogView.findViewById(R.id.tv_notification_alert_text);
        statement.setText(getString(R.string.app_name).concat(" " + getString(R.string.notification_dialog)));
        allowByUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNotificationPermissionSetting();
                mPermissionDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPermissionDialog.dismiss();
            }
        });
        mPermissionDialog = builder.create();
        mPermissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPermissionDialog.show();
    }

    /**
     * Uses the same card test as deleteFromDirectory: the segment of the folder's parent decides.
     */
    private void checkForSdcardFile(String filePath, String newName) {
        try {
            if (getFileParent(filePath).equalsIgnoreCase(mSdCardName)) {
                renameExternalFile(filePath, newName);
            } else {
                renameInternalFile(filePath, newName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }

    }

    public void openNotificationPermissionSetting() {
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    /**
     * The path and new name are kept so that fileOperationAfterPermission can finish the rename
     * after the picker when no matching grant is held.
     */
    private void renameExternalFile(String filePath, String newName) {
        try {
            mPathOfRenameFileExternal = filePath;
            mNewNameOfExternalFile = newName;
            if (checkForPermission()) {
                renameExternalFileAfterPermission(Uri.parse(mSessionManager.getTreeUri()), filePath, newName);
            } else {
                isForRenameFile = true;
                promoteForSAFDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Walks the tree from segment 3 down to the folder itself, so "/storage/ABCD-1234/Movies"
     * leads to findFile("Movies"), and then renames that document. A missing segment ends the walk
     * in null, and nothing is renamed.
     */
    private void renameExternalFileAfterPermission(Uri treeUri, String filePath, String newName) {
        try {
            DocumentFile pickedDir = DocumentFile.fromTreeUri(this, treeUri);
            File myPath = new File(filePath);

            String path = myPath.getPath();
            String[] segments = path.split("\\/");
            for (int i = 3; i < segments.length; i++) {
                if (pickedDir != null) {
                    pickedDir = pickedDir.findFile(segments[i]);
                }
            }
            if (pickedDir != null) {
                renameDocumentFile(pickedDir, filePath, newName);
            }

        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Only the name part of the target goes to DocumentFile.renameTo, which renames the document
     * within its own parent. After a success, the new path is scanned and the list reloads after
     * the delay.
     */
    private void renameDocumentFile(DocumentFile pickedDir, String filePath, String newName) {
        try {
            File file = getValidNameDocumentFileForRename(pickedDir, filePath, newName);
            String renamedTofile = file.getName();
            boolean isRenamed = pickedDir.renameTo(renamedTofile);

            if (isRenamed) {
                mUtilHelper.scanFile(mRenameTo.getAbsolutePath(), c12Hd.this);
                mProgressBar.setVisibility(View.VISIBLE);
                updateUiWithHandler();
            } else {
                UtilHelper.showSnackBar(this, mRecyclerView, "some Error occurs");
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }

    }

    /**
     * Handler() binds to the looper of the calling thread, here the main thread. The reload runs
     * one second later, and the progress bar stays visible until then.
     */
    public void updateUiWithHandler() {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    refresh();
                    mProgressBar.setVisibility(View.GONE);
                    UtilHelper.showSnackBar(c12Hd.this, mRecyclerView, "Folder is Renamed");
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * The target is the sibling of filePath that carries the new name; pickedDir is not read.
     */
    private File getValidNameDocumentFileForRename(DocumentFile pickedDir, String filePath, String newName) {
        mRenameTo = new File(new File(filePath).getParent(), newName);
        return mRenameTo;
    }


    private void promoteForSAFDialog() {
        showSelectPathDialog();
    }

    /**
     * True only when a persisted grant exists and the first one equals the saved tree URI.
     */
    private boolean checkForPermission() {
        boolean hasPermission = false;
        List<UriPermission> persistedPermissionUri = getContentResolver().getPersistedUriPermissions();
        if (persistedPermissionUri.size() > 0) {
            if (itHasProperStoreUri(persistedPermissionUri)) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * After a success, the new path is scanned and the list reloads after the delay; a failed
     * rename only shows a snackbar.
     */
    private void renameInternalFile(String filePath, String newName) {
        boolean isRenamed = renameVideoFile(filePath, newName);
        if (isRenamed) {
            mUtilHelper.scanFile(mRenameTo.getAbsolutePath(), c12Hd.this);
            mProgressBar.setVisibility(View.VISIBLE);
            updateUiWithHandler();
        } else {
            UtilHelper.showSnackBar(this, mRecyclerView, "Some error occurs");
        }
    }

    /**
     * For "/storage/emulated/0/Movies" and "Clips" the target is "/storage/emulated/0/Clips".
     * File.renameTo reports failure by returning false rather than by throwing.
     */
    private boolean renameVideoFile(String filePath, String newName) {

        File myPath = new File(filePath);
        if (myPath.exists()) {
            mRenameTo = new File(myPath.getParent(), newName);
        }

        return myPath.renameTo(mRenameTo);

    }


    /**
     * Collects the bucket's videos and remembers a parent folder in mPathOfHideFolder for the card
     * test, then drops the videos whose file is gone. With several videos, the parent of the last
     * match is kept.
     */
    public void hideFolderAllVideo(int which) {
        try {
            mListForHide.clear();
            String folderName = mVideoFolder.get(which);
            if (mAllVideosData != null && !mAllVideosData.isEmpty()) {
                if (!folderName.isEmpty()) {

                    for (int c = 0; c < mAllVideosData.size(); c++) {
                        if (folderName.equalsIgnoreCase(mAllVideosData.get(c).getBucketName())) {
                            mListForHide.add(mAllVideosData.get(c));
                            mPathOfHideFolder = String.valueOf(new File(mAllVideosData.get(c).getFilePath()).getParentFile());
                        }
                    }

                    for (int c = 0; c < mListForHide.size(); c++) {
                        if (!new File(mListForHide.get(c).getFilePath()).exists()) {
                            mListForHide.remove(c);
                            c--;
                        }
                    }
                }
            }
            hideListOfVideo(mListForHide);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hide runs in the interstitial callback after OK; Cancel only closes the dialog.
     */
    private void openConfirmHideDialog(final int which) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(c12Hd.this, R.style.AlertDialogCustom);
            builder.setTitle(R.string.lock_conform);
            builder.setMessage(R.string.lock_conform_desc);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    try {
                        FbGeneral.getInstance().displayFBInterstitial(c12Hd.this, new FbGeneral.FbCallback() {
                            @Override
                            public void callbackCall() {
                                hideFolderAllVideo(which);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    mConfirmHideDialog.dismiss();
                }
            });
            mConfirmHideDialog = builder.create();
            mConfirmHideDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * The whole folder is sent on by one path. Card videos are also copied into mListForHideExter,
     * the list that fileOperationAfterPermission reads when the grant has to be asked for first.
     */
    private void hideListOfVideo(ArrayList<VideoViewInfo> data) {
        try {
            if (getFileParent(mPathOfHideFolder).equalsIgnoreCase(mSdCardName)) {
                if (data != null && mListForHideExter != null) {
                    mListForHideExter.clear();
                    mListForHideExter.addAll(data);
                }

                hideFolderExternal(data);
            } else {

                hideFolderInternal(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Hides each file by renaming it in place, so "/storage/emulated/0/Movies/a.mp4" becomes
     * "/storage/emulated/0/Movies/.a.mp4". hideFile sets mHideFilePath before it returns, and this
     * loop reads it right away for the private-list entry. A duration that is not a number stops
     * the remaining files.
     */
    private void hideFolderInternal(ArrayList<VideoViewInfo> data) {
        c12DatabseModel videoModel;
        for (int c = 0; c < data.size(); c++) {
            try {
                boolean fileHidden = hideFile(new File(data.get(c).getFilePath()));
                if (fileHidden) {
                    mUtilHelper.scanFile(data.get(c).getFilePath(), c12Hd.this);
                    videoModel = new c12DatabseModel();
                    videoModel.setDuration(Long.valueOf(data.get(c).getDuration()));
                    videoModel.setVideo_path(mHideFilePath);
                    videoModel.setName(new File(mHideFilePath).getName());

                    // The private list is reloaded from the session, appended to and saved back
                    // for each file, so entries from earlier files are kept.
                    mList_private.clear();
                    mList_private = mSessionManager.getPrivateDataList();
                    mList_private.add(videoModel);
                    mSessionManager.setPrivateDataList(mList_private);
                    UtilHelper.showSnackBar(this, mRecyclerView, "Folder is locked");
                    refresh();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                UtilHelper.showToast(this, "Some Error Occurs");
                return;
            }
        }
    }

    /**
     * Uses the same grant check as fromSdCard: with no persisted grant at all, the hide waits
     * behind the picker through mIsForHideFolder, and with a grant that does not match the saved
     * URI nothing happens.
     */
    private void hideFolderExternal(ArrayList<VideoViewInfo> data) {
        try {
            List<UriPermission> persistedPermissionUri = getContentResolver().getPersistedUriPermissions();
            if (persistedPermissionUri.size() <= 0) {
                mIsForHideFolder = true;
                showSelectPathDialog();
            } else if (itHasProperStoreUri(persistedPermissionUri)) {
                hideFolderDataExternal(data, persistedPermissionUri.get(0).getUri());
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * Each file gets a fresh tree root that is walked down to the file itself:
     * "/storage/ABCD-1234/Movies/a.mp4" leads to findFile("Movies") and then findFile("a.mp4").
     * The duration is parsed first, so a non-numeric value stops the remaining files.
     */
    private void hideFolderDataExternal(ArrayList<VideoViewInfo> data, Uri treeUri) {
        for (int c = 0; c < data.size(); c++) {
            try {
                DocumentFile pickedDir = DocumentFile.fromTreeUri(c12Hd.this, treeUri);
                File myPath = new File(data.get(c).getFilePath());
                int duration = Integer.parseInt(data.get(c).getDuration());

                String path = myPath.getPath();

                String[] segments = path.split("\\/");
                for (int i = 3; i < segments.length; i++) {
                    if (pickedDir != null) {
                        pickedDir = pickedDir.findFile(segments[i]);
                    }
                }
                if (pickedDir != null) {
                    hideFileSdCardFinal(new File(data.get(c).getFilePath()), pickedDir, data.get(c).getFilePath(), duration);
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                UtilHelper.showToast(this, "Some Error Occurs");
                return;
            }
        }
    }


    /**
     * Renames the found document to "." plus its name within its folder; the name taken after the
     * last "/" of mHideFilePath is exactly that, such as ".a.mp4". The old path is scanned and the
     * entry is saved as in hideFolderInternal.
     */
    private void hideFileSdCardFinal(File myPath, DocumentFile pickedDir, String filePath, int duration) {
        try {
            c12DatabseModel videoModel;
            String parent = myPath.getParent();
            String filename = myPath.getName();
            File dotFile = new File(parent, "." + filename);
            mHideFilePath = dotFile.getPath();

            filename = mHideFilePath.substring(mHideFilePath.lastIndexOf("/") + 1);
            boolean renamed = pickedDir.renameTo(filename);
            if (renamed) {
                mUtilHelper.scanFile(filePath, c12Hd.this);
                videoModel = new c12DatabseModel();
                videoModel.setDuration(duration);
                videoModel.setVideo_path(mHideFilePath);
                videoModel.setName(new File(mHideFilePath).getName());
                mList_private.clear();
                mList_private = mSessionManager.getPrivateDataList();
                mList_private.add(videoModel);
                mSessionManager.setPrivateDataList(mList_private);
                UtilHelper.showSnackBar(this, mRecyclerView, "Folder is locked");
                refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }

    }

    /**
     * Builds the dot-prefixed sibling and records it in mHideFilePath before renaming; the value
     * returned is the result of File.renameTo.
     */
    public boolean hideFile(File file) {

        File dotFile = null;
        try {
            if (file.exists()) {
                String parent = file.getParent();
                String filename = file.getName();
                dotFile = new File(parent, "." + filename);
                try {
                    mHideFilePath = dotFile.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilHelper.showToast(this, "Some Error Occurs");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
        try {
            return file.renameTo(dotFile);
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
        return file.renameTo(dotFile);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_main_:
                showActionMode();
                break;
            case R.id.action_main_settings:
                try {
                    FbGeneral.getInstance().displayFBInterstitial(c12Hd.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            try {
                                openSettingFragment();
                            } catch (Exception e) {
                                e.printStackTrace();
                                UtilHelper.showToast(c12Hd.this, "Some Error Occurs");
                            }
                        }
                    });
                } catch (Exception e) {

                }
                return true;
            case R.id.action_list_action_share:
                return true;
            case R.id.action_list_action_properties:
                return true;
        }
        return false;
    }


    /**
     * The fragment is added over the main container and put on the back stack, which onBackPressed
     * pops.
     */
    private void openSettingFragment() {
        try {
            SettingsPlayer fragment = new SettingsPlayer();
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.rl_container_main, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * The URI string is saved before the grant is taken, because itHasProperStoreUri compares
     * later grants against it. Taking the read and write grant keeps access across restarts.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void saveTreeUri(Intent resultData) {
        try {
            Uri treeUri = resultData.getData();
            mSessionManager.setTreeUri(treeUri.toString());
            int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean itHasProperStoreUri(List<UriPermission> persistedPermissionUri) {
        //compare old saved string with uri
        return persistedPermissionUri.get(0).getUri().toString().equals(mSessionManager.getTreeUri());
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!isFirstTime) {
                isFirstTime = true;
            } else if (!isSearchLayoutOpen) {
                if (isPermissionGranted) {
                    getSessionData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Adds the banner to fbView, takes its placement id from the resources and starts loading. The
     * listener, which only logs errors and loads, is attached after loadAd has been called.
     */
    private void loadBanner(LinearLayout fbView) {
        bannerAdView = new com.facebook.ads.AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        fbView.addView(bannerAdView);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.w("msg", "onAdlo faike" + adError.getErrorCode());

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.w("msg", "onAdlo");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        };
        bannerAdView.loadAd();
        bannerAdView.setAdListener(adListener);
    }


}
