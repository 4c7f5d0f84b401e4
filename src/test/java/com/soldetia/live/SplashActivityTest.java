/*
 * Covers the splash and the terms screen, and holds navigation helpers that the other activity
 * tests reuse. splash starts the app the way the launcher would, and opened follows the next
 * intent an activity started and builds its target. up and back press the toolbar arrow and the
 * Back key. The tests check the start screen, Join and Create with and without a network, the
 * double-Back exit and the terms screen.
 */
package com.soldetia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 4: the start, Join and Create, Back on the splash, and the terms screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static SplashActivity splash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.soldetia.live");
        // The package manager's launch intent must target SplashActivity; setup then takes the
        // activity through create, start and resume.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** The activity that {@code from} started, checked to be a {@code type}, created from its intent. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so repeated calls on one activity follow its
        // launches in order; when nothing was started it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the toolbar's Up button. */
    static void up(Activity activity) {
        // The toolbar's navigation arrow is an ImageButton child, so clicking each ImageButton
        // child presses Up.
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
    }

    static void back(Activity activity) {
        // Calls onKeyDown directly with a Back key-down event, so activities that handle Back
        // there react as they would to the hardware key.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startShowsVersionButtonsAndTerms() {
        SplashActivity splash = splash();
        assertEquals("Version 1.0.2", splash.versionText.getText().toString());
        assertTrue(splash.joinButton.isShown() && splash.createButton.isShown() && splash.termsText.isShown());
    }

    @Test
    public void joinAndCreateOpenTheirScreensWithANetwork() {
        SplashActivity splash = splash();
        splash.joinButton.performClick();
        // Launched from the splash, the join screen gets an empty meeting URL.
        assertEquals("", opened(splash, JoinRoomActivity.class).meetingUrl);
        assertTrue(splash.isFinishing());

        splash = splash();
        splash.createButton.performClick();
        opened(splash, CreateRoomActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutANetworkJoinAndCreateOnlyShowAToast() {
        SplashActivity splash = splash();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (View button : new View[] {splash.joinButton, splash.createButton}) {
            button.performClick();
            assertEquals("Internet required for this.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
        assertFalse(splash.isFinishing());
    }

    @Test
    public void backTwiceExitsOnlyWithin1000Ms() {
        SplashActivity splash = splash();
        splash.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.backPressedOnce);
        // Idling 1000 ms of looper time runs the reset that the first press scheduled, so the test
        // passes only if that reset is due within that time.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(splash.backPressedOnce);
        // A Back now is a first one again: a toast, not System.exit.
        splash.onBackPressed();
        // Two toasts in all, one per press, show that the second press was treated as a first one.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void termsShowPolicyAndUpAndBackOpenTheSplash() {
        SplashActivity splash = splash();
        splash.termsText.performClick();
        TermAndConditionActivity terms = opened(splash, TermAndConditionActivity.class);
        assertEquals("Term And Condition", terms.getActionBar().getTitle());
        assertTrue(terms.policyText.getText().toString().startsWith("Policy & Term And Conditions."));

        up(terms);
        opened(terms, SplashActivity.class);
        assertTrue(terms.isFinishing());
        // The first terms screen has finished, so a fresh one without an intent is built for the
        // Back check.
        terms = Robolectric.buildActivity(TermAndConditionActivity.class).setup().get();
        back(terms);
        opened(terms, SplashActivity.class);
        assertTrue(terms.isFinishing());
    }
}
