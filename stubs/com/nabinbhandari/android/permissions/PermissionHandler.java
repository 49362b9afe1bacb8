/*
 * Small working replacement for the permissions helper library (not served by the registry):
 * only the members this app calls.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    /** Called when every requested permission is granted. */
    public abstract void onGranted();

    /** Called with the permissions the user refused; by default nothing happens. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
