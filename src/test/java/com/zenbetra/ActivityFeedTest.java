/*
 * Checks the activity feed against EventServer data: the post rows on Home, a post's detail screen
 * with its comments and likes, and the delete option for the user's own posts and for others'.
 * setUp edits the sample data before each test and tearDown restores it. openFeed must run before
 * openPost, because openPost reads the home field that openFeed sets. Detail screens are built by
 * hand from the intent Home records, because Robolectric does not start them.
 */
package com.zenbetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsato.social.HomeActivity;
import com.calsato.social.R;
import com.calsato.social.TestSupport;
import com.zenbetra.activityStream.ActivityStreamDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;


/**
 * The activity feed: its posts, a post's comments and likes, and deleting posts.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {

    /**
     * Set by openFeed, and read by openPost and by the pause and resume steps in the delete test.
     */
    private HomeActivity home;

    /** Serves the sample data with the first comment made 45 minutes ago, so its label is known. */
    @Before
    public void setUp() throws Exception {
        // The edit takes effect at the server's next start, which openHome triggers in each test.
        // The time is stored as a string of Unix seconds; with a clock of 1,000,000 seconds it
        // becomes 1,000,000 − 2,700 = 997,300.
        TestSupport.useEditedData(data -> data.getJSONArray("feed").getJSONObject(0).getJSONArray("comments")
                .getJSONObject(0).put("time", String.valueOf(System.currentTimeMillis() / 1000 - 45 * 60)));
    }

    @After
    public void tearDown() {
        // event.data is a JVM-wide system property, so without this reset later test classes would
        // read the edited copy.
        TestSupport.useSampleData();
    }

    private LinearLayout openFeed() throws Exception {
        home = TestSupport.openHome(true);
        home.displayView(1);
        // The container exists only once the feed fragment has a view, and it is expected to fill
        // with exactly two posts.
        TestSupport.waitUntil(() -> home.findViewById(R.id.linearFeed) != null
                && ((LinearLayout) home.findViewById(R.id.linearFeed)).getChildCount() == 2);
        return (LinearLayout) home.findViewById(R.id.linearFeed);
    }

    private ActivityStreamDetails openPost(LinearLayout feed, int position) throws Exception {
        feed.getChildAt(position).performClick();
        ActivityStreamDetails details = Robolectric.buildActivity(ActivityStreamDetails.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final RecyclerView options = (RecyclerView) details.findViewById(R.id.recyclerViewOptions);
        // The options list fills in the background; its single entry is the option that the delete
        // test clicks.
        TestSupport.waitUntil(() -> options.getChildCount() == 1);
        return details;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void feedListsPostsAndDetailsShowCommentsAndLikes() throws Exception {
        LinearLayout feed = openFeed();
        assertEquals("Asha Rao", text(feed.getChildAt(0), R.id.tvName));
        assertEquals("Excited for the keynote!", text(feed.getChildAt(0), R.id.tvText));
        assertEquals("Ben Cole", text(feed.getChildAt(1), R.id.tvName));
        assertEquals("View from the terrace", text(feed.getChildAt(1), R.id.tvText));

        ActivityStreamDetails details = openPost(feed, 0);
        assertEquals("Excited for the keynote!", text(details.getWindow().getDecorView(), R.id.tvText));
        View comment = ((RecyclerView) details.findViewById(R.id.recyclerViewComments)).getChildAt(0);
        assertEquals("Ben Cole", text(comment, R.id.tvName));
        assertEquals("Me too", text(comment, R.id.tvComment));
        // Follows from setUp placing this comment 45 minutes in the past.
        assertEquals("45m", text(comment, R.id.tvTime));

        RecyclerView likes = (RecyclerView) details.findViewById(R.id.recyclerViewLikes);
        assertEquals("Designer", text(likes.getChildAt(0), R.id.tvDesignation));
        assertEquals("Globex", text(likes.getChildAt(0), R.id.tvOrganization));
        assertEquals("Chen Li", text(likes.getChildAt(1), R.id.tvName));
        // The second like has no designation or organization, so those views are hidden rather
        // than left empty.
        assertEquals(View.GONE, likes.getChildAt(1).findViewById(R.id.tvDesignation).getVisibility());
        assertEquals(View.GONE, likes.getChildAt(1).findViewById(R.id.tvOrganization).getVisibility());
    }

    @Test
    public void deleteRemovesOwnPostAndRefusesAnothers() throws Exception {
        LinearLayout feed = openFeed();
        ActivityStreamDetails others = openPost(feed, 1);
        ((RecyclerView) others.findViewById(R.id.recyclerViewOptions)).getChildAt(0).performClick();
        TestSupport.waitUntil(() -> "You can delete only your own posts".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(others.isFinishing());

        ActivityStreamDetails own = openPost(feed, 0);
        ((RecyclerView) own.findViewById(R.id.recyclerViewOptions)).getChildAt(0).performClick();
        TestSupport.waitUntil(own::isFinishing);
        assertEquals("Post deleted", ShadowToast.getTextOfLatestToast());

        // Coming back to Home resumes the feed, which loads again.
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnResume(home);
        // The reload fills the same LinearLayout again, so the feed reference taken before the
        // delete sees the new count.
        TestSupport.waitUntil(() -> feed.getChildCount() == 1);
        assertEquals("View from the terrace", text(feed.getChildAt(0), R.id.tvText));
    }
}
