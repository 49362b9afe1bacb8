package syveto.androidex.extensionhdVideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import syveto.androidex.extensionhdVideoplayer.c125Ac.AllMainActs;
import syveto.androidex.extensionhdVideoplayer.c125Ac.SplashAct;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        ActivityController<SplashAct> controller = Robolectric.buildActivity(SplashAct.class).setup();
        SplashAct splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AllMainActs.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
