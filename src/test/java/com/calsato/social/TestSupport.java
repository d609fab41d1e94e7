package com.calsato.social;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubserver.EventServer;

/**
 * Starts the server stand-in with fresh data and waits for the app's background work.
 */
public final class TestSupport {

    /**
     * This is read once at class load, so it stays the original path even after useEditedData
     * changes the property.
     */
    private static final String SAMPLE_DATA = System.getProperty("event.data", "stubs/server/event.json");

    /** A change to the server's sample data. */
    public interface DataEdit {
        void apply(JSONObject data) throws Exception;
    }

    private TestSupport() {
    }

    /** Makes the server serve a copy of the sample data changed by edit, from its next start on. */
    public static void useEditedData(DataEdit edit) throws Exception {
        // The edit always starts from the unedited sample, so edits from different calls do not
        // stack.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(SAMPLE_DATA)), StandardCharsets.UTF_8));
        edit.apply(data);
        Path copy = Files.createTempFile("event", ".json");
        // Each edited copy is a new temporary file, removed when the JVM exits.
        copy.toFile().deleteOnExit();
        Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
        // This system property is JVM-wide and outlives the test, so callers must restore it with
        // useSampleData.
        System.setProperty("event.data", copy.toString());
    }

    /** Makes the server serve the sample data again, from its next start on. */
    public static void useSampleData() {
        System.setProperty("event.data", SAMPLE_DATA);
    }

    public static void startServer() throws Exception {
        EventServer.start();
        EventServer.reset();
    }

    /**
     * Starts the app at its launcher, waits for the event detail, then logs in as user 1
     * (asha@example.com) or skips, and returns the HomeActivity that this opens.
     */
    public static HomeActivity openHome(boolean registered) throws Exception {
        startServer();
        // The flag is static, so state left by an earlier test is cleared before the launcher
        // starts.
        HomeActivity.flag = 0;
        final LoginSocial login = Robolectric.buildActivity(LoginSocial.class).setup().get();
        waitUntil(() -> login.findViewById(R.id.btnSkip).isEnabled());
        if (registered) {
            ((EditText) login.findViewById(R.id.etEmail)).setText("asha@example.com");
            login.findViewById(R.id.btnLogin).performClick();
            // The login answer arrives in the background. Peeking leaves the recorded intent in
            // place for getNextStartedActivity below.
            waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        } else {
            login.findViewById(R.id.btnSkip).performClick();
        }
        // This takes the intent off the recorded list, so a later call sees only newer starts.
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 400 rounds with 25 ms of sleep give about ten seconds, plus the time spent idling.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("condition not reached");
    }
}
