/*
 * Tests the schedule section: the day strip and its sessions, the copy kept for offline use, the
 * my-schedule list with its like button, and likes from a user who skipped login. Lists are read
 * from their adapters because rows outside the test screen are never laid out. The like button,
 * however, is read from the first laid-out row. The static like URL is changed only inside
 * try/finally.
 */
package com.zenbetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calsato.social.HomeActivity;
import com.calsato.social.R;
import com.calsato.social.TestSupport;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The schedule section (drawer position 5): day strip, stored copy, my schedule and likes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Session names of the first day in the served data, expected both online and again from the
     * stored copy.
     */
    private static final List<String> DAY_0 = Arrays.asList("Opening Keynote", "Cloud Workshop", "Networking Lunch");

    /** Opens the section and runs its deferred start (posted 200 ms ahead). */
    private static void open(HomeActivity home) {
        home.displayView(5);
        // 300 ms covers the 200 ms delay with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void offline(HomeActivity home) {
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The session names the list holds (not all rows fit on the test screen). */
    private static List<String> names(HomeActivity home, int listId) {
        ListAdapter adapter = ((ListView) home.findViewById(listId)).getAdapter();
        List<String> names = new ArrayList<>();
        // A null adapter yields an empty list, so waitUntil can poll before the list is filled.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((EventAgendaInfo) adapter.getItem(i)).getName());
        }
        return names;
    }

    /** The clickable day buttons of the strip (the padding days carry no tag). */
    private static List<Button> days(HomeActivity home) {
        List<Button> days = new ArrayList<>();
        ViewGroup strip = (ViewGroup) home.findViewById(R.id.linDateContainer);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup group = (ViewGroup) strip.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                // Only tagged buttons count; a strip with padding days and three tagged days
                // yields a list of 3.
                if (group.getChildAt(j).getTag() != null) {
                    days.add((Button) group.getChildAt(j));
                }
            }
        }
        return days;
    }

    /** The like button of the first row, once the list has laid out its rows. */
    private static Button likeButton(HomeActivity home) {
        // Idles first so the ListView has laid out row 0 after its adapter changed.
        shadowOf(Looper.getMainLooper()).idle();
        return (Button) ((ListView) home.findViewById(R.id.lvMySchedule)).getChildAt(0).findViewById(R.id.btnLike);
    }

    @Test
    public void dayStripDaysAndStoredCopyOffline() throws Exception {
        final HomeActivity home = TestSupport.openHome(true);
        open(home);
        TestSupport.waitUntil(() -> names(home, R.id.lvSchdule).equals(DAY_0));
        List<Button> days = days(home);
        assertEquals(3, days.size());
        // The label is the day name, an empty line and then the day of the month.
        assertEquals("Mon\n\n15", days.get(0).getText().toString());

        // Switching days takes effect at once, so the list is read without a wait.
        days.get(1).performClick();
        assertEquals(Arrays.asList("Panel: Future of Work", "Hands-on Lab"), names(home, R.id.lvSchdule));
        assertEquals("MARCH", ((TextView) home.findViewById(R.id.tvMonth)).getText().toString());

        offline(home);
        // When offline, opening again must fall back to the copy saved by the first load, giving
        // the same first day and three days.
        open(home);
        TestSupport.waitUntil(() -> names(home, R.id.lvSchdule).equals(DAY_0));
        assertEquals(3, days(home).size());
    }

    @Test
    public void myScheduleLikeIsSentAndShown() throws Exception {
        final HomeActivity home = TestSupport.openHome(true);
        open(home);
        home.findViewById(R.id.btnMySchedule).performClick();
        TestSupport.waitUntil(() -> names(home, R.id.lvMySchedule).equals(Arrays.asList("Opening Keynote")));
        assertEquals("Like", likeButton(home).getText().toString());

        likeButton(home).performClick();
        // The label changes only after EventServer answers, hence the wait.
        TestSupport.waitUntil(() -> likeButton(home).getText().toString().equals("Liked"));

        String like = UtilityEventApp.URL_FOR_SCHEDULE_LIKE;
        // Port 1 on localhost is not EventServer, so this like request cannot succeed; the test
        // then only waits for the latest dialog to close.
        UtilityEventApp.URL_FOR_SCHEDULE_LIKE = "http://localhost:1/schedule_like?data=";
        try {
            likeButton(home).performClick();
            TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // URL_FOR_SCHEDULE_LIKE is static and would otherwise stay pointed at port 1 for later
            // tests.
            UtilityEventApp.URL_FOR_SCHEDULE_LIKE = like;
        }
    }

    @Test
    public void offlineWithNothingStoredAndUnregisteredLike() throws Exception {
        final HomeActivity home = TestSupport.openHome(false);
        offline(home);
        open(home);
        // Nothing is stored yet, so while offline the section shows its no-connection view.
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewNoConnection).getVisibility());

        // A my-schedule copy left on the device by an earlier, logged-in session.
        new DataBaseHelper(home).insertMyScheduleJson(new JSONObject("{\"daylist\":[{\"date\":\"2027-03-15\",\"agendaList\":"
                + "[{\"agenda_id\":\"1\",\"name\":\"Opening Keynote\",\"location\":\"Main Hall\","
                + "\"start_time_mili\":\"1805101200000\",\"end_time_mili\":\"1805104800000\",\"is_like\":\"0\"}]}]}"));
        // The stored copy is read straight from the database, so the list fills without a wait.
        home.findViewById(R.id.btnMySchedule).performClick();
        assertEquals(Arrays.asList("Opening Keynote"), names(home, R.id.lvMySchedule));

        likeButton(home).performClick();
        TestSupport.waitUntil(() -> "You need to Login first".equals(ShadowToast.getTextOfLatestToast()));
        // Asks EventServer directly for the schedule with an empty user id, checking that the
        // refused like never reached it.
        String schedule = GeneralHelper.callWS(UtilityEventApp.URL_FOR_SCHEDULE
                + GeneralHelper.uriEncoding("{\"event_id\":\"101\",\"user_id\":\"\"}"));
        assertFalse(schedule.contains("\"is_like\":\"1\""));
    }
}
