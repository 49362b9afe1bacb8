package syveto.androidex.extensionhdVideoplayer.c124se;

import android.service.notification.NotificationListenerService;

import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;

/**
 * The notification listener that c12Hd.checkNotificationAccess starts once the user has allowed
 * notification access. It records in the session whether it is connected.
 */
public class NotificationService extends NotificationListenerService {

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        new SessionManager(this).setIsServiceRunning(true);
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        new SessionManager(this).setIsServiceRunning(false);
    }
}
