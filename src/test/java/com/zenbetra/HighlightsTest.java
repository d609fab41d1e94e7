/*
 * Opens the highlights section for a user who skipped login and checks its six rows, their images
 * and the hidden no-data views. It then checks that Back returns Home to the event info section
 * and resets the drawer selection.
 */
package com.zenbetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsato.social.HomeActivity;
import com.calsato.social.R;
import com.calsato.social.TestSupport;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.fragments.HighlightsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The h1000dp qualifier makes the screen tall enough for the RecyclerView to lay out all six rows
 * as children, which getChildCount below relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HighlightsTest {

    @Test
    public void showsSixHighlightsInOrderAndBackReturnsToStart() throws Exception {
        HomeActivity home = TestSupport.openHome(false);
        home.displayView(3);
        // Idles so the fragment transaction and its list layout finish before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.title_highlights), home.getSupportActionBar().getTitle());

        View view = home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recyclerView);
        String[] questions = {"Keynote sessions", "Research and study launches",
                "Focused senior level interactions", "World class content", "50+ HR solutions",
                "SHRM india HR excellence awards"};
        int[] images = {R.drawable.highlights_1, R.drawable.highlights_3, R.drawable.highlights_4,
                R.drawable.highlights_5, R.drawable.highlights_6, R.drawable.highlights_7};
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < 6; i++) {
            View row = list.getChildAt(i);
            assertEquals(questions[i], ((TextView) row.findViewById(R.id.tvQuestion)).getText().toString());
            assertNotEquals("", ((TextView) row.findViewById(R.id.tvAnswer)).getText().toString());
            // Answers are only checked to be non-empty, while images are matched by the resource
            // id each drawable was created from.
            assertEquals(images[i], shadowOf(((ImageView) row.findViewById(R.id.ivHighlight)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.GONE, view.findViewById(R.id.noFaq).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.noFaqConnection).getVisibility());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Moves the clock on 600 ms, so any work the back handling posts with a delay has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(home.getString(R.string.title_EventInfo), home.getSupportActionBar().getTitle());
        // The drawer's static selection index is back at 0, matching the event info title.
        assertEquals(0, NavigationDrawerAdapter.selected_item);
        assertFalse(home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof HighlightsFragment);
    }
}
