/*
 * Small working replacement for the permissions helper library (not served by the registry):
 * only the members this app calls.
 */
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {
    /** Called when every requested permission is granted. */
    public abstract void onGranted();
}
