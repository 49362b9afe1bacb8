/*
 * Lists the videos kept in the private list, in a list or a three-column grid, and lets the user
 * play, unlock or delete them. onCreate binds the views, reads the private list from
 * SessionManager, and merges it with saved database rows in dbProcess into mListFromDb_final, then
 * builds the adapter on that list. Unlock and delete later remove entries from that same list and
 * write it back through setPrivateDataList. Files on the SD card are renamed or deleted through a
 * document-tree grant: when none is persisted, the work is flagged in isForHide or isForDelete,
 * the tree picker is started, and onActivityResult resumes it through
 * fileOperationAfterPermission. Checked rows collect in mList_selected, which action mode, the
 * unlock dialog and delete all share.
 */
package syveto.androidex.extensionhdVideoplayer.c125Ac;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;
import syveto.androidex.extensionhdVideoplayer.c126d.VideoViewInfo;
import syveto.androidex.extensionhdVideoplayer.c126fra.BottomDialogVideoList;
import syveto.androidex.extensionhdVideoplayer.c12Ac.FloatingService;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12Ad.PrivateAdapter;
import syveto.androidex.extensionhdVideoplayer.c12au.UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12au.c12UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;
import syveto.androidex.extensionhdVideoplayer.c12db.c12Helperdatabase;
import syveto.androidex.extensionhdVideoplayer.c12in.ViewClickListener;

public class c12PrivateList extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener,
        ViewClickListener, BottomDialogVideoList.BottomSheetListener {
    /**
     * Request code of the document-tree picker; onActivityResult acts only on results that carry
     * it.
     */
    private static final int REQUEST_CODE_STORAGE_ACCESS = 99;
    /**
     * Row type for the list layout; adAdTypeContent and adAdTypeContentGrid swap it with
     * TYPE_CONTENT_GRID. In the grid, view types 2 and 3 take all three spans, so neither of these
     * two types is full width.
     */
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_CONTENT_GRID = 4;
    /**
     * Set by deleteFromDirectory and deleteFileFromSd once any file of the current delete is
     * removed. deleteItem and fileOperationAfterPermission read it to save the pruned list and
     * refresh the rows, then reset it.
     */
    public static boolean isAllDelete = false;
    public static boolean isFirstTimeOnCreate = false;
    public static boolean isFirstTimeOnCreateSingle = false;
    /**
     * Pending-action flags for the SD-card picker, set before it opens and cleared by
     * fileOperationAfterPermission, which checks isForDelete first.
     */
    public static boolean isForDelete = false;
    public static boolean isForHide = false;
    public static boolean isFromPrivate = false;
    /**
     * Marks an unlock started from one row's sheet. fileOperation reads and clears it, so the next
     * confirmation is treated as a multi-item unlock unless it is set again.
     */
    public static boolean isSingle = false;
    public static int adCount = 0;
    /**
     * Kept in fields so the dialogs' own buttons can dismiss them: the unlock dialog's Cancel, and
     * the SD-card hint's Yes and Cancel views.
     */
    public AlertDialog mConfirmHideDialog;
    public AlertDialog mHintDialog;
    public ImageView mImg_toolbar;
    public LinearLayoutManager mLayoutManager;
    public PrivateAdapter mListAdapter;
    public RecyclerView mRecyclerView;
    public SessionManager mSessionManager;
    TextView ad_bigtextview;
    /**
     * Number of checked boxes, kept in step with mList_selected by prepareSelection and shown by
     * updateCounter; closeActionMode resets it to 0.
     */
    private int counter = 0;
    /**
     * 1 for grid, 0 for list, read once from the session in initObject; populateRecyclerView
     * builds no adapter for any other value.
     */
    private int isGrid;
    private c12Helperdatabase mDbHelper;
    private c12UtilHelper mFileUtilHelper;
    /**
     * Target of the latest unhide rename; fromInternal and unHideFileSdCardFinal pass its path to
     * the media scan.
     */
    private File mFileRenameUnHide;
    private ImageView mImg_back;
    private ImageView mImg_tbActionMultipleUnhide;
    private ImageView mImg_tbMore;
    private ImageView mImg_tb_actionClose;
    private ImageView mImg_tb_actionDelete;
    private ImageView mImg_tb_actionMore;
    /**
     * Database row names, used by dbProcess only as the set of video paths that have stored
     * progress.
     */
    private ArrayList<String> mListFromDb;
    /**
     * The rows the adapter shows. Unlock removes from it, and the session copy is rewritten from
     * it.
     */
    private ArrayList<c12DatabseModel> mListFromDb_final;
    private ArrayList<c12DatabseModel> mListFromDb_final_withoutAd;
    private ArrayList<VideoViewInfo> mList_privateAdd;
    private ArrayList<VideoViewInfo> mList_privateShow;
    public ArrayList<c12DatabseModel> mList_selected;
    private ArrayList<c12DatabseModel> mList_unHide;
    private ArrayList<c12DatabseModel> mList_unHideExter;
    private ArrayList<c12DatabseModel> mList_unHideInter;
    /**
     * The private list as read from the session. Deletes prune it and save it back; its models are
     * separate from those dbProcess builds for mListFromDb_final.
     */
    private ArrayList<c12DatabseModel> mList_video_info;
    private String mPathOfDeletingFile;
    /**
     * Indices into mList_selected whose delete has to wait for the SD-card grant;
     * fileOperationAfterPermission deletes them once the picker returns. deleteItem clears it at
     * the start of each delete.
     */
    private ArrayList<Integer> mListForDeleteExter = new ArrayList<>();
    private RelativeLayout m_Rl_toolbar;
    private String mFileParentName;
    private String mPathOfHideFilesFolder;
    private RelativeLayout mRlToolBar_action;
    /**
     * Volume segment of the SD card's path, compared with getFileParent to route a file to the
     * SD-card or internal path. It stays null when no external memory is reported;
     * equalsIgnoreCase(null) is false, so every file then takes the internal path.
     */
    private String mSdCardName;
    private TextView mTv_tbSelected;
    private TextView mTv_toolbar;
    private Toolbar toolbar;
    private UtilHelper mUtilHelper;
    public boolean isInActionMode = false;

    /**
     * Order matters: initViews sets mTv_toolbar before initToolbar uses it, and initObject creates
     * mSessionManager and the lists before getTheData and dbProcess use them. dbProcess must fill
     * mListFromDb_final before populateRecyclerView builds the adapter on it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Ad setup failures are swallowed so the list still loads without a banner.
        try {

            FbGeneral.getInstance().loadFBInterstitial(this);
            LinearLayout fbBanner = findViewById(R.id.fbBanner);
            FbGeneral.getInstance().loadFbbannerWithLoader(this, fbBanner);

        } catch (Exception e) {
        }
        initViews();
        initObject();
        getSdCard();
        initToolbar();
        getTheData();
        getClick();
        dbProcess();
        populateRecyclerView();
        clickOnToolbar();
    }

    /**
     * Example: a first storage directory "/storage/ABCD-1234" splits on '/' into "", "storage",
     * "ABCD-1234", so segment 2 gives "ABCD-1234". Any failure leaves mSdCardName as it was and
     * shows the error toast.
     */
    public void getSdCard() {
        try {
            if (c12Hd.externalMemoryAvailable(this)) {
                mSdCardName = c12Hd.getStorageDirectories(this)[0].split(Pattern.quote("/"))[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }


    /**
     * The list is shared, not copied, so later removals from mListFromDb_final (unlock, delete) are
     * seen by getOriginalPosition.
     */
    private void adList(ArrayList<c12DatabseModel> mListFromDb_final) {
        try {
            mListFromDb_final_withoutAd = mListFromDb_final;
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * Finds row i's path in mListFromDb_final_withoutAd by case-insensitive comparison and returns
     * the first matching index. Example: paths a, b, c and i = 2 give path c and return 2. A null
     * list or no match returns 0, so the player then opens at the first video.
     */
    public int getOriginalPosition(int i) {
        String mPathName = "";
        if (mListFromDb_final != null && !mListFromDb_final.isEmpty()) {
            if (i < mListFromDb_final.size()) {
                mPathName = mListFromDb_final.get(i).getVideo_path();
            }
        }
        if (mListFromDb_final_withoutAd == null) {
            return 0;
        }
        for (int j = 0; j < mListFromDb_final_withoutAd.size(); j++) {
            try {
                if (mPathName.equalsIgnoreCase(mListFromDb_final_withoutAd.get(j).getVideo_path())) {
                    return j;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast();
            }
        }
        return 0;
    }


    /**
     * Resolves the canonical parent folder and returns its third '/'-separated segment, the volume
     * part. Example: "/storage/ABCD-1234/Movies/.a.mp4" has parent "/storage/ABCD-1234/Movies" and
     * returns "ABCD-1234"; an internal "/storage/emulated/0/..." path returns "emulated". On
     * IOException the field's value from the previous call, or null, is returned.
     */
    public String getFileParent(String mPathName) {
        try {
            File file = new File(mPathName);
            mFileParentName = file.getCanonicalFile().getParent();
            mFileParentName = mFileParentName.split(Pattern.quote("/"))[2];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mFileParentName;
    }

    private void getTheData() {
        // Replaces the empty list initObject made; dbProcess reads it next.
        mList_video_info = mSessionManager.getPrivateDataList();
    }

    private void initToolbar() {
        this.toolbar = findViewById(R.id.toolbar_videoListPrivate);
        setSupportActionBar(this.toolbar);
        this.mTv_toolbar.setText(R.string.private_video);
    }

    private void initViews() {
        this.mRecyclerView = findViewById(R.id.rv_PrivateVideoList);
        this.mImg_toolbar = findViewById(R.id.img_toolbar);
        this.mTv_toolbar = findViewById(R.id.tv_toolbar);
        this.mImg_tbMore = findViewById(R.id.img_toolbarList_more);
        this.m_Rl_toolbar = findViewById(R.id.rl_toolBarVideoList);
        this.mRlToolBar_action = findViewById(R.id.rl_toolBarVideoList_actionMode);
        this.mImg_tb_actionClose = findViewById(R.id.img_toolBarVideoList_actionClose);
        this.mImg_tb_actionDelete = findViewById(R.id.img_tbVideoList_actionDelete);
        this.mImg_tb_actionMore = findViewById(R.id.img_tbVideoList_actionMore);
        // INVISIBLE, so the button keeps its space.
        this.mImg_tb_actionMore.setVisibility(View.INVISIBLE);
        this.mImg_back = findViewById(R.id.img_tbList_back);
        this.mTv_tbSelected = findViewById(R.id.tv_tbSelected);
        this.mListFromDb_final_withoutAd = new ArrayList<>();
        this.mImg_tbActionMultipleUnhide = findViewById(R.id.img_tbVideoList_hideMultiple);
    }

    private void initObject() {
        isFirstTimeOnCreateSingle = true;
        isFirstTimeOnCreate = true;
        this.mSessionManager = new SessionManager(this);
        this.mListFromDb = new ArrayList<>();
        this.mListFromDb_final = new ArrayList<>();
        this.mList_video_info = new ArrayList<>();
        this.mList_selected = new ArrayList<>();
        this.mUtilHelper = new UtilHelper();
        this.mList_privateAdd = new ArrayList<>();
        this.mList_privateShow = new ArrayList<>();
        this.mList_unHideExter = new ArrayList<>();
        this.mList_unHideInter = new ArrayList<>();
        this.mFileUtilHelper = new c12UtilHelper();
        this.mList_unHide = new ArrayList<>();
        this.isGrid = this.mSessionManager.getIsGridView();
    }

    /**
     * isGrid 1 builds a three-column grid and 0 a single column; the adapter's last argument is
     * true for the list form. An empty or null list leaves mListAdapter unset, which the toolbar
     * toggle checks for. The view cache is sized to the list so that many off-screen rows can be
     * kept without rebinding.
     */
    private void populateRecyclerView() {
        if (this.isGrid == 1) {
            if (this.mListFromDb_final == null) {
                return;
            }
            if (!this.mListFromDb_final.isEmpty()) {
                // Rows are retyped before the adapter exists so grid cells are used from the first
                // bind.
                adAdTypeContentGrid();
                this.mListAdapter = new PrivateAdapter(this.mListFromDb_final, this, false);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // View types 2 and 3 fill the whole row (3 spans); every other type takes one
                    // of the three columns.
                    public int getSpanSize(int position) {
                        int viewType = c12PrivateList.this.mListAdapter.getItemViewType(position);
                        if (viewType != 2) {
                            if (viewType != 3) {
                                return 1;
                            }
                        }
                        return 3;
                    }
                });
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                this.mRecyclerView.setItemViewCacheSize(this.mListFromDb_final.size());
                this.mRecyclerView.setLayoutManager(gridLayoutManager);
                this.mRecyclerView.setAdapter(this.mListAdapter);
                this.mListAdapter.setOnItemClickListener(this);
            }
        } else if (this.isGrid == 0) {
            if (this.mListFromDb_final == null) {
                return;
            }
            if (!this.mListFromDb_final.isEmpty()) {
                this.mListAdapter = new PrivateAdapter(this.mListFromDb_final, this, true);
                this.mLayoutManager = new LinearLayoutManager(this);
                this.mRecyclerView.setItemViewCacheSize(this.mListFromDb_final.size());
                this.mRecyclerView.setLayoutManager(this.mLayoutManager);
                this.mRecyclerView.setAdapter(this.mListAdapter);
                this.mListAdapter.setOnItemClickListener(this);
            }
        }
    }

    private void getClick() {
        this.mImg_tbMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                c12PrivateList.this.showPopUp(v);
            }
        });
    }

    public void adAdTypeContent() {
        // Any type other than TYPE_CONTENT_GRID is left unchanged.
        for (int i = 0; i < mListFromDb_final.size(); i++) {
            if (mListFromDb_final.get(i).getType() == TYPE_CONTENT_GRID) {
                mListFromDb_final.get(i).setType(TYPE_CONTENT);
            }

        }
    }

    public void adAdTypeContentGrid() {
        for (int i = 0; i < mListFromDb_final.size(); i++) {
            if (mListFromDb_final.get(i).getType() == TYPE_CONTENT) {
                mListFromDb_final.get(i).setType(TYPE_CONTENT_GRID);
            }
        }
    }


    private void clickOnToolbar() {
        try {
            this.mImg_toolbar.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                public void onClick(View v) {
                    GridLayoutManager gridLayoutManager;
                    // populateRecyclerView builds no adapter for an empty list: nothing to switch.
                    if (c12PrivateList.this.mListAdapter == null) {
                        return;
                    }
                    // A true result from toggleItemViewType leads to the list layout, false to the
                    // grid. Either way rows are retyped first, the choice is saved in the session
                    // so the next launch opens the same way, and notifyDataSetChanged rebinds
                    // every row with its new type.
                    if (c12PrivateList.this.mListAdapter.toggleItemViewType()) {
                        c12PrivateList.this.adAdTypeContent();
                        c12PrivateList.this.mSessionManager.setIsGridView(0);
                        c12PrivateList.this.mImg_toolbar.setImageResource(R.drawable.ic_view_list);
                        c12PrivateList.this.mLayoutManager = new LinearLayoutManager(c12PrivateList.this);
                        c12PrivateList.this.mRecyclerView.setLayoutManager(c12PrivateList.this.mLayoutManager);
                        c12PrivateList.this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    } else {
                        c12PrivateList.this.adAdTypeContentGrid();
                        c12PrivateList.this.mSessionManager.setIsGridView(1);
                        c12PrivateList.this.mImg_toolbar.setImageResource(R.drawable.ic_view_grid);
                        gridLayoutManager = new GridLayoutManager(c12PrivateList.this, 3);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            public int getSpanSize(int position) {
                                int viewType = c12PrivateList.this.mListAdapter.getItemViewType(position);
                                if (viewType != 2) {
                                    if (viewType != 3) {
                                        return 1;
                                    }
                                }
                                return 3;
                            }
                        });
                        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        c12PrivateList.this.mRecyclerView.setLayoutManager(gridLayoutManager);
                        c12PrivateList.this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    }
                    c12PrivateList.this.mListAdapter.notifyDataSetChanged();

                }
            });
            this.mImg_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    c12PrivateList.this.onBackPressed();
                }
            });
            this.mImg_tb_actionMore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    c12PrivateList.this.showPopUp(v);
                }
            });
            // The toolbar delete always works on the checked rows; fromSelection false keeps
            // deleteItem from replacing them.
            this.mImg_tb_actionDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    c12PrivateList.this.showDeleteDialog(false, 0);
                }
            });
            this.mImg_tb_actionClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    c12PrivateList.this.closeActionMode();
                }
            });
            this.mImg_tbActionMultipleUnhide.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // pos 0 is not read here: isSingle is false on this path, so fileOperation
                    // unhides mList_selected.
                    c12PrivateList.this.openConfirmHideDialog(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * pos is read only when isSingle is set. OK runs fileOperation and then closeActionMode, which
     * keeps mList_selected for an unlock that has to wait for the SD-card picker; Cancel also
     * leaves action mode.
     */
    public void openConfirmHideDialog(final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(R.string.unLock);
        builder.setMessage(R.string.unlock_des);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                c12PrivateList.this.fileOperation(pos);
                c12PrivateList.this.closeActionMode();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                c12PrivateList.this.mConfirmHideDialog.dismiss();
                c12PrivateList.this.closeActionMode();
            }
        });
        this.mConfirmHideDialog = builder.create();
        this.mConfirmHideDialog.show();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * The menu is chosen by the anchor view's id, and any other view shows an empty popup. Item
     * clicks come back to onMenuItemClick.
     */
    public void showPopUp(View v) {
        try {
            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupMenu), v);
            popup.setOnMenuItemClickListener(this);
            MenuInflater inflater = popup.getMenuInflater();
            if (v.getId() == R.id.img_toolbarList_more) {
                inflater.inflate(R.menu.mxplayermenu_list, popup.getMenu());
            } else if (v.getId() == R.id.img_tbVideoList_actionMore) {
                inflater.inflate(R.menu.mxplayermenu_action, popup.getMenu());
            }
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * Properties and share are consumed with no action; only select starts action mode.
     */
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_list_action_properties:
            case R.id.action_list_action_share:
                return true;
            case R.id.action_list_select:
                showActionMode();
                return true;
            default:
                return false;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds mListFromDb_final from the private list, taking saved id, duration and percentage
     * from database rows whose name equals a video path. With no database rows, each video is
     * copied with just name, path, duration text and TYPE_CONTENT. Example: private videos p1 and
     * p2 with one stored row named p1 give p1 its saved percentage, and p2 gets id 0 and
     * percentage 0. The output keeps the private list's order.
     */
    private void dbProcess() {
        // Cleared so the list holds only this build; mListFromDb is filled once per activity
        // instance.
        this.mListFromDb_final.clear();
        this.mDbHelper = new c12Helperdatabase(this);
        // The stored name is compared with video paths below, so each row is keyed by a path.
        for (int i = 0; i < this.mDbHelper.getAllDurationFiles().size(); i++) {
            this.mListFromDb.add(this.mDbHelper.getAllDurationFiles().get(i).getName());
        }
        if (this.mListFromDb.isEmpty()) {
            if (this.mList_video_info != null && !this.mList_video_info.isEmpty()) {
                for (int i = 0; i < this.mList_video_info.size(); i++) {
                    c12DatabseModel addOnFilesModel = new c12DatabseModel();
                    addOnFilesModel.setName(this.mList_video_info.get(i).getName());
                    addOnFilesModel.setVideo_path(this.mList_video_info.get(i).getVideo_path());
                    addOnFilesModel.setVideo_duration(String.valueOf(this.mList_video_info.get(i).getDuration()));
                    addOnFilesModel.setType(TYPE_CONTENT);
                    this.mListFromDb_final.add(addOnFilesModel);
                }

            }
        } else {
            if (!(this.mList_video_info == null || this.mList_video_info.isEmpty())) {
                outerloop:
                for (int i = 0; i < this.mList_video_info.size(); i++) {
                    if (this.mListFromDb.contains(this.mList_video_info.get(i).getVideo_path())) {
                        // only the first stored entry for this path is used
                        for (c12DatabseModel dbModel : this.mDbHelper.getAllDurationFiles()) {
                            if (dbModel.getName() != null && dbModel.getName().equals(this.mList_video_info.get(i).getVideo_path())) {
                                c12DatabseModel addOnFilesModel = new c12DatabseModel();
                                addOnFilesModel.setId(dbModel.getId());
                                addOnFilesModel.setName(dbModel.getName());
                                addOnFilesModel.setDuration(dbModel.getDuration());
                                addOnFilesModel.setPercentage(dbModel.getPercentage());
                                addOnFilesModel.setVideo_path(this.mList_video_info.get(i).getVideo_path());
                                addOnFilesModel.setVideo_duration(String.valueOf(this.mList_video_info.get(i).getDuration()));
                                addOnFilesModel.setType(TYPE_CONTENT);
                                this.mListFromDb_final.add(addOnFilesModel);
                                continue outerloop;
                            }
                        }

                    } else {
                        c12DatabseModel addOnFilesModel = new c12DatabseModel();
                        addOnFilesModel.setName(this.mList_video_info.get(i).getName());
                        addOnFilesModel.setPercentage(0);
                        addOnFilesModel.setVideo_path(this.mList_video_info.get(i).getVideo_path());
                        addOnFilesModel.setVideo_duration(String.valueOf(this.mList_video_info.get(i).getDuration()));
                        addOnFilesModel.setId(0);
                        addOnFilesModel.setType(TYPE_CONTENT);
                        this.mListFromDb_final.add(addOnFilesModel);
                    }
                }
            }
        }
        adList(mListFromDb_final);
    }

    /**
     * view is the row's CheckBox. A checked box adds its row model and an unchecked one removes
     * the first equal entry, with counter following. Example: checking rows 0 and 2, then
     * unchecking 0, leaves counter 1 and the list holding row 2.
     */
    public void prepareSelection(View view, int position) {
        if (((CheckBox) view).isChecked()) {
            this.mList_selected.add(this.mListFromDb_final.get(position));
            this.counter++;
            updateCounter(this.counter);
            return;
        }
        this.mList_selected.remove(this.mListFromDb_final.get(position));
        this.counter--;
        updateCounter(this.counter);
    }

    /**
     * Example: 3 shows "3  items selected"; 0 shows the zero_item string.
     */
    public void updateCounter(int counter) {
        if (counter == 0) {
            this.mTv_tbSelected.setText(R.string.zero_item);
            return;
        }
        this.mTv_tbSelected.setText(MessageFormat.format("{0}  items selected", counter));
    }

    /**
     * An empty list shows a toast instead, which also avoids touching mListAdapter, never built
     * for an empty list. Otherwise the toolbars swap and every row rebinds with isInActionMode
     * set.
     */
    private void showActionMode() {
        if (this.mListFromDb_final.isEmpty()) {
            UtilHelper.showToast(this, "No Folder available");
            return;
        }
        // A new selection starts empty, as its checkboxes do.
        this.mList_selected.clear();
        this.isInActionMode = true;
        this.m_Rl_toolbar.setVisibility(View.GONE);
        this.mRlToolBar_action.setVisibility(View.VISIBLE);
        this.mListAdapter.notifyDataSetChanged();
    }

    /**
     * Two view ids are handled. The row's more icon opens the bottom sheet with FROM "private",
     * the row name and its position, which come back through onClicked. The row card stops a
     * running FloatingService, leaves action mode and, after the interstitial callback, opens
     * c12Player with the whole list and the row's index. A failure in the first part returns
     * before the player is started.
     */
    public void recyclerViewListClicked(View v, final int position) {
        try {
            if (v.getId() != R.id.cv_row_videoList) {
                if (v.getId() == R.id.img_row_more_videoList) {
                    Bundle bundle = new Bundle();
                    BottomDialogVideoList bottomSheetFragmentNew = new BottomDialogVideoList();
                    bundle.putString("FROM", "private");
                    bundle.putString("name", this.mListFromDb_final.get(position).getName());
                    bundle.putInt("click_position", position);
                    bottomSheetFragmentNew.setArguments(bundle);
                    bottomSheetFragmentNew.show(getSupportFragmentManager(), "bottom_view_video_list");
                }
                return;
            }
            if (isMyServiceRunning(this)) {
                stopService(new Intent(this, FloatingService.class));
            }
            closeActionMode();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
            return;
        }

        try {

            FbGeneral.getInstance().displayFBInterstitial(this, new FbGeneral.FbCallback() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(c12PrivateList.this, c12Player.class);
                    intent.putExtra("video_list_private", mListFromDb_final);
                    // The index is resolved by path against the list the player is given.
                    intent.putExtra("video_position_private", getOriginalPosition(position));
                    intent.putExtra("FROM", "private_list");
                    startActivity(intent);
                }
            });


        } catch (Exception e) {
        }

    }

    /**
     * Scans the running services for FloatingService by class name. A SecurityException gives a
     * toast and false.
     */
    private boolean isMyServiceRunning(Context context) {
        boolean running = false;
        try {
            Iterator<ActivityManager.RunningServiceInfo> it = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();
            while (true) {
                if (!it.hasNext()) {
                    return running;
                }
                if (FloatingService.class.getName().equals(it.next().service.getClassName())) {
                    running = true;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            UtilHelper.showToast(getApplicationContext(), "Some Error Occurs");
            return running;
        }
    }

    /**
     * Any long press opens action mode with nothing checked; the position is not used.
     */
    public void recyclerViewListLongClicked(View view, int position) {
        showActionMode();
    }


    /**
     * counter resets, but mList_selected is kept: an unlock or delete that waits for the SD-card
     * picker reads it afterwards. showActionMode and a single unlock start a new one.
     */
    public void closeActionMode() {
        this.counter = 0;
        this.isInActionMode = false;
        this.m_Rl_toolbar.setVisibility(View.VISIBLE);
        this.mRlToolBar_action.setVisibility(View.GONE);
        this.mListAdapter.notifyDataSetChanged();
    }

    /**
     * Tags come from the bottom sheet. Unlock waits for the interstitial callback before setting
     * isSingle and asking for confirmation.
     */
    public void onClicked(String tag, final int position) {
        // "properties_private" has no action.
        if (tag.equals("delete_private")) {
            Toast.makeText(this, "Press Long Click, Select That Item and Press Delete button above", Toast.LENGTH_LONG).show();
        } else if (tag.equals("unlock_private")) {
            try {

                FbGeneral.getInstance().displayFBInterstitial(this, new FbGeneral.FbCallback() {
                    @Override
                    public void callbackCall() {

                        isSingle = true;
                        openConfirmHideDialog(position);

                    }
                });


            } catch (Exception e) {
            }
        }
    }

    /**
     * isSingle is cleared first, so a later multi-item confirmation is not taken for a single one.
     */
    public void fileOperation(int position) {
        if (isSingle) {
            isSingle = false;
            if (mList_selected != null) {
                // mList_selected is made to hold just this item, so nothing checked before is
                // unhidden with it.
                mList_selected.clear();
                mList_selected.add(mListFromDb_final.get(position));
                unHideList(mList_selected);
            }
        } else {
            unHideListForMultiple(mList_selected);
        }
    }


    /**
     * Splits the items by volume: those whose getFileParent equals mSdCardName go to the SD-card
     * list, the rest to the internal one. Example: with mSdCardName "ABCD-1234",
     * "/storage/emulated/0/.a.mp4" goes internal and "/storage/ABCD-1234/.b.mp4" external.
     * Internal files are renamed at once; SD-card files may wait for the picker.
     */
    private void unHideListForMultiple(ArrayList<c12DatabseModel> list_video) {
        mList_unHideExter.clear();
        mList_unHideInter.clear();
        for (int i = 0; i < list_video.size(); i++) {
            String spaceName = getFileParent(list_video.get(i).getVideo_path());
            if (spaceName.equalsIgnoreCase(mSdCardName)) {
                mList_unHideExter.add(list_video.get(i));
            } else {
                mList_unHideInter.add(list_video.get(i));
            }
        }
        if (mList_unHideInter != null && !mList_unHideInter.isEmpty()) {
            fromInternal(mList_unHideInter);
        }
        if (mList_unHideExter != null && !mList_unHideExter.isEmpty()) {
            unHideFromSdCardCheckPermission(mList_unHideExter);
        }
    }

    private void unHideList(ArrayList<c12DatabseModel> list_unHide) {
        if (list_unHide != null && !list_unHide.isEmpty()) {
            // Only the first item's folder decides whether the whole list goes down the SD card
            // path or the internal path. getFileParent of the item resolves to the volume segment,
            // also for an item in the volume's root.
            mPathOfHideFilesFolder = String.valueOf(new File(list_unHide.get(0).getVideo_path()).getParentFile());
            if (getFileParent(list_unHide.get(0).getVideo_path()).equalsIgnoreCase(mSdCardName)) {
                unHideFromSdCardCheckPermission(list_unHide);
            } else {
                fromInternal(list_unHide);
            }
        }
    }

    /**
     * The first persisted grant is used, whichever tree it names. Without one, isForHide is set
     * and the hint dialog leads to the picker; onActivityResult then unhides mList_selected.
     */
    private void unHideFromSdCardCheckPermission(ArrayList<c12DatabseModel> list_video) {
        try {
            List<UriPermission> persistedUri = getContentResolver().getPersistedUriPermissions();
            if (persistedUri.size() > 0) {
                unHideMultipleVideoExternal(list_video, persistedUri.get(0).getUri());
                return;
            }
            isForHide = true;
            showSelectPathDialog();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * Hands list to the adapter's updateAdapter 1000 ms later, on a Handler bound to the calling
     * thread's looper.
     */
    public void updateUiWithHandlerWhenHide(final ArrayList<c12DatabseModel> list) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.d("zzz", "run: " + String.valueOf(list));
                mListAdapter.updateAdapter(list);
            }
        }, 1000);
    }

    /**
     * For each item, unHideTheFile renames it. On success the new path is scanned, the item is
     * dropped from the shown list, that list is saved to the session, the adapter update is
     * scheduled and a snackbar shows. A failed rename leaves the item hidden and listed, and the
     * loop goes on.
     */
    private void fromInternal(ArrayList<c12DatabseModel> list_unHide) {
        try {
            mList_unHide.clear();
            for (int i = 0; i < list_unHide.size(); i++) {
                if (unHideTheFile(new File(list_unHide.get(i).getVideo_path()))) {
                    this.mList_unHide.addAll(list_unHide);
                    mUtilHelper.scanFile(mFileRenameUnHide.getAbsolutePath(), this);
                    mListFromDb_final.remove(list_unHide.get(i));
                    mSessionManager.setPrivateDataList(mListFromDb_final);
                    updateUiWithHandlerWhenHide(list_unHide);
                    UtilHelper.showSnackBar(this, this.mRecyclerView, "Video is unlock");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * Example: "/m/.clip.mp4" becomes "/m/clip.mp4" in the same folder. mFileRenameUnHide is set
     * before the attempt, and File.renameTo reports a failure by returning false.
     */
    private boolean unHideTheFile(File file) {
        String renameFilePath = file.getParent();
        // drop the first character of the hidden file name
        this.mFileRenameUnHide = new File(renameFilePath, file.getName().substring(1));
        return file.renameTo(this.mFileRenameUnHide);
    }


    /**
     * Each item starts again at the tree root and walks its path from segment 3 on. Example:
     * "/storage/ABCD-1234/Movies/.a.mp4" splits into "", "storage", "ABCD-1234", "Movies",
     * ".a.mp4", so the walk finds "Movies" and then ".a.mp4"; this expects treeUri to be the
     * volume root. A missing step leaves root null, and that item is skipped.
     */
    private void unHideMultipleVideoExternal(ArrayList<c12DatabseModel> list_unHide, Uri treeUri) {
        int i = 0;
        while (i < list_unHide.size()) {
            try {
                DocumentFile root = DocumentFile.fromTreeUri(this, treeUri);
                File originalFile = new File(list_unHide.get(i).getVideo_path());
                Integer.parseInt(String.valueOf(list_unHide.get(i).getDuration()));
                String[] details = originalFile.getPath().split("\\/");
                for (int j = 3; j < details.length; j++) {
                    if (root != null) {
                        root = root.findFile(details[j]);
                    }
                }

                if (root != null) {
                    unHideFileSdCardFinal(new File(list_unHide.get(i).getVideo_path()), root, list_unHide.get(i).getVideo_path(), i, list_unHide);
                }
                i++;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showErrorToast();
                return;
            }
        }
    }

    /**
     * DocumentFile.renameTo takes a display name, so only the name of the unhidden target is
     * passed and the file stays in its folder. On success the adapter is rebuilt on
     * mListFromDb_final in the saved layout (true meaning list) and set on the view, so the
     * removed row disappears.
     */
    private void unHideFileSdCardFinal(File tempFile, DocumentFile sdFile, String filePath, int i, ArrayList<c12DatabseModel> list_show) {
        try {
            String fileRenamePath = tempFile.getParent();
            mFileRenameUnHide = new File(fileRenamePath, tempFile.getName().substring(1));
            if (sdFile.renameTo(mFileRenameUnHide.getName())) {
                mUtilHelper.scanFile(mFileRenameUnHide.getAbsolutePath(), this);
                mListFromDb_final.remove(list_show.get(i));
                mSessionManager.setPrivateDataList(mListFromDb_final);
                mListAdapter = new PrivateAdapter(mListFromDb_final, this, mSessionManager.getIsGridView() != 1);
                mRecyclerView.setItemViewCacheSize(mListFromDb_final.size());
                mRecyclerView.setAdapter(mListAdapter);
                mListAdapter.setOnItemClickListener(this);
                mListAdapter.notifyDataSetChanged();
                UtilHelper.showSnackBar(this, this.mRecyclerView, "Video is unlock");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * Delete waits for the interstitial before deleteItem runs, and deleteItem ends action mode
     * itself; Cancel ends it here.
     */
    public void showDeleteDialog(final boolean fromSelection, final int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(R.string.delete_dialog);
        builder.setMessage(R.string.delete_message);
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {

                try {

                    FbGeneral.getInstance().displayFBInterstitial(c12PrivateList.this, new FbGeneral.FbCallback() {
                        @Override
                        public void callbackCall() {

                            deleteItem(fromSelection, which);

                        }
                    });


                } catch (Exception e) {
                }

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                c12PrivateList.this.closeActionMode();
            }
        });
        builder.create().show();
    }

    /**
     * fromSelection replaces the selection with row i. Each selected path is deleted with its
     * index j, so a delete that must wait for the SD-card grant can find its row in mList_selected
     * later. If any file went, the pruned list is saved and the selected rows go to updateAdapter.
     * Except on the early error return, closeActionMode runs, keeping mList_selected for deferred
     * SD-card deletes.
     */
    public void deleteItem(boolean fromSelection, int i) {
        try {
            if (fromSelection && this.mList_selected != null && this.mList_video_info != null && !this.mList_video_info.isEmpty()) {
                this.mList_selected.clear();
                this.mList_selected.add(this.mListFromDb_final.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
            return;
        }
        if (this.mList_selected == null || this.mList_selected.isEmpty()) {
            Toast.makeText(this, "No androidex selected, no androidex delete", Toast.LENGTH_SHORT).show();
        } else {
            mListForDeleteExter.clear();
            for (int j = 0; j < this.mList_selected.size(); j++) {
                deleteFromDirectory(this.mList_selected.get(j).getVideo_path(), j);
            }
            if (isAllDelete) {
                isAllDelete = false;
                // mList_video_info is saved, not mListFromDb_final, because it is the list
                // updateListAfterDeleting pruned.
                mSessionManager.setPrivateDataList(this.mList_video_info);
                mListAdapter.updateAdapter(mList_selected);
                UtilHelper.showSnackBar(this, mRecyclerView, "Video is deleted");
            }
        }
        closeActionMode();
    }

    /**
     * Directories are left alone. A successful delete prunes the private list, scans the path and
     * sets isAllDelete.
     */
    private void deleteFromDirectory(String filePath, int i) {
        try {
            File fileDelete = new File(filePath);
            if (!fileDelete.isDirectory()) {
                if (fileDelete.delete()) {
                    updateListAfterDeleting(i);
                    this.mUtilHelper.scanFile(filePath, this);
                    isAllDelete = true;
                    return;
                }
                // fromSdCard keeps the index with the others of this delete that wait for the
                // tree picker; onActivityResult resumes the delete with them once it returns.
                fromSdCard(filePath, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops from mList_video_info the entry whose path matches, ignoring case, the path of
     * selected item i.
     */
    private void updateListAfterDeleting(int i) {
        for (int j = 0; j < this.mList_video_info.size(); j++) {
            try {
                if (this.mList_video_info.get(j).getVideo_path().equalsIgnoreCase(this.mList_selected.get(i).getVideo_path())) {
                    this.mList_video_info.remove(j);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast();
                return;
            }
        }
    }

    /**
     * Walks the tree from its root by the path segments after the volume, as
     * unHideMultipleVideoExternal does, then deletes through DocumentFile. On success the path is
     * scanned, the private list is pruned by pos and isAllDelete is set; a failed walk or delete
     * changes nothing.
     */
    public void deleteFileFromSd(Context context, Uri treeUri, String filePath, int pos) {
        DocumentFile file = DocumentFile.fromTreeUri(context, treeUri);
        String[] details = new File(filePath).getPath().split("\\/");
        for (int j = 3; j < details.length; j++) {
            if (file != null) {
                file = file.findFile(details[j]);
            }
        }
        if (file != null && file.delete()) {
            this.mUtilHelper.scanFile(filePath, this);
            updateListAfterDeleting(pos);
            isAllDelete = true;
        }
    }

    /**
     * With no persisted grant, each index joins mListForDeleteExter and only the first one opens
     * the hint dialog, so deleting three SD-card files asks once. With a grant, the delete runs
     * only when the first grant equals the tree saved by saveTreeUri; otherwise this file is left
     * as it is.
     */
    private void fromSdCard(String path, int position) {
        try {
            this.mPathOfDeletingFile = path;
            List<UriPermission> persistedUri = getContentResolver().getPersistedUriPermissions();
            if (persistedUri.size() <= 0) {
                isForDelete = true;
                mListForDeleteExter.add(position);
                if (mListForDeleteExter.size() == 1) {
                    showSelectPathDialog();
                }
            } else if (itHasProperStoreUri(persistedUri)) {
                deleteFileFromSd(this, persistedUri.get(0).getUri(), this.mPathOfDeletingFile, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * Yes starts the tree picker; Cancel closes the dialog with a "Failed" toast.
     */
    private void showSelectPathDialog() {
        try {
            View view = getLayoutInflater().inflate(R.layout.hint_sdcard_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            TextView tvYes = view.findViewById(R.id.tv_sdcard_hint_yes);
            TextView tvCancel = view.findViewById(R.id.tv_sdcard_hint_cancel);
            builder.setView(view);
            tvYes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    c12PrivateList.this.selectSdRootFirstTime();
                    c12PrivateList.this.mHintDialog.dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    c12PrivateList.this.mHintDialog.dismiss();
                    Toast.makeText(c12PrivateList.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            });
            this.mHintDialog = builder.create();
            this.mHintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    /**
     * The chosen tree comes back to onActivityResult under REQUEST_CODE_STORAGE_ACCESS.
     */
    public void selectSdRootFirstTime() {
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_CODE_STORAGE_ACCESS);
    }

    /**
     * A tree that isProperSdFolder rejects shows a snackbar and opens the picker again, so the
     * picker returns until an accepted folder is picked or it is cancelled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker is cancelled, nothing resumes.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_STORAGE_ACCESS && data != null) {
            try {
                Uri treeUri = data.getData();
                if (treeUri != null) {
                    if (this.mFileUtilHelper.isProperSdFolder(treeUri)) {
                        // The grant is saved and persisted before the pending work runs, so a
                        // later itHasProperStoreUri check can match it.
                        saveTreeUri(data);
                        fileOperationAfterPermission(treeUri);
                        return;
                    }
                    UtilHelper.showSnackBar(this, this.mRecyclerView, "Please select SDCARD");
                    selectSdRootFirstTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast();
            }
        }
    }

    public void showErrorToast() {
        UtilHelper.showToast(this, "Some error occurs ");
    }

    /**
     * isForDelete is checked before isForHide, and each flag is cleared before its work runs. For
     * deletes, the positions recorded by fromSdCard index mList_selected; for unhide, all of
     * mList_selected is walked with the new tree.
     */
    private void fileOperationAfterPermission(Uri sdCardRootUri) {
        if (isForDelete) {
            isForDelete = false;
            for (int position : mListForDeleteExter) {
                deleteFileFromSd(this, sdCardRootUri, this.mList_selected.get(position).getVideo_path(), position);
            }
            // As deleteItem does after its own deletes: save the pruned list and drop the rows.
            if (isAllDelete) {
                isAllDelete = false;
                mSessionManager.setPrivateDataList(this.mList_video_info);
                mListAdapter.updateAdapter(mList_selected);
                mListAdapter.notifyDataSetChanged();
            }
        } else if (isForHide) {
            isForHide = false;
            unHideMultipleVideoExternal(this.mList_selected, sdCardRootUri);
        }
    }

    /**
     * The URI string is kept in the session for itHasProperStoreUri. The persistable read and
     * write grant keeps access after restarts and makes the tree show in
     * getPersistedUriPermissions. A failure here only shows the error toast.
     */
    private void saveTreeUri(Intent result) {
        try {
            Uri treeUri = result.getData();
            this.mSessionManager.setTreeUri(treeUri.toString());
            getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Compares the first persisted grant with the stored tree string; fromSdCard calls this only
     * after checking that the list is not empty.
     */
    public boolean itHasProperStoreUri(List<UriPermission> persistedUri) {
        return persistedUri.get(0).getUri().toString().equals(this.mSessionManager.getTreeUri());
    }

}
