/*
 * Keeps the player's settings and playback state in the app's default SharedPreferences, with one
 * getter and one setter per key. Each getter and setter fetches the preferences again from the
 * stored context and overwrites mPreferences and mEditor. So nothing is cached in this object, and
 * instances built from the same context see the same data. Scalars are stored as they are, while
 * the two video lists go through Gson as JSON strings. Some setters commit, blocking until the
 * write is done; others apply, which updates memory at once and writes later. Getters fall back to
 * a fixed default when their key has never been written.
 */
package syveto.androidex.extensionhdVideoplayer.c12Ac;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;

public class SessionManager {

    private static final String KEY_VALUE_FOR_BRIGHTNESS_PER = "bright_per";
    private static final String KEY_VALUE_FOR_SETTING_ORIENTATION = "screen";
    private static final String KEY_VALUE_FOR_SETTING_REMEMBER_BRIGHTNESS = "remember_bright";
    private static final String KEY_VALUE_FOR_SETTING_AUTO_NEXT = "next_auto_setting";
    private static final String KEY_VALUE_SET_BRIGHTNESS = "last_bright";
    private static final String  KEY_VIDEO_TITLE = "video_title";
    private static final String  KEY_VIDEO_DURATION_CURRENT = "video_duration";
    private static final String  KEY_VIDEO_DURATION_TOTAL = "video_total";
    private static final String KEY_VIDEO_POSITION = "video_position";
    private static final String KEY_VIDEO_CURRENT = "video_current";
    private static final String KEY_VIDEO_LIST = "video_list";
    private static final String KEY_VIDEO_LIST_PRIVATE = "video_list_private";
    private static final String KEY_VALUE_DEFAULT = "default";
    private static final String KEY_VALUE_FOR_SERVICE = "c124se";
    private static final String KEY_VALUE_FOR_TREE_URI = "valid_path";
    private static final String KEY_VALUE_FOR_PRIVATE_PIN = "private_pin";
    private static final String KEY_VALUE_COUNT_CLICK_FOR_AD = "click_count_ad";
    private static final String KEY_VALUE_FOR_PRIVATE_PIN_CONFIRM = "private_pin_conform";
    private static final String KEY_VALUE_FOR_GRID_VIEW = "grid_view";
    private static final String KEY_SEND_DATA_SERVICE = "send_data";

    /**
     * Reassigned by every getter and setter, so it only holds the instance from the last call; no
     * method relies on its earlier value.
     */
    private SharedPreferences mPreferences;
    /**
     * Set only by setters, each of which takes a fresh editor before putting its single value and
     * committing or applying it.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Used only to reach the default preferences file; PrivateAdapter passes its activity here.
     */
    private Context mCtx;

    /**
     * Holds only the context; nothing is read or written until a getter or setter is called.
     */
    public SessionManager(Context mCtx) {
        this.mCtx = mCtx;
    }

    /**
     * For video current in resume
     */
    public void setVideoNameForResume(String videoName) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putString(KEY_VIDEO_TITLE, videoName);
        // commit writes synchronously on the calling thread, unlike the apply used by the later
        // settings setters.
        mEditor.commit();
    }

    public void setVideoDurationCurrentForResume(String videoCurrents) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putString(KEY_VIDEO_DURATION_CURRENT, videoCurrents);
        mEditor.commit();
    }

    public void setVideoDurationTotalForResume(String videoTotal) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putString(KEY_VIDEO_DURATION_TOTAL, videoTotal);
        mEditor.commit();
    }

    public String getVideoNameForResume() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // Returns "" when no name was saved.
        return mPreferences.getString(KEY_VIDEO_TITLE,"");
    }

    public String getVideoDurationCurrentForResume() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // Durations are kept as already formatted text; both the current and the total getter
        // return "00:00" until one is stored.
        return mPreferences.getString(KEY_VIDEO_DURATION_CURRENT,"00:00");
    }
    public String getVideoDurationTotalForResume() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        return mPreferences.getString(KEY_VIDEO_DURATION_TOTAL,"00:00");
    }


    public void setVideoPosition(int adapterPosition) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putInt(KEY_VIDEO_POSITION, adapterPosition);
        mEditor.commit();
    }

    public int getVideoPosition() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // Returns 0 when nothing was saved, the same value as the first position, so an unsaved
        // position reads like position 0.
        return mPreferences.getInt(KEY_VIDEO_POSITION, 0);
    }

    public void setVideoCurrentDuration(long currentPlay) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putLong(KEY_VIDEO_CURRENT, currentPlay);
        mEditor.commit();
    }

    public long getVideoCurrentDuration() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // Stored as a long; 0 when no position was saved.
        return mPreferences.getLong(KEY_VIDEO_CURRENT, 0);
    }

    /**
     * A null list is written as the JSON text null, which reads back as null.
     */
    public void setVideoDataList(ArrayList<c12DatabseModel> videoHelperArrayList) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        Gson gson = new Gson();
        // Gson turns the whole list into one JSON array string, so each save replaces the previous
        // list instead of merging with it.
        String json = gson.toJson(videoHelperArrayList);
        mEditor.putString(KEY_VIDEO_LIST, json);
        mEditor.commit();
    }


    public ArrayList<c12DatabseModel> getVideoDataList() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // rebuilds c12DatabseModel objects rather than generic maps.
        Type list = new TypeToken<ArrayList<c12DatabseModel>>() {
        }.getType();
        // With the null default, Gson's fromJson returns null when no list was ever saved, so
        // callers get null here, not an empty list.
        String json = mPreferences.getString(KEY_VIDEO_LIST, null);
        return gson.fromJson(json, list);
    }


    public void setDefault(String videoDefaultSetting) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putString(KEY_VALUE_DEFAULT, videoDefaultSetting);
        mEditor.commit();
    }

    public String getDefault() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // Returns "Ask" until a default choice is stored.
        return mPreferences.getString(KEY_VALUE_DEFAULT, "Ask");
    }

    public void setIsServiceRunning(boolean mIsServiceRunning) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putBoolean(KEY_VALUE_FOR_SERVICE, mIsServiceRunning);
        mEditor.commit();
    }

    /**
     * The path is stored as given. getTreeUri returns "" when nothing is saved.
     */
    public void setTreeUri(String path) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putString(KEY_VALUE_FOR_TREE_URI, path);
        mEditor.commit();
    }

    public String getTreeUri() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        return mPreferences.getString(KEY_VALUE_FOR_TREE_URI, "");
    }

    public void setPrivateDataList(ArrayList<c12DatabseModel> videoHelperArrayList) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(videoHelperArrayList);
        mEditor.putString(KEY_VIDEO_LIST_PRIVATE, json);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getPrivateDataList call right after already sees the new list.
        mEditor.apply();
    }

    public ArrayList<c12DatabseModel> getPrivateDataList() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        Gson gson = new Gson();
        Type list = new TypeToken<ArrayList<c12DatabseModel>>() {
        }.getType();
        // The default is the JSON of an empty list, "[]", so unlike getVideoDataList this returns
        // an empty list rather than null when nothing was saved.
        String arrayList = gson.toJson(new ArrayList<c12DatabseModel>());
        String json = mPreferences.getString(KEY_VIDEO_LIST_PRIVATE,arrayList);
        return gson.fromJson(json, list);
    }

    public void setPinForPrivate(String pin) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putString(KEY_VALUE_FOR_PRIVATE_PIN, pin);
        mEditor.commit();
    }

    public String getPinForPrivate() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // The default is the four-letter text "null", not a null reference, so an unset PIN reads
        // as that string; the confirm getter below does the same.
        return mPreferences.getString(KEY_VALUE_FOR_PRIVATE_PIN, "null");
    }

    public void setPinForPrivateConfirm(String pinConfirm) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putString(KEY_VALUE_FOR_PRIVATE_PIN_CONFIRM, pinConfirm);
        mEditor.commit();
    }

    public String getPinForPrivateConfirm() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        return mPreferences.getString(KEY_VALUE_FOR_PRIVATE_PIN_CONFIRM, "null");
    }

    public void setIsGridView(int gridView) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putInt(KEY_VALUE_FOR_GRID_VIEW, gridView);
        mEditor.commit();
    }


    public int getIsGridView() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // Stored as an int rather than a boolean; 0 when never set.
        return mPreferences.getInt(KEY_VALUE_FOR_GRID_VIEW,0);
    }
    public void setOrientation(String orientation) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putString(KEY_VALUE_FOR_SETTING_ORIENTATION, orientation);
        mEditor.apply();
    }

    public String getOrientation() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // Returns "landscape" until an orientation is stored.
        return mPreferences.getString(KEY_VALUE_FOR_SETTING_ORIENTATION, "landscape");
    }

    public void setIsRememberBrightness(boolean isRemember) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putBoolean(KEY_VALUE_FOR_SETTING_REMEMBER_BRIGHTNESS, isRemember);
        mEditor.apply();
    }

    public boolean getIsRememberBrightness() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // false by default, while the flag read by getIsPlayNext defaults to true.
        return mPreferences.getBoolean(KEY_VALUE_FOR_SETTING_REMEMBER_BRIGHTNESS, false);
    }
    public void setIsPlayNext(boolean isRemember) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putBoolean(KEY_VALUE_FOR_SETTING_AUTO_NEXT, isRemember);
        mEditor.apply();
    }

    public boolean getIsPlayNext() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // Returns true until false is stored.
        return mPreferences.getBoolean(KEY_VALUE_FOR_SETTING_AUTO_NEXT, true);
    }
    public void setBrightnessValue(String percent) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putString(KEY_VALUE_SET_BRIGHTNESS, percent);
        // Brightness is stored as text, and getBrightnessValue returns "" when nothing was saved,
        // so callers must handle that case before parsing it.
        mEditor.apply();
    }

    public String getBrightnessValue() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        return mPreferences.getString(KEY_VALUE_SET_BRIGHTNESS, "");
    }

    public String getDataForSend(){
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        // Returns "default" until setDataForSend stores a value.
        return mPreferences.getString(KEY_SEND_DATA_SERVICE, "default");
    }
    /**
     * PrivateAdapter.setDataAndOpenStore calls this just before starting its store intent; apply
     * lets that intent start without waiting for the disk write.
     */
    public void setDataForSend(String data_string){
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mCtx);
        mEditor = mPreferences.edit();
        mEditor.putString(KEY_SEND_DATA_SERVICE, data_string);
        mEditor.apply();
    }

}
