/*
 * Runs the app end to end under Robolectric and prints what each screen shows instead of asserting
 * anything. It prints the login screen, then opens Home after Skip and prints its title, its body
 * texts and its drawer rows. It is written as a JUnit test so that Robolectric can host the
 * activities.
 */
package com.calsato.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The run command (see README): starts the server stand-in and the app's launcher, prints what
 * the login screen shows, then opens Home the way "Skip" does and prints its title and drawer rows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        TestSupport.startServer();
        final LoginSocial login = Robolectric.buildActivity(LoginSocial.class).setup().get();
        // Skip becomes enabled asynchronously, so the looper is idled until it is.
        TestSupport.waitUntil(() -> login.findViewById(R.id.btnSkip).isEnabled());
        System.out.println("== Login screen");
        printTexts(login.findViewById(android.R.id.content));

        login.findViewById(R.id.btnSkip).performClick();
        // Robolectric records started activities but does not launch them, so Home is built from
        // the intent that Skip produced.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil(() -> ((TextView) home.findViewById(R.id.tvEventName)).length() > 0);
        // Moves the simulated clock on by a second, so work that Home posted with a delay has run
        // before anything is printed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("== Home: " + home.getSupportActionBar().getTitle());
        printTexts(home.findViewById(R.id.container_body));
        System.out.println("== Drawer rows");
        for (String title : HomeTest.visibleRows()) {
            System.out.println("  " + title);
        }
    }

    /**
     * Walks the view tree depth first and prints each shown, non-empty TextView, buttons included.
     * Hidden or empty TextViews are skipped, and since they are not groups they are not entered
     * either.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
