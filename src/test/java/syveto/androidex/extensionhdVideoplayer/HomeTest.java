/*
 * Robolectric tests for the splash screen, the home screen's buttons and its exit dialog. Each
 * test builds a fresh home activity, taps a view by id or calls a callback, then reads the next
 * started intent, the latest dialog or toast, or the finishing flag from Robolectric's shadows.
 * failingAd puts a fake interstitial into the ad singleton by reflection, to check that an ad that
 * throws does not block navigation. answerStorageRequest plays the system's side of the storage
 * permission request. Delays are passed by advancing the main looper's clock, not by sleeping.
 */
package syveto.androidex.extensionhdVideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import cytevio.livescore.Activity.CricketActivity;
import com.facebook.ads.InterstitialAd;

import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.c125Ac.AllMainActs;
import syveto.androidex.extensionhdVideoplayer.c125Ac.SplashAct;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Hd;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private AllMainActs home() {
        // setup runs create, start and resume, so the button listeners are in place before any
        // tap.
        return Robolectric.buildActivity(AllMainActs.class).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashOpensHomeAfterThreeSecondsAndFinishes() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // At 2.9 s nothing may have started yet; the next 0.1 s brings the clock to exactly 3 s.
        idle(2900);
        // peekNextStartedActivity only looks, while getNextStartedActivity below also removes the
        // intent it returns.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        assertEquals(AllMainActs.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashLeftBeforeThreeSecondsOpensNothing() {
        ActivityController<SplashAct> controller = Robolectric.buildActivity(SplashAct.class).setup();
        // Destroyed before its 3 s pass; idling the full 3 s afterwards shows that no start is
        // left pending.
        controller.pause().stop().destroy();
        idle(3000);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    /** Makes the ad gate hold a loaded interstitial whose show() fails. */
    private static void failingAd() throws Exception {
        // The field is private, so reflection sets it on the instance that FbGeneral.getInstance
        // returns.
        Field ad = FbGeneral.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        // The anonymous subclass reports a loaded ad, so a show is attempted, and show then
        // throws.
        ad.set(FbGeneral.getInstance(), new InterstitialAd(RuntimeEnvironment.getApplication(), "test") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }

            @Override
            public boolean show() {
                throw new IllegalStateException("ad failed");
            }
        });
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheNextScreen() throws Exception {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Installed after the splash is built but before its delay runs out and leads on to home.
        failingAd();
        idle(3000);
        assertEquals(AllMainActs.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        AllMainActs home = home();
        // Installed again before the home screen's taps, so those taps meet the failing ad as
        // well.
        failingAd();
        home.findViewById(R.id.hd_cricket).performClick();
        assertEquals(CricketActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Granted here so the Video Player tap goes straight to c12Hd and makes no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.hd_videostart).performClick();
        assertEquals(c12Hd.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoPlayerButtonOpensFoldersWhenStorageIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AllMainActs home = home();
        home.findViewById(R.id.hd_videostart).performClick();
        assertEquals(c12Hd.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps Video Player without storage, checks the request and gives the user's answer. */
    private static void answerStorageRequest(AllMainActs home, int answer) {
        home.findViewById(R.id.hd_videostart).performClick();
        // Robolectric records requestPermissions as a started activity with this action; the null
        // check after it shows that no other screen was opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // One answer per requested permission, each equal to the given answer.
        int[] answers = new int[request.requestedPermissions.length];
        Arrays.fill(answers, answer);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting also updates the shadow application, so a later permission check by the
            // activity agrees with the delivered answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The result is handed to the activity directly, since no system permission dialog runs
        // here.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
    }

    @Test
    public void videoPlayerButtonAsksForStorageAndStaysWhenNotGranted() {
        AllMainActs home = home();
        answerStorageRequest(home, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void videoPlayerButtonOpensFoldersOnceTheUserAllowsStorage() {
        AllMainActs home = home();
        answerStorageRequest(home, PackageManager.PERMISSION_GRANTED);
        assertEquals(c12Hd.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cricketButtonOpensCricketHome() {
        AllMainActs home = home();
        home.findViewById(R.id.hd_cricket).performClick();
        assertEquals(CricketActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareStartsChooserWithAppNameAndStoreLink() {
        AllMainActs home = home();
        home.findViewById(R.id.ic_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the chooser's wrapped intent, under EXTRA_TEXT.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(home.getString(R.string.app_name)));
        // The store link must carry this app's own package name.
        assertTrue(text.contains("details?id=" + home.getPackageName()));
    }

    @Test
    public void ratePrivacyAndPromoOpenTheirLinks() {
        AllMainActs home = home();
        home.findViewById(R.id.ic_rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("details?id=" + home.getPackageName()));
        home.findViewById(R.id.ic_privacy).performClick();
        // The privacy button opens a fixed policy address.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://policy.example/"));
        home.findViewById(R.id.hd_trending_ad).performClick();
        Intent promo = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, promo.getAction());
        // The promo button opens a store details page; its package name is not checked.
        assertTrue(promo.getDataString().contains("play.google.com/store/apps/details?id="));
    }

    @Test
    public void allAppsShowsOnlyTheAdAndNoError() {
        AllMainActs home = home();
        home.findViewById(R.id.btn_all_app).performClick();
        // The all-apps button starts no screen and shows no toast.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    private static int imageOf(Dialog dialog, int id) {
        // The resource id the image's drawable came from, used to tell which face image is shown.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backShowsExitDialogWhoseFacesSwapAndNoDismisses() {
        AllMainActs home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the terible face switches its image to the selected one; idle lets any posted
        // change run.
        dialog.findViewById(R.id.terible_un).performClick();
        idle(200);
        assertEquals(R.drawable.terible, imageOf(dialog, R.id.terible_un1));
        // Choosing the ok face restores the terible face's plain image and shows the pressed ok
        // image, so only one face is selected.
        dialog.findViewById(R.id.ok_unpress).performClick();
        idle(200);
        assertEquals(R.drawable.terible_un, imageOf(dialog, R.id.terible_un1));
        assertEquals(R.drawable.ok_press, imageOf(dialog, R.id.ok_unpress1));
        // No closes the dialog and leaves home running.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitDialogYesClosesTheAppAndGreatOpensTheStore() {
        AllMainActs home = home();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(home.isFinishing());

        // A second home is needed because the first one is finishing after yes.
        AllMainActs other = home();
        other.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.grest_pre).performClick();
        // Great first opens the app's store page.
        assertTrue(shadowOf(other).getNextStartedActivity().getDataString().endsWith("details?id=" + other.getPackageName()));
        // The finish follows within 300 ms of looper time, not at once.
        idle(300);
        assertTrue(other.isFinishing());
    }
}
