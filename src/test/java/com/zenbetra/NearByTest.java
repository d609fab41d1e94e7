/*
 * Checks the Near by section for user 1 at a chosen last known location. It covers which users are
 * listed and in what order, the message when no one is close, and the message when no location is
 * known. openNearBy sets the home and dialogsBefore fields, which the tests read afterwards.
 */
package com.zenbetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsato.social.HomeActivity;
import com.calsato.social.R;
import com.calsato.social.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NearByTest {

    private HomeActivity home;
    /**
     * Number of dialogs shown before the section opens, so a test can tell whether opening it
     * showed any.
     */
    private int dialogsBefore;

    /** Opens Near by for user 1 with the given last known location (none when provider is null). */
    private View openNearBy(String provider, double lat, double lon) throws Exception {
        home = TestSupport.openHome(true);
        // The permission is granted on the application before the section asks for the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (provider != null) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lon);
            // Only this provider gets a location; a null provider leaves the location manager with
            // none.
            shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, location);
        }
        dialogsBefore = ShadowDialog.getShownDialogs().size();
        home.displayView(51);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's view is returned once the looper is idle; rows still load in the
        // background, so callers wait for them.
        return home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsUsersWithinReachNearestFirstWithoutTheUserHimself() throws Exception {
        View view = openNearBy(LocationManager.GPS_PROVIDER, 18.5204, 73.8567);
        final LinearLayout rows = (LinearLayout) view.findViewById(R.id.linearNearBy);
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(2, rows.getChildCount());
        assertEquals("Chen Li", text(rows.getChildAt(0), R.id.tvName));
        assertEquals("Ben Cole", text(rows.getChildAt(1), R.id.tvName));
        assertEquals("Designer", text(rows.getChildAt(1), R.id.tvDesignation));
        assertEquals("Globex", text(rows.getChildAt(1), R.id.tvOrganization));
        assertEquals(View.GONE, view.findViewById(R.id.tvNoOneNear).getVisibility());
    }

    @Test
    public void farFromEveryoneShowsNoOneNear() throws Exception {
        // Coordinates 0, 0 are expected to be far from every served user, so the empty-result
        // message shows.
        final View view = openNearBy(LocationManager.NETWORK_PROVIDER, 0, 0);
        TestSupport.waitUntil(() -> view.findViewById(R.id.tvNoOneNear).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.near_by_no_one), text(view, R.id.tvNoOneNear));
        assertEquals(0, ((LinearLayout) view.findViewById(R.id.linearNearBy)).getChildCount());
    }

    @Test
    public void withoutLocationNothingIsRequested() throws Exception {
        View view = openNearBy(null, 0, 0);
        // No wait is needed, because without a location the message is already set when the
        // section opens.
        assertEquals(home.getString(R.string.near_by_no_location), text(view, R.id.tvNoOneNear));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvNoOneNear).getVisibility());
        // An unchanged dialog count shows that opening the section put up no dialog.
        assertEquals(dialogsBefore, ShadowDialog.getShownDialogs().size());
    }
}
