package syveto.androidex.extensionhdVideoplayer.c125Ac;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import syveto.androidex.extensionhdVideoplayer.c126d.VideoViewInfo;
import syveto.androidex.extensionhdVideoplayer.c126fra.BottomDialogVideoList;
import syveto.androidex.extensionhdVideoplayer.c12Ac.FloatingService;
import syveto.androidex.extensionhdVideoplayer.c12Ac.GetVideos;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12Ad.VideoListAdapter;
import syveto.androidex.extensionhdVideoplayer.c12au.UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12au.c12UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;
import syveto.androidex.extensionhdVideoplayer.c12db.c12Helperdatabase;
import syveto.androidex.extensionhdVideoplayer.c12in.ViewClickListener;

public class VideoList extends AppCompatActivity implements ViewClickListener,
        BottomDialogVideoList.BottomSheetListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Row type written into each model while the list layout is active; adAdTypeContent and
     * adAdTypeContentGrid swap it with TYPE_CONTENT_GRID when the layout changes.
     */
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_CONTENT_GRID = 4;
    /**
     * Request code of the folder picker; onActivityResult ignores results carrying any other code.
     */
    private static final int REQUEST_CODE_STORAGE_ACCESS = 99;
    public RecyclerView mRecyclerView;
    public SessionManager mSessionManager;
    public AlertDialog mHintDialog;
    public VideoListAdapter mListAdapter;
    public LinearLayoutManager mLayoutManager;
    /**
     * Set by showActionMode and cleared by closeActionMode, so it tracks whether the selection
     * toolbar is showing.
     */
    public boolean isInActionMode = false;
    public ProgressBar mProgressBar;
    public AlertDialog mPropertiesDial, mPropertiesDialogMulti, mConfirmHideDialog;
    public ImageView mImg_toolbar;
    private boolean isOnCreateCalled;
    public static boolean isFirstTimeOnCreate, isFirstTimeOnCreateSingle;
    // Declaring Your View and Variables
    private ArrayList<String> mList_video, mListFromDb;
    /**
     * mListFromDb_final is the merged list the adapter displays; positions from the adapter, the
     * bottom sheet and the player intent all index into it, so it must be rebuilt before the
     * adapter whenever files change.
     */
    private ArrayList<c12DatabseModel> mListFromDb_final, mListFromDb_without_extension;
    /**
     * Set by adList to the same list object as mListFromDb_final, not to a copy.
     */
    private ArrayList<c12DatabseModel> mListFromDb_final_withoutAd;
    /**
     * mListVideoViewInfos receives every video GetVideos finds; mList_video_info keeps only those
     * of the current bucket whose file still exists.
     */
    private ArrayList<VideoViewInfo> mList_video_info, mListVideoViewInfos;
    /**
     * mSdCardName is the third "/"-separated segment of the first storage directory and stays null
     * when no external memory is reported; getFileParent results are compared with it to choose
     * the SD card route.
     */
    private String mName, mSdCardName;
    /**
     * Result of the last getFileParent call; a failed canonicalization returns the value left by
     * the call before it.
     */
    private String mFileParentName;
    private Toolbar toolbar;
    private c12Helperdatabase mDbHelper;
    private ImageView mImg_tbMore, mImg_back;
    private ImageView mImg_tb_actionClose;
    private ImageView mImg_tb_actionDelete;
    private ImageView mImg_tb_actionMore;
    private ImageView mImg_tbActionMultipleHide;
    /**
     * Number of checked rows, kept in step with prepareSelection and reset to 0 by
     * closeActionMode.
     */
    private int counter = 0;
    private boolean isClicked = false;
    private LinearLayout mLlPropMultFile, mLlPropSingleFile;
    /**
     * True only between a bottom-sheet "hide" and the next hideMultipleVideo or cancel, so that
     * one row is hidden instead of the whole selection.
     */
    private boolean mIsSingle;
    private View mDialogView;
    private TextView mTvName_prop, mTvLocation_prop_dialog, mTv_date_prop_dialog;
    private TextView mTvSize_prop_dialog, mFileName_prop_dialog, mTvFileType_prop_dialog;
    private TextView mTvTitle_prop_dialogMulti, mTvContain_prop_dialogMulti, mTvSize_prop_dialogMulti;
    private UtilHelper mUtilHelper;
    public ArrayList<c12DatabseModel> mList_selected;
    /**
     * Copy of the selection waiting for the SD card grant; a copy is needed because
     * closeActionMode empties mList_selected before the picker returns.
     */
    private ArrayList<c12DatabseModel> mListForHideExter;
    /**
     * Paths whose plain File.delete failed during the current delete; performFileOperation deletes
     * them through the picked tree.
     */
    private ArrayList<String> mListForDeleteExter = new ArrayList<>();
    private c12UtilHelper mFileUtilHelper;
    /**
     * Pending-operation flags, consumed and reset by performFileOperation; if several are set,
     * only the first of delete, hide, rename (in that order) runs on one picker result.
     */
    private boolean isForDeleteFile;
    private boolean isForRenameFile;
    private boolean isForHideFile;
    private int mRvClickPosition;
    private int mClickCount;
    private RelativeLayout m_Rl_toolbar;
    /**
     * Reused buffer filled by getList; it is cleared at the start of each share.
     */
    private ArrayList<String> mShareList;
    private RelativeLayout mRlToolBar_action;
    /**
     * View mode read once from SessionManager in initObject: 1 builds the grid, 0 the linear list.
     */
    private int isGrid;
    /**
     * Items hidden in the current operation; the delayed adapter update receives this list.
     */
    private ArrayList<c12DatabseModel> mList_hide;
    private String mPathOfHideFilesFolder;
    private ArrayList<c12DatabseModel> mList_private;
    /**
     * Dot-prefixed target path set by hideFile or hideFileSdCardFinal just before the rename, then
     * read to build the private-list record.
     */
    private String mHideFilePath;
    /**
     * Rename path and new name kept here so that performFileOperation can finish an SD card rename
     * after the picker returns.
     */
    private String mPathOfRenameFileExternal;
    private String mNewNameOfExternalFile;
    private TextView mTv_tbSelected;
    private String mPathOfDeletingFile;
    /**
     * Target file of the last rename, set by renameVideoFile or getValidNameDocumentFileForRename
     * and then passed to the media scanner.
     */
    private File mRenameTo;
    private LinearLayout bannerAds;
    private TextView mTv_toolbar;
    private LinearLayout mLlAdContainer;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Keeps the screen on while this list is open. Errors from FbGeneral's banner and interstitial
     * loading are swallowed so the screen still builds, and any failure inside setUpScreen ends in
     * a toast rather than a crash.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            LinearLayout fbBanner = findViewById(R.id.fbBanner);
            FbGeneral.getInstance().loadFbbannerWithLoader(this, fbBanner);
            FbGeneral.getInstance().loadFBInterstitial(this);
        } catch (Exception e) {
        }
        isOnCreateCalled = true;
        try {
            setUpScreen();

        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, "Some Error Occurs");
        }
    }

    /**
     * The order is required: views must be found before getData writes the toolbar title,
     * initObject must create the lists and read isGrid before getData, dbProcess and
     * populateRecyclerView fill and bind them, and the adapter must exist before the toolbar
     * buttons can be clicked.
     */
    public void setUpScreen() {
        initToolbar();
        initViews();//Initializes and set views
        initObject();// initialize objects
        getSdCard();
        getClick();

        getData();
        dbProcess();
        populateRecyclerView();
        clickOnToolbar();
    }

    /**
     * Takes the first storage directory and keeps its third "/" segment; for example
     * "/storage/CARD" splits into "", "storage", "CARD", so mSdCardName becomes "CARD".
     */
    public void getSdCard() {
        if (c12Hd.externalMemoryAvailable(this)) {
            String[] split = c12Hd.getStorageDirectories(this)[0].split(Pattern.quote("/"));
            mSdCardName = split[2];
        }
    }

    private void getClick() {
        mImg_tbMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(v);
            }
        });
    }

    public void showPopUp(final View view) {
        // The ContextThemeWrapper applies the PopupMenu style to the menu.
        PopupMenu popup = new PopupMenu(new ContextThemeWrapper(VideoList.this, R.style.PopupMenu), view);
        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();

        // The menu depends on which toolbar button anchored the popup; any other anchor shows an
        // empty menu.
        if (view.getId() == R.id.img_toolbarList_more)
            inflater.inflate(R.menu.mxplayermenu_list, popup.getMenu());
        else if (view.getId() == R.id.img_tbVideoList_actionMore)
            inflater.inflate(R.menu.mxplayermenu_action, popup.getMenu());

        popup.show();
    }

    /**
     * Resolves the path canonically and returns the third segment of its parent. For
     * "/storage/CARD/Movies/a.mp4" the parent "/storage/CARD/Movies" splits into "", "storage",
     * "CARD", "Movies", giving "CARD", which callers compare with mSdCardName.
     */
    public String getFileParent(String path) {
        File file = null;
        try {
            file = new File(path).getCanonicalFile();
            String parentPath = file.getParent();
            String[] split = parentPath.split(Pattern.quote("/"));
            mFileParentName = split[2];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mFileParentName;
    }

    /**
     * Builds mListFromDb_final in the order of mList_video_info. When the database has no rows,
     * every video gets a fresh TYPE_CONTENT model. Otherwise a video unknown to the database gets
     * a model with zero progress and id 0, and a known one copies id, saved position and
     * percentage from the matching database row. Its total length always comes from the media
     * data.
     */
    public void dbProcess() {
        mListFromDb_final.clear();
        mDbHelper = new c12Helperdatabase(this);
        // getAllDurationFiles is called again on each pass and once per matching video below, so
        // each call reads the database's current rows.
        for (int i = 0; i < mDbHelper.getAllDurationFiles().size(); i++) {
            mListFromDb.add(mDbHelper.getAllDurationFiles().get(i).getName());
        }
        // For first time opening app
        if (mListFromDb.isEmpty()) {
            for (int i = 0; i < mList_video_info.size(); i++) {
                c12DatabseModel databseModel = new c12DatabseModel();
                databseModel.setName(mList_video_info.get(i).getFilePath());
                databseModel.setVideo_duration(mList_video_info.get(i).getDuration());
                databseModel.setVideo_path(mList_video_info.get(i).getFilePath());
                databseModel.setType(TYPE_CONTENT);
                mListFromDb_final.add(databseModel);
            }
        }
        // For second time open
        else {
            for (int i = 0; i < mList_video_info.size(); i++) {
                // Matching is an exact, case-sensitive comparison of the file path with the stored
                // name.
                if (!mListFromDb.contains(mList_video_info.get(i).getFilePath())) {
                    c12DatabseModel databseModel = new c12DatabseModel();
                    databseModel.setName(mList_video_info.get(i).getFilePath());
                    databseModel.setDuration(0L);
                    databseModel.setPercentage(0);
                    databseModel.setVideo_path(mList_video_info.get(i).getFilePath());
                    databseModel.setVideo_duration(mList_video_info.get(i).getDuration());
                    databseModel.setId(0);
                    databseModel.setType(TYPE_CONTENT);
                    mListFromDb_final.add(databseModel);
                    // Skips the database search, because this path has no stored progress.
                    continue;
                }
                // Take the stored progress of the first matching database entry
                for (c12DatabseModel media : mDbHelper.getAllDurationFiles()) {
                    if (media.getName() != null) {
                        if (media.getName().equals(mList_video_info.get(i).getFilePath())) {
                            c12DatabseModel databseModel = new c12DatabseModel();
                            databseModel.setId(media.getId());
                            databseModel.setName(media.getName());
                            databseModel.setVideo_path(media.getName());
                            databseModel.setDuration(media.getDuration());
                            databseModel.setPercentage(media.getPercentage());
                            databseModel.setVideo_duration(mList_video_info.get(i).getDuration());
                            databseModel.setType(TYPE_CONTENT);
                            mListFromDb_final.add(databseModel);
                            break;
                        }
                    }
                }
            }
        }

        // Shares the list with getOriginalPosition, so the rows that delete and hide remove are gone
        // from both.
        adList(mListFromDb_final);
    }

    /**
     * Maps an adapter position to an index in mListFromDb_final_withoutAd by finding the first
     * entry with the same video path, ignoring case. Because adList makes both names refer to one
     * list, position 3 of a five-row list normally maps back to 3. A position past the end
     * searches for "" and returns 0 when nothing matches.
     */
    public int getOriginalPosition(int position) {
        String itemPath = "";
        if (mListFromDb_final != null && !mListFromDb_final.isEmpty()) {
            if (position < mListFromDb_final.size())
                itemPath = mListFromDb_final.get(position).getVideo_path();
        }

        if (mListFromDb_final_withoutAd != null) {
            for (int i = 0; i < mListFromDb_final_withoutAd.size(); i++) {
                if (itemPath.equalsIgnoreCase(mListFromDb_final_withoutAd.get(i).getVideo_path()))
                    return i;
            }
        }
        return 0;
    }

    /**
     * Keeps a reference, so later changes to the merged list are seen through
     * mListFromDb_final_withoutAd too.
     */
    private void adList(ArrayList<c12DatabseModel> mListFromDb_final) {
        mListFromDb_final_withoutAd = mListFromDb_final;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Turns grid rows back into list rows; rows of any other type keep their type.
     */
    public void adAdTypeContent() {
        for (int i = 0; i < mListFromDb_final.size(); i++) {
            if (mListFromDb_final.get(i).getType() == TYPE_CONTENT_GRID)
                mListFromDb_final.get(i).setType(TYPE_CONTENT);
        }
    }

    /**
     * Turns list rows into grid rows; rows of any other type keep their type.
     */
    public void adAdTypeContentGrid() {
        for (int i = 0; i < mListFromDb_final.size(); i++) {
            if (mListFromDb_final.get(i).getType() == TYPE_CONTENT)
                mListFromDb_final.get(i).setType(TYPE_CONTENT_GRID);
        }

    }

    private void clickOnToolbar() {

        mImg_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter's toggle result decides the direction: true switches to the linear
                // list and stores 0, false switches to a two-column grid and stores 1, so the
                // stored mode is restored by populateRecyclerView next time.
                boolean isGrid = mListAdapter.toggleItemViewType();
                if (isGrid) {
                    adAdTypeContent();
                    mSessionManager.setIsGridView(0);
                    mImg_toolbar.setImageResource(R.drawable.ic_view_list);
                    mLayoutManager = new LinearLayoutManager(VideoList.this);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                } else {
                    adAdTypeContentGrid();
                    mSessionManager.setIsGridView(1);
                    mImg_toolbar.setImageResource(R.drawable.ic_view_grid);
                    GridLayoutManager layoutManager = new GridLayoutManager(VideoList.this, 2);
                    // View types 2 and 3 ask for a span of 3; every other row takes one cell.
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int viewType = mListAdapter.getItemViewType(position);
                            if (viewType == 2 || viewType == 3)
                                return 3;

                            // set it for all the rest fo the item types
                            return 1;
                        }
                    });
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    mRecyclerView.setLayoutManager(layoutManager);
                }

                // The rows are bound again so that each row picks up its new type and layout.
                mListAdapter.notifyDataSetChanged();
            }
        });

        mImg_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });
        mImg_tb_actionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(v);
            }
        });

        mImg_tb_actionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        mImg_tb_actionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActionMode();
            }
        });
        mImg_tbActionMultipleHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is only a placeholder here: mIsSingle is false on this path, so
                // hideMultipleVideo hides the current selection.
                openConfirmHideDialog(0);
            }
        });
    }

    /**
     * With mIsSingle set by a bottom-sheet "hide", the flag is reset first and the selection is
     * replaced by the single row at the position, so the next call works on the selection again.
     * Otherwise a non-empty selection is hidden. Exceptions, such as a non-numeric duration, are
     * only printed, which stops the remaining items.
     */
    public void hideMultipleVideo(int position) {
        try {
            if (mIsSingle) {
                mIsSingle = false;
                if (mList_selected != null) {
                    mList_selected.clear();
                    mList_selected.add(mListFromDb_final.get(position));
                    hideList(mList_selected);

                }


            } else if ((mList_selected != null && (!mList_selected.isEmpty()))) {
                hideList(mList_selected);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The route is chosen from the folder of the first selected item alone, and all items follow
     * it. On the internal route each file is renamed to its dot-prefixed name; each success is
     * scanned, appended to the private list stored in SessionManager, and triggers a delayed
     * adapter update and a snackbar.
     */
    private void hideList(ArrayList<c12DatabseModel> mList_selected) {
        mList_hide.clear();
        if (mList_selected != null && (!mList_selected.isEmpty())) {
            mPathOfHideFilesFolder = String.valueOf(new File(mList_selected.get(0).getVideo_path()).getParentFile());
            // getFileParent receives the folder here, so for "/storage/CARD/Movies" it reads the
            // parent "/storage/CARD" and still yields "CARD".
            if (getFileParent(mPathOfHideFilesFolder).equalsIgnoreCase(mSdCardName))

                hideFromSdCardCheckPermission(mList_selected);
            else {
                for (int i = 0; i < mList_selected.size(); i++) {

                    String path = mList_selected.get(i).getVideo_path();
                    boolean isHide = hideFile(new File(path));
                    if (isHide) {
                        mList_hide.add(mList_selected.get(i));
                        mUtilHelper.scanFile(mList_selected.get(i).getVideo_path(), this);
                        c12DatabseModel hideFolderModel = new c12DatabseModel();
                        // The stored total length is a string, so it is parsed to a long; a
                        // non-numeric value throws and is caught in hideMultipleVideo.
                        hideFolderModel.setDuration(Long.parseLong(mList_selected.get(i).getVideo_duration()));
                        hideFolderModel.setVideo_path(mHideFilePath);
                        hideFolderModel.setName(new File(mHideFilePath).getName());
                        // The session's list is read again before each append, so each hidden file
                        // is added to whatever is stored at that moment.
                        mList_private.clear();
                        mList_private = mSessionManager.getPrivateDataList();
                        mList_private.add(hideFolderModel);
                        mSessionManager.setPrivateDataList(mList_private);
                        mProgressBar.setVisibility(View.VISIBLE);
                        // Each posted update gets the same growing mList_hide, so the last one to
                        // run sees every file hidden in this pass.
                        updateUiWithHandlerWhenHide(mList_hide);
                        UtilHelper.showSnackBar(this, mRecyclerView, "Videos is " +
                                "Locked, " + "watch in at private folder");
                    }

                }
            }
        }
    }

    /**
     * Confirming deletes the selection; cancelling leaves action mode without deleting.
     */
    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(R.string.delete_dialog);
        builder.setMessage(R.string.delete_message);
        builder.setPositiveButton(R.string.del, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteItem();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                closeActionMode();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Each selected row is deleted by its name, which dbProcess sets to the file path.
     * closeActionMode runs at once afterwards, so SD card deletes that wait for the picker depend
     * on mListForDeleteExter rather than on the selection.
     */
    public void deleteItem() {
        if (mList_selected.isEmpty()) {
            Toast.makeText(this, "No androidex selected, no androidex delete", Toast.LENGTH_SHORT).show();

        } else {
            // Cleared here so that fromSdCard's size check opens the picker dialog only for the
            // first failed file of this delete.
            mListForDeleteExter.clear();
            for (int i = 0; i < mList_selected.size(); i++) {
                deleteFromDirectory(mList_selected.get(i).getName());
            }
        }
        closeActionMode();

    }

    /**
     * Missing paths and directories are skipped. A successful plain delete is scanned and the
     * adapter is updated with the whole selection; a failed one, as on an SD card, goes through
     * fromSdCard and the document tree.
     */
    private void deleteFromDirectory(String name) {
        try {
            File file = new File(name);
            if (file.exists()) {
                if (!file.isDirectory()) {
                    boolean isDeleted = file.delete();
                    if (isDeleted) {
                        mUtilHelper.scanFile(name, this);
                        mListAdapter.updateAdapter(mList_selected);
                    } else {
                        fromSdCard(name);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Remembers the path, with the others of this delete, so it can still be used after the
     * picker returns; the first of them opens it. An existing grant that does not match the
     * stored URI leads to no action.
     */
    private void fromSdCard(String path) {
        mPathOfDeletingFile = path;
        List<UriPermission> list = this.getContentResolver().getPersistedUriPermissions();
        // When grants exist, the file is deleted through the first grant's tree at once and
        // nothing is queued for the picker.
        if (list.size() > 0) {
            if (itHasProperStoreUri(list))
                deleteFileFromSd(this, list.get(0).getUri(), mPathOfDeletingFile);
        } else {
            isForDeleteFile = true;
            mListForDeleteExter.add(path);
            if (mListForDeleteExter.size() == 1) {
                showSelectPathDialog();
            }
        }
    }

    /**
     * The hint dialog leaves any pending flag and list as they are, whichever button is pressed;
     * "yes" opens the folder picker and cancel only reports failure. mHintDialog is assigned
     * before it is shown, so both listeners can dismiss it.
     */
    private void showSelectPathDialog() {
        View view = getLayoutInflater().inflate(R.layout.hint_sdcard_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        TextView tvYes = view.findViewById(R.id.tv_sdcard_hint_yes);
        TextView tvCancel = view.findViewById(R.id.tv_sdcard_hint_cancel);
        builder.setView(view);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSdRootFirstTime();
                mHintDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHintDialog.dismiss();
                Toast.makeText(VideoList.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
        mHintDialog = builder.create();
        mHintDialog.show();
    }

    /**
     * ACTION_OPEN_DOCUMENT_TREE lets the user choose a directory; the chosen tree comes back to
     * onActivityResult under REQUEST_CODE_STORAGE_ACCESS.
     */
    public void selectSdRootFirstTime() {
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        startActivityForResult(i, REQUEST_CODE_STORAGE_ACCESS);
    }

    /**
     * Resets the selection and the counter, swaps back to the normal toolbar and rebinds all rows
     * so their checkboxes redraw.
     */
    public void closeActionMode() {
        mList_selected.clear();
        counter = 0;
        isInActionMode = false;
        m_Rl_toolbar.setVisibility(View.VISIBLE);
        mRlToolBar_action.setVisibility(View.GONE);
        mListAdapter.notifyDataSetChanged();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_videoList);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onActivityResult(int request_code, int result_code, Intent data) {
        super.onActivityResult(request_code, result_code, data);
        // Only the picker started with REQUEST_CODE_STORAGE_ACCESS is handled here.
        if (result_code == RESULT_OK && request_code == REQUEST_CODE_STORAGE_ACCESS) {
            if (data != null) {
                Uri uriTree = data.getData();
                if (uriTree != null) {
                    // A folder rejected by isProperSdFolder reopens the picker straight away; the
                    // pending flag stays set, so the next accepted folder resumes the same
                    // operation.
                    if (mFileUtilHelper.isProperSdFolder(uriTree)) {
                        // The tree is saved before the operation runs, because the rename branch
                        // reads the tree URI from SessionManager rather than from uriTree.
                        saveTreeUri(data);
                        performFileOperation(uriTree);
                    } else {
                        selectSdRootFirstTime();
                        UtilHelper.showSnackBar(this, mRecyclerView, "please select SDCARD");
                    }
                }
            }
        }
    }

    private void performFileOperation(Uri uriTree) {
        if (isForDeleteFile) {
            isForDeleteFile = false;
            // closeActionMode emptied the selection: the videos that waited for the card are
            // selected again, so that deleteFileFromSd drops their rows and counts them.
            for (c12DatabseModel model : mListFromDb_final) {
                if (mListForDeleteExter.contains(model.getName())) {
                    mList_selected.add(model);
                }
            }
            for (String path : mListForDeleteExter) {
                deleteFileFromSd(this, uriTree, path);
            }
        } else if (isForHideFile) {
            isForHideFile = false;
            // The hide resumes from the copied selection, since mList_selected was emptied by
            // closeActionMode.
            hideMultipleVideoExternal(mListForHideExter, uriTree);
        } else if (isForRenameFile) {
            isForRenameFile = false;
            renameExternalFileAfterPermission(Uri.parse(mSessionManager.getTreeUri()), mPathOfRenameFileExternal,
                    mNewNameOfExternalFile);
        }
    }

    /**
     * Starting from the tree root, one child is looked up for each path segment from index 3. For
     * "/storage/CARD/Movies/a.mp4" the segments are "", "storage", "CARD", "Movies", "a.mp4", so
     * "Movies" and then "a.mp4" are looked up; a missing step leaves null and nothing is renamed.
     */
    private void renameExternalFileAfterPermission(Uri treeUri, String currentFilePath,
                                                   String newFilenameTextBox) {
        DocumentFile currentDocument = DocumentFile.fromTreeUri(this, treeUri);

        File currentFile = new File(currentFilePath);
        String thefilePath = currentFile.getPath();
        String[] segments = thefilePath.split("\\/");
        // Walk the document tree from the SD card root down to the file
        for (int i = 3; i < segments.length; i++) {
            if (currentDocument != null) {
                currentDocument = currentDocument.findFile(segments[i]);
            }
        }
        if (currentDocument != null) {
            renameDocumentFile(currentDocument, currentFilePath, newFilenameTextBox);
        }
    }

    /**
     * One second after posting, on the handler's looper, the bucket is rescanned, merged and bound
     * to a new adapter; a "Renamed" snackbar is shown and c12Hd is started. Both rename routes end
     * here.
     */
    public void updateUiWithHandler() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getVideo();
                dbProcess();
                populateRecyclerView();
                mListAdapter.notifyDataSetChanged();
                mProgressBar.setVisibility(View.GONE);
                UtilHelper.showSnackBar(VideoList.this, mRecyclerView, "Video is " + "Renamed");
                Intent intent = new Intent(VideoList.this, c12Hd.class);
                startActivity(intent);
            }
        }, 1000);
    }

    /**
     * One second after posting, the adapter receives the hidden items and the progress bar is
     * hidden.
     */
    public void updateUiWithHandlerWhenHide(final ArrayList<c12DatabseModel> mList_selected) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListAdapter.updateAdapter(mList_selected);
                mProgressBar.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * DocumentFile.renameTo takes only a display name, so just the name of the built target file
     * is passed; on success the new path is scanned and the list reloads after a delay.
     */
    private void renameDocumentFile(DocumentFile currentDocument, String currentFilePath,
                                    String newFilenameTextBox) {
        File file = getValidNameDocumentFileForRename(currentDocument, currentFilePath,
                newFilenameTextBox);
        boolean isRenamed = currentDocument.renameTo(file.getName());
        if (isRenamed) {
            mUtilHelper.scanFile(mRenameTo.getAbsolutePath(), this);
            mProgressBar.setVisibility(View.VISIBLE);
            updateUiWithHandler();
        }

    }

    /**
     * Keeps the text after the last dot as the extension: "/x/clip.mp4" with "trip" gives
     * "/x/trip.mp4", stored in mRenameTo for the scanner.
     */
    private File getValidNameDocumentFileForRename(DocumentFile currentDocument, String currentFilePath,
                                                   String newFilenameTextBox) {
        String extension;
        String[] split = currentFilePath.split("\\.");
        extension = split[split.length - 1];
        mRenameTo = new File(new File(currentFilePath).getParent(), newFilenameTextBox + "." + extension);
        return mRenameTo;
    }

    /**
     * Creates a new adapter over mListFromDb_final each time. Mode 1 uses a three-column grid in
     * which view types 2 and 3 fill a whole row; mode 0 uses a linear list. The third adapter
     * argument is true only for the list.
     */
    public void populateRecyclerView() {

        if (isGrid == 1) {
            adAdTypeContentGrid();
            mListAdapter = new VideoListAdapter(mListFromDb_final, this, false);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = mListAdapter.getItemViewType(position);
                    if (viewType == 2 || viewType == 3)
                        return 3;

                    // set it for all the rest fo the item types
                    return 1;
                }
            });
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
        } else if (isGrid == 0) {
            mListAdapter = new VideoListAdapter(mListFromDb_final, this, true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
        }

        // The view cache is sized to the whole list, so rows scrolled off screen stay bound
        // instead of being rebound.
        mRecyclerView.setItemViewCacheSize(mListFromDb_final.size());
        mRecyclerView.setAdapter(mListAdapter);
        // The listener is set after binding, so taps and long presses on rows reach
        // recyclerViewListClicked and recyclerViewListLongClicked.
        mListAdapter.setOnItemClickListener(this);
    }

    private void getData() {

        // Videos load only when the "FROM" extra equals "main_page", ignoring case; otherwise
        // every list stays empty. If extras exist but "FROM" is missing, this throws and
        // onCreate's catch shows the error toast.
        if (getIntent().getExtras() != null && (getIntent().getStringExtra("FROM").equalsIgnoreCase("main_page"))) {
            mName = getIntent().getStringExtra("mName");
            mTv_toolbar.setText(mName);
            getVideo();
        }
    }

    /**
     * Both lists are emptied first, so a repeat call rebuilds them. Videos are kept when their
     * bucket name equals mName, ignoring case, and then those whose file is gone are removed. An
     * empty mName keeps nothing.
     */
    public void getVideo() {

        mListVideoViewInfos.clear();
        mList_video_info.clear();
        new GetVideos().getAllVideosData(this, mListVideoViewInfos);
        if (mListVideoViewInfos != null && (!mListVideoViewInfos.isEmpty()) && (!mName.isEmpty())) {
            //Adding video item details to video_list when the folder is selected.
            for (int j = 0; j < mListVideoViewInfos.size(); j++) {
                if (mName.equalsIgnoreCase(mListVideoViewInfos.get(j).getBucketName())) {
                    mList_video_info.add(mListVideoViewInfos.get(j));
                }
            }

            // Drop entries whose file no longer exists
            for (int i = 0; i < mList_video_info.size(); i++) {
                File file = new File(mList_video_info.get(i).getFilePath());
                if (!file.exists()) {
                    mList_video_info.remove(i);
                    // Stepping back re-checks the index that the removal shifted down: in a, b, c
                    // with b missing, i goes back to 0 and the next pass checks c at index 1.
                    i = i - 1;
                }

            }
        }
    }

    /**
     * Every list is created anew, so the chain in setUpScreen starts from empty state; the stored
     * view mode is read here.
     */
    private void initObject() {
        isFirstTimeOnCreateSingle = true;
        isFirstTimeOnCreate = true;
        mSessionManager = new SessionManager(this);
        mList_video = new ArrayList<>();
        mListFromDb = new ArrayList<>();
        mListFromDb_final = new ArrayList<>();
        mList_video_info = new ArrayList<>();
        mListVideoViewInfos = new ArrayList<>();
        mList_selected = new ArrayList<>();
        mUtilHelper = new UtilHelper();
        mList_private = new ArrayList<>();
        mFileUtilHelper = new c12UtilHelper();
        mShareList = new ArrayList<>();
        mList_hide = new ArrayList<>();
        isGrid = mSessionManager.getIsGridView();
        mListFromDb_final_withoutAd = new ArrayList<>();
        mListFromDb_without_extension = new ArrayList<>();
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.rv_videoList);
        mImg_toolbar = findViewById(R.id.img_toolbar);
        mTv_toolbar = findViewById(R.id.tv_toolbar);
        mImg_tbMore = findViewById(R.id.img_toolbarList_more);
        m_Rl_toolbar = findViewById(R.id.rl_toolBarVideoList);
        mRlToolBar_action = findViewById(R.id.rl_toolBarVideoList_actionMode);
        mImg_tb_actionClose =
                findViewById(R.id.img_toolBarVideoList_actionClose);
        mImg_tb_actionDelete =
                findViewById(R.id.img_tbVideoList_actionDelete);
        mImg_tb_actionMore = findViewById(R.id.img_tbVideoList_actionMore);
        mImg_back = findViewById(R.id.img_tbList_back);
        mTv_tbSelected = findViewById(R.id.tv_tbSelected);
        mImg_tbActionMultipleHide =
                findViewById(R.id.img_tbVideoList_hideMultiple);
        mProgressBar = findViewById(R.id.pb_videoList);
        bindViewOfPropertiesDialog();
    }

    /**
     * Inflates one properties view that is reused by both properties dialogs; each dialog shows
     * either the single-file or the multi-file block by visibility.
     */
    private void bindViewOfPropertiesDialog() {
        mDialogView = getLayoutInflater().inflate(R.layout.dialog_properties, null);

        mLlPropMultFile = mDialogView.findViewById(R.id.ll_proDiaMul_layout);
        mLlPropSingleFile = mDialogView.findViewById(R.id.ll_propDialog_video);
        // For single file
        mTvName_prop = mDialogView.findViewById(R.id.tv_propDialog_valueName);
        mTvLocation_prop_dialog = mDialogView.findViewById(R.id.tv_propDialog_valueLocation);
        mTv_date_prop_dialog = mDialogView.findViewById(R.id.tv_propDialog_valueDate);
        mTvSize_prop_dialog = mDialogView.findViewById(R.id.tv_propDialog_valueSize);
        mFileName_prop_dialog = mDialogView.findViewById(R.id.tv_propDialog_title);
        mTvFileType_prop_dialog = mDialogView.findViewById(R.id.tv_propDialog_file_type);

        // For multiple Files
        mTvTitle_prop_dialogMulti = mDialogView.findViewById(R.id.tv_propDialogMultiple_title);
        mTvContain_prop_dialogMulti = mDialogView.findViewById(R.id.tv_propDialMultiValueContain);
        mTvSize_prop_dialogMulti = mDialogView.findViewById(R.id.tv_propDialMultiValueSize);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Compares class names of running services with FloatingService's to tell whether it is
     * running.
     */
    private boolean isMyServiceRunning(Context context) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FloatingService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A row tap leaves action mode, stops FloatingService if it runs, and opens the player only
     * when FbGeneral calls the callback; exceptions from FbGeneral are swallowed, so the player
     * then does not open. The "more" button passes the row's name and adapter position to the
     * bottom sheet, which later returns them through onClicked.
     */
    @Override
    public void recyclerViewListClicked(View v, final int position) {
        if (v.getId() == R.id.cv_row_videoList) {
            mRvClickPosition = getOriginalPosition(position);
            closeActionMode();
            if (isMyServiceRunning(this)) {
                Intent floatingServiceIntent = new Intent(this, FloatingService.class);
                stopService(floatingServiceIntent);
            }
            try{
                FbGeneral.getInstance().displayFBInterstitial(this, new FbGeneral.FbCallback() {
                    @Override
                    public void callbackCall() {
                        openPlayActivity(getOriginalPosition(position));
                    }
                });
            }catch (Exception e){
            }

        } else if (v.getId() == R.id.img_row_more_videoList) {
            Bundle bundle = new Bundle();
            BottomDialogVideoList dialogVideoList = new BottomDialogVideoList();
            bundle.putString("FROM", "video_list");
            bundle.putString("name", mListFromDb_final.get(position).getName());
            bundle.putInt("click_position", position);
            dialogVideoList.setArguments(bundle);
            dialogVideoList.show(getSupportFragmentManager(), "bottom_view_video_list");
        } else if (v.getId() == R.id.img_toolbarList_more)
            openPopUp();
    }

    private void openPlayActivity(int position) {
        Intent intent = new Intent(this, c12Player.class);
        // The whole merged list goes along with the index, so the player can move between the
        // videos of this folder.
        intent.putExtra("video_list", mListFromDb_final);
        intent.putExtra("video_position", position);
        intent.putExtra("FROM", "videoList");
        startActivity(intent);
    }

    /**
     * The pressed row is not selected; action mode starts with an empty selection.
     */
    @Override
    public void recyclerViewListLongClicked(View view, int position) {
        showActionMode();
    }

    private void showActionMode() {
        try {
            // A new selection starts empty, as its checkboxes do.
            mList_selected.clear();
            isInActionMode = true;
            m_Rl_toolbar.setVisibility(View.GONE);
            mRlToolBar_action.setVisibility(View.VISIBLE);
            mListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, getString(R.string.some_error));
        }
    }

    /**
     * Handles bottom-sheet actions by their string key, ignoring case, for the adapter position
     * given to the sheet. Rename and share run only from FbGeneral's callback; unknown keys do
     * nothing.
     */
    @Override
    public void onClicked(String dialogAction, final int position) {
        try {

            if (dialogAction.equalsIgnoreCase("hide")) {
                mIsSingle = true;
                openConfirmHideDialog(position);

            } else if (dialogAction.equalsIgnoreCase("properties")) {
                openPropertiesDialog(getFileDetail(position));
            } else if (dialogAction.equalsIgnoreCase("rename_video_list")) {
                try {
                    FbGeneral.getInstance().displayFBInterstitial(this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            openRenameFileDialog(position, getName(position));
                        }
                    });
                } catch (Exception e) {
                }
            } else if (dialogAction.equalsIgnoreCase("share_video")) {
                try {
                    FbGeneral.getInstance().displayFBInterstitial(this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            shareVideo(position);
                        }
                    });
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, getString(R.string.some_error));
        }

    }

    /**
     * Returns the file name without its extension, used to prefill the rename box.
     */
    private String getName(int position) {
        String fileName = new File(mListFromDb_final.get(position).getName()).getName();
        return c12UtilHelper.stripExtension(fileName);
    }

    private void shareVideo(int position) {
        ArrayList<String> list = new ArrayList<>();
        list.add(getVideoPath(position));
        openShareIntent(list);
    }

    private String getVideoPath(int position) {
        return mListFromDb_final.get(position).getVideo_path();
    }

    /**
     * Prefills an EditText with the current name; only the positive button renames, using the text
     * at the moment of the click.
     */
    private void openRenameFileDialog(final int position, String name) {
        try {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            final EditText editText = new EditText(this);
            editText.setText(name);
            builder.setView(editText);
            builder.setTitle("Rename to");
            builder.setPositiveButton("Rename", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Log.w("msg", "Playrer dialogInterface---------------" + position);
                    renameFile(editText.getText().toString(), position);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Toast.makeText(VideoList.this, "Cancel", Toast.LENGTH_SHORT).show();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            Log.w("msg", "Playrer rename---------------" + e.getMessage());
            e.printStackTrace();
            UtilHelper.showToast(this, getString(R.string.some_error));
        }
    }

    /**
     * A blank name, or one equal to the row's name ignoring case, returns without renaming. Any
     * exception is caught here and shown as a toast.
     */
    public void renameFile(String str, int videoPosition) {
        Log.w("msg", "renameFile---" + videoPosition);
        Log.w("msg", "renameFile str---" + str);
        try {

            String videoPath = mListFromDb_final.get(videoPosition).getVideo_path();
            Log.w("msg", "Playrer video_path---------------" + videoPath);
            String name = mListFromDb_final.get(videoPosition).getName();
            Log.w("msg", "Playrer name---------------" + name);
            if (str.trim().length() == 0 || str.equalsIgnoreCase(name)) {
                return;
            }
            Log.w("msg", "Playrer 1---------------" + str.trim().length());

            checkForSdcardFile(videoPath, str);
        } catch (Exception e) {
            Log.w("msg", "Playrer rename11---------------" + e.getMessage());
            e.printStackTrace();
            UtilHelper.showToast(this, "Some error occurs");
        }
    }

    /**
     * The same test as in hideList, on the file itself: "/storage/CARD/Movies/a.mp4" yields
     * "CARD", and when that equals mSdCardName the rename goes through the document tree.
     */
    private void checkForSdcardFile(String path, String newName) {
        if (getFileParent(path).equalsIgnoreCase(mSdCardName)) {
            Log.w("msg", "Playrer renameExternalFile---------------" + getFileParent(path).equalsIgnoreCase(mSdCardName));
            renameExternalFile(path, newName);
        } else {
            Log.w("msg", "Playrer renameInternalFile---------------");
            renameInternalFile(path, newName);

        }
    }

    /**
     * Saved before the permission check so that, when the picker is needed, performFileOperation
     * can complete the rename with the same values.
     */
    private void renameExternalFile(String path, String newFilenameTextBox) {
        mPathOfRenameFileExternal = path;
        mNewNameOfExternalFile = newFilenameTextBox;
        if (checkForPermission()) {
            renameExternalFileAfterPermission(Uri.parse(mSessionManager.getTreeUri()), path, newFilenameTextBox);
        } else {
            isForRenameFile = true;
            promoteForSAFDialog();
        }
    }

    private void promoteForSAFDialog() {
        showSelectPathDialog();
    }

    /**
     * True only when at least one grant exists and the first one equals the tree URI saved by
     * saveTreeUri.
     */
    private boolean checkForPermission() {
        boolean permission = false;
        List<UriPermission> persistedUri = this.getContentResolver().getPersistedUriPermissions();
        if (persistedUri.size() > 0) {
            if (itHasProperStoreUri(persistedUri))
                permission = true;
        }
        return permission;
    }

    /**
     * Keeps the old extension: "/sdcard/Movies/clip.mp4" with "trip" targets
     * "/sdcard/Movies/trip.mp4". The result is whatever File.renameTo reports.
     */
    private boolean renameVideoFile(String path, String name) {
        String extension = "";
        File renameTo;
        String[] split = path.split("\\.");
        extension = split[split.length - 1];

        renameTo = new File(path);
        String newValue = name + "." + extension;
        if (renameTo.exists()) {
            mRenameTo = new File(renameTo.getParent(), newValue);
        }
        return renameTo.renameTo(mRenameTo);
    }

    /**
     * On success the new path is scanned and the list reloads after a delay; on failure only a
     * snackbar appears.
     */
    private void renameInternalFile(String path, String name) {
        if (renameVideoFile(path, name)) {
            mUtilHelper.scanFile(mRenameTo.getAbsolutePath(), this);
            mProgressBar.setVisibility(View.VISIBLE);
            updateUiWithHandler();
        } else {
            UtilHelper.showSnackBar(this, mRecyclerView, "Some error occurs");
        }
    }

    /**
     * The order name, location, date, size must match the indices bindDialogViewAndData reads.
     */
    private String[] getFileDetail(int position) {
        String[] videoDetails = {
                new File(mListFromDb_final.get(position).getName()).getName(),
                getFileLocation(mListFromDb_final.get(position).getVideo_path()),
                getFileDate(mListFromDb_final.get(position).getVideo_path()),
                getFileSize(mListFromDb_final.get(position).getVideo_path())};

        return videoDetails;
    }

    /**
     * Formats the file's last-modified time as a date in the default locale; a missing file
     * reports 0, the epoch.
     */
    private String getFileDate(String s) {
        return DateFormat
                .getDateInstance()
                .format(new Date(new File(s).lastModified()));
    }

    private String getFileLocation(String s) {
        return new File(s).getAbsolutePath();
    }

    /**
     * Formats the byte length into a readable size string for this context's locale; a missing
     * file gives 0.
     */
    private String getFileSize(String s) {
        long fileSize = new File(s).length();
        return String.valueOf(Formatter.formatFileSize(this, fileSize));
    }

    /**
     * Confirming runs the hide and then closes action mode, both only from FbGeneral's callback.
     * Cancelling clears mIsSingle, so a later toolbar hide acts on the selection again.
     */
    public void openConfirmHideDialog(final int position) {
        try {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            builder.setTitle(R.string.lock_conform);
            builder.setMessage(R.string.lock_conform_desc);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        FbGeneral.getInstance().displayFBInterstitial(VideoList.this, new FbGeneral.FbCallback() {
                            @Override
                            public void callbackCall() {
                                hideMultipleVideo(position);
                                closeActionMode();
                            }
                        });
                    } catch (Exception e) {
                    }

                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mIsSingle = false;
                    mConfirmHideDialog.dismiss();
                    closeActionMode();
                }
            });
            mConfirmHideDialog = builder.create();
            mConfirmHideDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, getString(R.string.some_error));
        }

    }

    /**
     * Same grant check as fromSdCard. With no grants, isForHideFile marks the hide to resume after
     * the picker, with a copy of the selection, which closeActionMode clears meanwhile.
     */
    private void hideFromSdCardCheckPermission(ArrayList<c12DatabseModel> mList_selected) {
        List<UriPermission> list = this.getContentResolver().getPersistedUriPermissions();

        if (list.size() > 0) {
            if (itHasProperStoreUri(list))
                hideMultipleVideoExternal(mList_selected, list.get(0).getUri());
        } else {
            isForHideFile = true;
            mListForHideExter = new ArrayList<>(mList_selected);
            showSelectPathDialog();
        }
    }


    /**
     * The walk restarts from the tree root for each item, looking up the segments from index 3 as
     * in renameExternalFileAfterPermission. The stored position is converted to an int through its
     * string form, so a value beyond int range throws NumberFormatException.
     */
    private void hideMultipleVideoExternal(ArrayList<c12DatabseModel> mList_selected, Uri treeUri) {
        DocumentFile currentDocument;


        for (int i = 0; i < mList_selected.size(); i++) {
            currentDocument = DocumentFile.fromTreeUri(this, treeUri);

            File currentFile = new File(mList_selected.get(i).getVideo_path());
            String thefilePath = currentFile.getPath();
            int vidDuration = Integer.parseInt(String.valueOf(mList_selected.get(i).getDuration()));
            String[] segments = thefilePath.split("\\/");
            for (int j = 3; j < segments.length; j++) {

                if (currentDocument != null) {
                    currentDocument = currentDocument.findFile(segments[j]);
                }
            }
            if (currentDocument != null) {
                mList_hide.addAll(mList_selected);
                hideFileSdCardFinal(currentFile, currentDocument, mList_selected.get(i).getVideo_path(), vidDuration);
            }
        }
    }


    /**
     * The document is renamed to the file name with a leading dot. On success the old path is
     * scanned, a record with the dot path is appended to the private list in SessionManager, and
     * the list is rescanned, merged and rebound. This happens once for each hidden file.
     */
    private void hideFileSdCardFinal(File currentFile, DocumentFile currentDocument, String path, int vidDuration) {
        String parent1 = currentFile.getParent();
        String name = currentFile.getName();

        File file = new File(parent1, "." + name);
        mHideFilePath = file.getPath();
        // Only the part after the last "/" is passed, because DocumentFile.renameTo expects a
        // display name.
        boolean isRenamed = currentDocument.renameTo(mHideFilePath.substring(mHideFilePath.lastIndexOf("/") + 1));
        if (isRenamed) {
            mUtilHelper.scanFile(path, this);
            c12DatabseModel hideFolderModel = new c12DatabseModel();
            hideFolderModel.setDuration(vidDuration);
            hideFolderModel.setVideo_path(mHideFilePath);
            hideFolderModel.setName(new File(mHideFilePath).getName());
            mList_private.clear();
            mList_private = mSessionManager.getPrivateDataList();
            mList_private.add(hideFolderModel);
            mSessionManager.setPrivateDataList(mList_private);
            getVideo();
            dbProcess();
            populateRecyclerView();

            mListAdapter.notifyDataSetChanged();

            UtilHelper.showSnackBar(this, mTv_tbSelected,
                    "Video is " +
                            "locked");
        }
    }

    /**
     * Builds the hidden name in the same folder: "/sdcard/Movies/a.mp4" becomes
     * "/sdcard/Movies/.a.mp4"; the result is what File.renameTo reports.
     */
    public boolean hideFile(File file) {
        File renameTo = null;
        if (file.exists()) {
            String parent = file.getParent();
            String name = file.getName();
            renameTo = new File(parent, "." + name);
            mHideFilePath = renameTo.getPath();
        }

        return file.renameTo(renameTo);
    }

    /**
     * The view must be the row's CheckBox. A checked box adds its model; an unchecked one removes
     * the first equal model. The counter follows in both cases and is shown at once.
     */
    public void prepareSelection(View view, int position) {

        CheckBox chk = (CheckBox) view;
        if (chk.isChecked()) {
            mList_selected.add(mListFromDb_final.get(position));
            counter++;
            updateCounter(counter);
        } else {
            mList_selected.remove(mListFromDb_final.get(position));
            counter--;
            updateCounter(counter);
        }
    }

    /**
     * Zero shows the string resource; any other count is formatted, so 3 reads "3  items
     * selected".
     */
    public void updateCounter(int counter) {
        if (counter == 0) {
            mTv_tbSelected.setText(R.string.zero_item);
        } else {
            mTv_tbSelected.setText(MessageFormat.format("{0}  items selected", counter));
        }
    }

    /**
     * Walks the tree as in renameExternalFileAfterPermission and deletes the found document. On
     * success the path is scanned, the adapter receives the selection, and the snackbar count is
     * the selection size, so two selected rows show "2" before the text.
     */
    public void deleteFileFromSd(Context context, Uri treeUri, String filePath) {
        DocumentFile currentDocument = null;

        currentDocument = DocumentFile.fromTreeUri(context, treeUri);
        File currentFile = new File(filePath);
        String thefilePath = currentFile.getPath();

        String[] segments = thefilePath.split("\\/");
        for (int i = 3; i < segments.length; i++) {

            if (currentDocument != null) {
                currentDocument = currentDocument.findFile(segments[i]);
            }
        }

        if (currentDocument != null) {
            boolean isDeleted = currentDocument.delete();
            if (isDeleted) {
                mUtilHelper.scanFile(filePath, this);
                mListAdapter.updateAdapter(mList_selected);
                UtilHelper.showSnackBar(this, mRecyclerView,
                        mList_selected.size() + " androidex is Deleted");
            }
        }
    }

    /**
     * Keeps read and write access to the chosen tree across restarts. The saved string is what
     * itHasProperStoreUri compares against.
     */
    private void saveTreeUri(Intent data) {
        Uri treeUri = data.getData();
        mSessionManager.setTreeUri(treeUri.toString());
        final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        this.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
    }

    /**
     * Only the first grant is compared, so callers must pass a non-empty list, as both do after
     * their size check.
     */
    public boolean itHasProperStoreUri(List<UriPermission> persistedUri) {
        String treeUri = persistedUri.get(0).getUri().toString();
        return treeUri.equals(mSessionManager.getTreeUri());
    }

    /**
     * Handles items of both popup menus; returning false for other ids lets the framework pass
     * them on.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_list_select:
                showActionMode();
                break;
            case R.id.action_list_action_properties:
                getFileDetailFromAction();
                break;
            case R.id.action_list_action_share:
                shareMultipleVideo();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * getList never returns null, so an empty selection still starts a share with no files.
     */
    private void shareMultipleVideo() {
        try {

            ArrayList<String> list = getList();
            if (list != null) {
                openShareIntent(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, getString(R.string.some_error));
        }
    }

    /**
     * Builds FileProvider content URIs under the authority in R.string.file_provider; even a
     * single video is sent with ACTION_SEND_MULTIPLE, so receivers read EXTRA_STREAM as a list.
     */
    private void openShareIntent(ArrayList<String> list) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("video/*");
        ArrayList<Uri> contentUris = new ArrayList<>();

        for (String filepath : list) {
            final Uri contentUri;
            File file = new File(filepath);
            contentUri = FileProvider.getUriForFile(this, this.getResources().getString(R.string.file_provider),
                    file);
            contentUris.add(contentUri);
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, contentUris);

        startActivity(shareIntent);
    }

    /**
     * Fills mShareList with the paths of the selected items and returns that list.
     */
    private ArrayList<String> getList() {
        mShareList.clear();
        if (mList_selected != null && (!mList_selected.isEmpty())) {
            for (int i = 0; i < mList_selected.size(); i++) {
                mShareList.add(mList_selected.get(i).getVideo_path());
            }
        }
        return mShareList;
    }

    /**
     * One selected file shows its name, location, date and size; two or more show the count and
     * the summed byte length, formatted once, so 3 files of 2 MB each show 3 and about 6 MB. Only
     * NumberFormatException is caught here.
     */
    private void getFileDetailFromAction() {
        try {
            if (mList_selected != null && (!mList_selected.isEmpty())) {
                if (mList_selected.size() < 2) {
                    String fileName = new File(mList_selected.get(0).getName()).getName();
                    String size = getFileSize(mList_selected.get(0).getVideo_path());
                    String[] videoDetails = {fileName,
                            getFileLocation(mList_selected.get(0).getVideo_path()),
                            getFileDate(mList_selected.get(0).getVideo_path()),
                            size};
                    openPropertiesDialog(videoDetails);
                } else {
                    long size = 0;
                    for (int i = 0; i < mList_selected.size(); i++) {
                        String s = mList_selected.get(i).getVideo_path();
                        size += new File(s).length();
                    }

                    String count = String.valueOf(mList_selected.size());
                    String filesize = String.valueOf(Formatter.formatFileSize(this, size));

                    String[] videoDetails = {count, filesize};

                    openPropertiesDialogForMultipleFile(videoDetails);
                }

            } else UtilHelper.showSnackBar(this, mRecyclerView, "No Video Selected");

        } catch (NumberFormatException e) {
            e.printStackTrace();
            UtilHelper.showToast(this, getString(R.string.some_error));
        }
    }

    /**
     * The shared view is detached from its previous dialog first, because a view can have only one
     * parent. The OK button dismisses only through FbGeneral's callback.
     */
    private void openPropertiesDialogForMultipleFile(String[] videoDetails) {
        bindDialogViewAndDataMultipleFile(videoDetails);
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        if (mDialogView.getParent() != null)
            ((ViewGroup) mDialogView.getParent()).removeView(mDialogView);
        builder.setView(mDialogView);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try{
                    FbGeneral.getInstance().displayFBInterstitial(VideoList.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {
                            mPropertiesDialogMulti.dismiss();
                        }
                    });
                }catch (Exception e){
                }


            }
        });
        mPropertiesDialogMulti = builder.create();
        mPropertiesDialogMulti.show();
    }

    /**
     * Index 0 is the file count and index 1 the formatted total size.
     */
    private void bindDialogViewAndDataMultipleFile(String[] videoDetails) {
        mLlPropSingleFile.setVisibility(View.GONE);
        mLlPropMultFile.setVisibility(View.VISIBLE);
        mTvTitle_prop_dialogMulti.setText(R.string.prop_multi_dialog);
        mTvContain_prop_dialogMulti.setText(videoDetails[0]);
        mTvSize_prop_dialogMulti.setText(videoDetails[1]);
    }

    /**
     * The shared view is detached from any earlier dialog before it is set again; OK just
     * dismisses.
     */
    private void openPropertiesDialog(String[] videoDetails) {
        try {

            bindDialogViewAndData(videoDetails);
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            if (mDialogView.getParent() != null)
                ((ViewGroup) mDialogView.getParent()).removeView(mDialogView);
            builder.setView(mDialogView);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mPropertiesDial.dismiss();
                }
            });
            mPropertiesDial = builder.create();
            mPropertiesDial.show();
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(this, getString(R.string.some_error));
        }

    }

    /**
     * Index 0 fills both the title and the name field; 1, 2 and 3 are location, date and size.
     */
    private void bindDialogViewAndData(String[] videoDetails) {
        mLlPropSingleFile.setVisibility(View.VISIBLE);
        mLlPropMultFile.setVisibility(View.GONE);
        mTvFileType_prop_dialog.setText(R.string.file_type_prop);
        mFileName_prop_dialog.setText(videoDetails[0]);
        mTvName_prop.setText(videoDetails[0]);
        mTvLocation_prop_dialog.setText(videoDetails[1]);
        mTv_date_prop_dialog.setText(videoDetails[2]);
        mTvSize_prop_dialog.setText(videoDetails[3]);

    }

    private void openPopUp() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
