/*
 * Small working replacement for the permissions helper library (not served by the registry):
 * only the members this app calls.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class Permissions {
    static final int REQUEST_CODE = 6739;

    /** Options of the request dialogs; the app passes none. */
    public static class Options {
    }

    /**
     * Calls handler.onGranted() when every permission is already granted; otherwise asks for the
     * missing ones and, once the user answers, calls onGranted() or onDenied() (rationale and
     * options are not shown by this replacement).
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof FragmentActivity) {
            RequestFragment request = new RequestFragment();
            request.handler = handler;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(request, "permissions").commitNow();
            request.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** Asks from inside the activity, so that the user's answer comes back here. */
    public static class RequestFragment extends Fragment {
        PermissionHandler handler;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commit();
            // Both arrays are empty when the request was interrupted: that counts as refused.
            if (grantResults.length > 0 && denied.isEmpty()) {
                handler.onGranted();
            } else {
                handler.onDenied(getActivity(), denied);
            }
        }
    }
}
