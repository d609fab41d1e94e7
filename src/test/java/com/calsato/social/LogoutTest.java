/*
 * Drives the logout entry of Home's drawer for a logged-in user, while offline, and after a
 * skipped login, against EventServer. Each test opens Home through TestSupport.openHome, opens the
 * drawer from the header and taps row 4. In the logged-in case the test confirms the dialog, then
 * checks the server call, both SQLite tables, the stored login state and the return to
 * LoginSocial. HomeActivity.flag is a static field shared by all tests, so the last two tests put
 * it back to 0 before ending.
 */
package com.calsato.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Inserts one row holding only a message column and returns the table's row count, so a result
     * of 1 shows the table was empty before and now holds just this row.
     */
    private static long fill(SQLiteOpenHelper helper, String table) {
        ContentValues values = new ContentValues();
        values.put("message", "hello");
        helper.getWritableDatabase().insert(table, null, values);
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
    }

    /**
     * Same steps as the body of the first test, for tests that only check what the tap leads to.
     */
    private static HomeActivity chooseLogout(boolean registered) throws Exception {
        HomeActivity home = TestSupport.openHome(registered);
        home.findViewById(R.id.tvHeader).performClick();
        HomeTest.tapRow(4);
        return home;
    }

    @Test
    public void registeredUserLogsOutThroughTheDialog() throws Exception {
        HomeActivity home = TestSupport.openHome(true);
        DBHelperUserChat chat = new DBHelperUserChat(home);
        DBHelperEventFestivalNotificationMessage notes = new DBHelperEventFestivalNotificationMessage(home);
        assertEquals(1, fill(chat, DBHelperUserChat.TABLE_USER_CHAT_HISTORY));
        assertEquals(1, fill(notes, DBHelperEventFestivalNotificationMessage.TABLE_NOTIFICATION_DETAIL));

        home.findViewById(R.id.tvHeader).performClick();
        HomeTest.tapRow(4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The logout request runs in the background, so the looper is idled until EventServer has
        // recorded exactly one call.
        TestSupport.waitUntil(() -> EventServer.logouts.size() == 1);

        assertEquals("1", EventServer.logouts.get(0).getString("user_id"));
        // Both tables were given one row above, so 0 here shows logout emptied them.
        assertEquals(0, DatabaseUtils.queryNumEntries(chat.getReadableDatabase(), DBHelperUserChat.TABLE_USER_CHAT_HISTORY));
        assertEquals(0, DatabaseUtils.queryNumEntries(notes.getReadableDatabase(),
                DBHelperEventFestivalNotificationMessage.TABLE_NOTIFICATION_DETAIL));
        assertFalse(new UsaerLoginPreferenceUtil(home).isRegisterCompleately());
        assertEquals("", new GeneralHelper(home).loadPreferences("logged_in_user_id"));
        assertEquals(0, HomeActivity.flag);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginSocial.class.getName(), intent.getComponent().getClassName());
        // Only the CLEAR_TOP bit is checked; other flags on the intent may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void offlineShowsConnectionErrorAndClearsNothing() throws Exception {
        HomeActivity home = TestSupport.openHome(true);
        // With no active network the app sees no connection, so logout stops at a toast.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.tvHeader).performClick();
        HomeTest.tapRow(4);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // instanceof is false for null too, so this also passes when no dialog was shown at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(new UsaerLoginPreferenceUtil(home).isRegisterCompleately());
        HomeActivity.flag = 0;
    }

    @Test
    public void unregisteredUserGetsNoDialog() throws Exception {
        chooseLogout(false);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        HomeActivity.flag = 0;
    }
}
