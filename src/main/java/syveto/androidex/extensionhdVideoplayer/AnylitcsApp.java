package syveto.androidex.extensionhdVideoplayer;

import android.app.Application;

/**
 * The application class the manifest names; the list adapters cast their context's application
 * to it.
 */
public class AnylitcsApp extends Application {
}
