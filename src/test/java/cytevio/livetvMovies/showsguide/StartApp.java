/*
 * Opens the app under Robolectric from the launcher intent, or from the class named in the
 * start.screen property, and reports what ends up on screen. start builds the activity and moves
 * the main looper through 3 s. On the launcher path it follows one started activity; it then
 * prints visible texts and renders the window to a PNG. activityClass turns an intent's component
 * name into a class for Robolectric, and printTexts walks the view tree depth first.
 */
package cytevio.livetvMovies.showsguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host here, Robolectric: launches the manifest's MAIN/LAUNCHER activity,
 * lets the splash's 3 s pass, prints the screen that shows and its texts, and writes a PNG of it
 * to target/start-screen.png. Run it with: mvn -q test -Dtest=StartApp
 * With -Dstart.screen=CLASS it opens that screen instead, and waits 3 s for what it loads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String screenName = System.getProperty("start.screen");
        // A named screen replaces the launch intent entirely, so it opens without any extras it
        // might usually get.
        if (screenName != null) {
            launch = new Intent().setClassName(context, screenName);
        }
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Thirty steps of 100 ms of looper time make up the 3 s; for a named screen each step also
        // sleeps 100 ms of real time, so loads on other threads can answer.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(screenName != null ? 100 : 0);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed, and only on the launcher path, since a named screen is itself
        // the one to show.
        if (next != null && screenName == null) {
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(screen);
        // Exact 720 by 1280 specs, then layout, give the window a fixed size before drawing;
        // otherwise it would be drawn with no size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Unchecked cast: the class named by the intent's component is taken to be an Activity.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        // A view that is hidden or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, so button labels are printed too; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
