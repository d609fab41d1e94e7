package com.calsato.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginSocial login;

    @Before
    public void startLauncher() throws Exception {
        // The server must be running before the launcher's event detail request goes out.
        TestSupport.startServer();
        login = Robolectric.buildActivity(LoginSocial.class).setup().get();
        // Skip is enabled once the event detail has arrived, so the tests start from loaded data.
        TestSupport.waitUntil(() -> login.findViewById(R.id.btnSkip).isEnabled());
    }

    private void click(String email, int button) throws Exception {
        // Without the reset, a toast from an earlier click would end the wait at once.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        login.findViewById(button).performClick();
        // Either a toast or a started activity ends the wait. peek does not consume the activity,
        // so tests can still fetch it.
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > 0
                || shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void eventDetailArrivesAndSettingsAreSaved() throws Exception {
        assertEquals("Tech Summit 2027", ((TextView) login.findViewById(R.id.tvEventName)).getText().toString());
        GeneralHelper prefs = new GeneralHelper(login);
        assertEquals("#1E88E5", prefs.loadPreferences("event_color"));
        assertEquals("venue_map.png", prefs.loadPreferences("event_map"));
        assertTrue(prefs.loadBoolPreferences("gallery"));
        assertFalse(prefs.loadBoolPreferences("supporter"));
        // The same answer is also kept in DataBaseHelper under the event detail entry.
        assertEquals("Tech Summit 2027", new DataBaseHelper(login).getEventDetailJSON().getString("name"));
    }

    @Test
    public void otpLoginOpensHomeRegistered() throws Exception {
        click("asha@example.com", R.id.btnLogin);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new UsaerLoginPreferenceUtil(login).isRegisterCompleately());
        assertEquals("1", new GeneralHelper(login).loadPreferences("logged_in_user_id"));
        // The login screen stays open after starting HomeActivity.
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordShowsServerMessage() throws Exception {
        click("ben@example.com", R.id.btnForgotPassword);
        assertEquals("A new password has been sent to ben@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownEmailIsRefusedByBoth() throws Exception {
        click("nobody@example.com", R.id.btnLogin);
        assertEquals("This email is not registered for the event", ShadowToast.getTextOfLatestToast());
        // A refused login starts nothing and leaves registration unset.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new UsaerLoginPreferenceUtil(login).isRegisterCompleately());
        click("nobody@example.com", R.id.btnForgotPassword);
        assertEquals("This email is not registered for the event", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyEmailSendsNothing() throws Exception {
        // Whitespace-only input counts as empty, just as "" does.
        click(" ", R.id.btnLogin);
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        click("", R.id.btnForgotPassword);
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void serverNotAnsweringShowsFailure() throws Exception {
        // Saves the shared static URLs so the finally block can restore them for the other tests.
        String otp = UtilityEventApp.URL_FOR_GENERATE_OTP;
        String forgot = UtilityEventApp.URL_FOR_FORGOT_PASSWORD_EVENTAPP;
        // Nothing is expected to listen on port 1, so callWS returns null and the failure message
        // appears.
        UtilityEventApp.URL_FOR_GENERATE_OTP = "http://localhost:1/generate_otp?data=";
        UtilityEventApp.URL_FOR_FORGOT_PASSWORD_EVENTAPP = "http://localhost:1/forgot_password?data=";
        try {
            click("asha@example.com", R.id.btnLogin);
            assertEquals("Could not reach the server", ShadowToast.getTextOfLatestToast());
            // A failed call leaves registration unset.
            assertFalse(new UsaerLoginPreferenceUtil(login).isRegisterCompleately());
            click("asha@example.com", R.id.btnForgotPassword);
            assertEquals("Could not reach the server", ShadowToast.getTextOfLatestToast());
        } finally {
            UtilityEventApp.URL_FOR_GENERATE_OTP = otp;
            UtilityEventApp.URL_FOR_FORGOT_PASSWORD_EVENTAPP = forgot;
        }
    }
}
