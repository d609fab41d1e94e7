package com.calsato.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.MyAppointmentFragment;
import com.zenbetra.fragments.NearByFragment;
import com.zenbetra.fragments.NoteListFragment;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.fragments.SettingsFragment;
import com.zenbetra.fragments.VirtualAssitantFragment;
import com.zenbetra.social.helper.GeneralHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Rows exist only once the list has been laid out; otherwise findViewHolderForAdapterPosition
     * returns null.
     */
    static View row(int position) {
        RecyclerView list = FragmentDrawer.recyclerView;
        list.measure(0, 0);
        // 8000 pixels is tall enough for every row to be laid out, including those far down the
        // list.
        list.layout(0, 0, 600, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> visibleRows() {
        List<String> titles = new ArrayList<>();
        // Walks every adapter item, hidden ones included. A hidden row is one whose relNavBar is
        // not VISIBLE.
        for (int i = 0; i < FragmentDrawer.recyclerView.getAdapter().getItemCount(); i++) {
            View bar = row(i).findViewById(R.id.relNavBar);
            if (bar.getVisibility() == View.VISIBLE) {
                titles.add(((TextView) bar.findViewById(R.id.title)).getText().toString());
            }
        }
        return titles;
    }

    static void tapRow(int position) {
        row(position).findViewById(R.id.relNavBar).performClick();
        // Runs the work the click posted, such as fragment transactions, before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(HomeActivity home, int container) {
        return home.getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void launcherShowsEventAndSkipOpensHome() throws Exception {
        HomeActivity home = TestSupport.openHome(false);
        TestSupport.waitUntil(() -> ((TextView) home.findViewById(R.id.tvEventName)).length() > 0);
        // Moves the main looper clock on by a second, so work posted with a delay has run before
        // the title is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Event Details", home.getSupportActionBar().getTitle());
        assertEquals("Tech Summit 2027", ((TextView) home.findViewById(R.id.tvEventName)).getText().toString());
        // Thirteen of the drawer's 19 items are visible for this event's settings.
        assertEquals(Arrays.asList("Event Details", "Schedule", "Speakers", "My Meetings",
                "Attendees", "Maps", "Exhibitors", "Partners", "Gallery", "Contact Us", "FAQs and Queries",
                "Help and Info", "Networking"), visibleRows());
    }

    @Test
    public void rowOpensItsSectionAndRowsFollowSettings() throws Exception {
        HomeActivity home = TestSupport.openHome(false);
        // Positions are adapter positions and count hidden rows, so 16 is not an index into
        // visibleRows.
        tapRow(16);
        assertTrue(shown(home, R.id.container_body) instanceof SettingsFragment);
        assertEquals("Help and Info", home.getSupportActionBar().getTitle());

        GeneralHelper prefs = new GeneralHelper(home);
        prefs.saveBoolPreferences("gallery", false);
        prefs.savePreferences("event_map", "");
        // Rebinding makes the rows read the preferences again; visibleRows then lays the list out
        // afresh.
        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
        assertTrue(!visibleRows().contains("Gallery") && !visibleRows().contains("Maps"));
        prefs.saveBoolPreferences("gallery", true);
        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
        assertTrue(visibleRows().contains("Gallery"));
    }

    @Test
    public void networkingOpensItsSubmenu() throws Exception {
        HomeActivity home = TestSupport.openHome(false);
        // Tapping Networking opens its submenu inside the same row instead of opening a section.
        tapRow(18);
        assertEquals(View.VISIBLE, row(18).findViewById(R.id.lnrMenu).getVisibility());
        row(18).findViewById(R.id.tvNearBy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, R.id.container_body) instanceof NearByFragment);
        assertEquals("Near By", home.getSupportActionBar().getTitle());
        tapRow(18);
    }

    @Test
    public void headerSwitchesToProfileMenuForRegisteredUsers() throws Exception {
        HomeActivity home = TestSupport.openHome(false);
        home.findViewById(R.id.tvHeader).performClick();
        // flag is static on HomeActivity, so its value carries over to later activities in the
        // same test.
        assertEquals(1, HomeActivity.flag);
        assertEquals(Arrays.asList("Edit Profile", "Notes", "My Favorites", "QR Code", "Logout"), visibleRows());
        tapRow(1);
        // An unregistered user tapping Notes leaves the second container hidden.
        assertEquals(View.GONE, home.findViewById(R.id.container_body2).getVisibility());

        home = TestSupport.openHome(true);
        home.findViewById(R.id.tvHeader).performClick();
        tapRow(1);
        assertTrue(shown(home, R.id.container_body2) instanceof NoteListFragment);
        assertEquals("Notes", home.getSupportActionBar().getTitle());
        // A second header click returns to the main menu, with all 19 items back.
        home.findViewById(R.id.tvHeader).performClick();
        assertEquals(0, HomeActivity.flag);
        assertEquals(19, FragmentDrawer.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void unregisteredActivityFeedGoesToLogin() throws Exception {
        HomeActivity home = TestSupport.openHome(false);
        // Item 1 needs registration, so an unregistered user is sent to LoginSocial.
        home.displayView(1);
        assertEquals(LoginSocial.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationExtrasAndActionsRoute() throws Exception {
        // Run first so that the activities built below find a registered user.
        TestSupport.openHome(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("notification_poll", "1")).setup().get();
        assertTrue(shown(home, R.id.container_body) instanceof PollsFragment);
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("assistant", "1")).setup().get();
        assertTrue(shown(home, R.id.container_body) instanceof VirtualAssitantFragment);
        // Action intents route by the action string; "x" goes along as an extra.
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("ACTIVITY_METTING").putExtra("x", 1)).setup().get();
        assertTrue(shown(home, R.id.container_body) instanceof MyAppointmentFragment);

        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("ACTIVITY_MESSAGE").putExtra("x", 1)).setup().get();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivityFragment.class.getName(), started.getComponent().getClassName());
        // Messages open a separate activity, which receives is_message set to true.
        assertTrue(started.getBooleanExtra("is_message", false));
    }
}
