/*
 * Runs a PIN screen that guards the private list. It keeps two strings in SessionManager, a saved
 * PIN and a pending PIN awaiting confirmation, where the text "null" means unset. checkFirstTime
 * reads them on create and on every resume to pick one of three modes and its prompt, and the PIN
 * entry listener acts by mode. Setting a PIN stores it as pending and opens a fresh copy of this
 * screen in confirm mode; a matching second entry saves it and opens the list, while unlock mode
 * compares against the saved PIN.
 */
package syveto.androidex.extensionhdVideoplayer.c125Ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.facebook.ads.NativeAdLayout;

import cytevio.livetvMovies.showsguide.R;

import syveto.androidex.extensionhdVideoplayer.FbGeneral;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12au.UtilHelper;

public class c12Folder extends AppCompatActivity {
    private TextView mTvSimpleText;
    private ImageView mImgBack;
    /**
     * Saved PIN for unlock mode, copied in by checkFirstTime; it stays the text "null" until then.
     */
    public String mPin = "null";
    public SessionManager mSessionManager;
    public PinEntryEditText mEt_lock;
    /**
     * Mode flags set by checkFirstTime and cleared by the listener once used; the listener tests
     * isFirstTime first.
     */
    public boolean isFirstTime;

    public boolean isSecondTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_folder);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindView();
        try
        {

            NativeAdLayout nativeAdLayout = findViewById(R.id.fbNativeLarge);
            FbGeneral.getInstance().loadFbAdNativeWithLoader(c12Folder.this, nativeAdLayout);


        }catch (Exception e)
        {

        }
        bindObject();

        checkFirstTime();

        clickOnView();

        listenerForLock();


    }

    private void bindObject() {
        mSessionManager = new SessionManager(this);
    }

    private void checkFirstTime() {
        // Example: saved "1234" with pending "null" gives unlock mode, while saved "null" with
        // pending "5678" gives confirm mode, as does any state that has a pending PIN.
        if (mSessionManager.getPinForPrivate().equalsIgnoreCase("null") && mSessionManager.getPinForPrivateConfirm().equalsIgnoreCase("null")) {
            //first time here

            isFirstTime = true;

            mTvSimpleText.setText(R.string.set_your_pin);

        } else {

            if (mSessionManager.getPinForPrivateConfirm().equalsIgnoreCase("null")) {

                mPin = mSessionManager.getPinForPrivate();

                mTvSimpleText.setText(R.string.please_enter_pin);

            } else {

                isSecondTime = true;

                mTvSimpleText.setText(R.string.conform_pin);
            }


        }
    }

    private void listenerForLock() {

        try {
            mEt_lock.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {

                    if (isFirstTime) {

                        isFirstTime = false;

                        // The new PIN is only pending here; the saved PIN stays unchanged until a
                        // matching confirm.
                        mSessionManager.setPinForPrivateConfirm(pin.toString());

                        // The new copy of this screen reads the pending PIN and opens in confirm
                        // mode.
                        openPrivateFolder();

                    } else if (isSecondTime) {


                        if (mSessionManager.getPinForPrivateConfirm().equalsIgnoreCase(pin.toString())) {

                            isSecondTime = false;

                            // Clearing the pending value before saving leaves the state in unlock
                            // mode for the next check.
                            mSessionManager.setPinForPrivateConfirm("null");

                            mSessionManager.setPinForPrivate(pin.toString());

                            UtilHelper.showToast(c12Folder.this, getString(R.string.pin_is_set));

                            openPrivateList();

                        } else {

                            setError();
                        }

                    } else {

                        if (!mSessionManager.getPinForPrivate().equalsIgnoreCase("null")) {


                            // mPin is read in checkFirstTime, so it holds the PIN saved when
                            // this screen last resumed.
                            if (pin.toString().equals(mPin)) {

                                openPrivateList();

                            } else {

                                setError();
                            }


                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            UtilHelper.showToast(c12Folder.this, "Some Error Occurs");
        }
    }

    public void openPrivateList() {

        Intent intent = new Intent(c12Folder.this, c12PrivateList.class);

        // Tags the launch with FROM set to private for the list screen.
        intent.putExtra("FROM", "private");

        startActivity(intent);

    }


    public void openPrivateFolder() {

        Intent intent = new Intent(c12Folder.this, c12Folder.class);

        startActivity(intent);

    }

    public void setError() {

        mEt_lock.setError(true);

        UtilHelper.showSnackBar(this, mEt_lock, "WRONG PIN TRY AGAIN");

        // The entry is cleared 500 ms later, so the error state shows before the field resets.
        mEt_lock.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEt_lock.setText(null);
            }
        }, 500);
    }

    private void clickOnView() {

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops any pending PIN, so an unconfirmed setup starts over next time.
                mSessionManager.setPinForPrivateConfirm("null");

                onBackPressed();
            }
        });

    }

    private void bindView() {
        mEt_lock = findViewById(R.id.et_private_pin);

        mImgBack = findViewById(R.id.img_back_privateFolder);

        mTvSimpleText = findViewById(R.id.tv_private);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen that comes back from the confirm screen or the private list reads the PIN
        // state again, which those screens may have changed.
        checkFirstTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
