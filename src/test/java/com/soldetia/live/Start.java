package com.soldetia.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the activity that the manifest names as launcher, in Robolectric, and prints
 * what its screen shows. Not a test; run it with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.soldetia.live");
        // The class is taken from the manifest rather than named here, so this follows whichever
        // activity is the launcher.
        Class<?> type = Class.forName(launch.getComponent().getClassName());
        Activity activity = (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), launch).setup().get();
        System.out.println(type.getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons are TextViews too, so they are printed. A ViewGroup is walked even when it is
        // hidden, so its visible TextViews still print.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
