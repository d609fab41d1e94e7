/*
 * Exercises the gallery section and the full-screen image viewer against EventServer data.
 * openGallery fills the body field, and tabs and grid look up views inside it again on every call,
 * so each test opens the gallery first. Pictures arrive through Picasso, and picture reads one
 * pixel of each downloaded bitmap so two views can be compared for showing the same image or
 * different ones. The last test serves empty gallery and video lists and restores the sample data
 * in a finally block.
 */
package com.zenbetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsato.social.GalleryImagesActivity;
import com.calsato.social.HomeActivity;
import com.calsato.social.R;
import com.calsato.social.TestSupport;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Gallery (drawer position 13) and the image viewer, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Home's container_body, set by openGallery; every view lookup in these tests goes through it.
     */
    private View body;

    private void openGallery() throws Exception {
        HomeActivity home = TestSupport.openHome(true);
        home.displayView(13);
        body = home.findViewById(R.id.container_body);
        // The tabs exist only once the gallery fragment has inflated its view.
        TestSupport.waitUntil(() -> body.findViewById(R.id.tabs) != null);
    }

    private TabLayout tabs() {
        return (TabLayout) body.findViewById(R.id.tabs);
    }

    private RecyclerView grid() {
        return (RecyclerView) body.findViewById(R.id.recyclerView);
    }

    /** Waits for the two tabs of a list and for the first group's cells. */
    private void waitForGroups(String first, String second, int cells) throws Exception {
        // All three checks are polled together because tabs and cells fill in asynchronously; for
        // the videos view that means Keynotes and Interviews with 2 cells.
        TestSupport.waitUntil(() -> tabs().getTabCount() == 2 && first.equals(tabs().getTabAt(0).getText())
                && grid().getChildCount() == cells);
        assertEquals(second, tabs().getTabAt(1).getText());
    }

    /**
     * Waits until the view shows a downloaded picture and returns its colour. Picasso hands
     * pictures over in batches after a short delay, so the clock is moved on while waiting.
     */
    private int picture(View view) throws Exception {
        ImageView image = (ImageView) view;
        TestSupport.waitUntil(() -> {
            // Each pass moves the clock 100 ms on top of the idle that waitUntil does itself, and
            // waitUntil polls at most 400 times.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        // Pixel (1, 1) serves as a colour fingerprint of the bitmap, so the image must be at least
        // 2 by 2 pixels.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void videosImagesAndTabs() throws Exception {
        openGallery();
        waitForGroups("Keynotes", "Interviews", 2);
        // Only checks that the first thumbnail loads; the returned colour is not used.
        picture(grid().getChildAt(0));
        tabs().getTabAt(1).select();
        TestSupport.waitUntil(() -> grid().getChildCount() == 1);

        body.findViewById(R.id.btnImages).performClick();
        waitForGroups("Day One", "Awards Night", 3);
        tabs().getTabAt(1).select();
        TestSupport.waitUntil(() -> grid().getChildCount() == 2);
    }

    @Test
    public void videoCellOpensVideo() throws Exception {
        openGallery();
        waitForGroups("Keynotes", "Interviews", 2);
        grid().getChildAt(1).performClick();
        // The fragment's context is HomeActivity, which records the intent that the cell started.
        Intent intent = shadowOf((Activity) body.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The video is opened with an ACTION_VIEW intent that carries the file's URL as its data.
        assertEquals("http://localhost:18080/video/keynote2.mp4", intent.getDataString());
    }

    @Test
    public void imageViewerStripAndSave() throws Exception {
        openGallery();
        body.findViewById(R.id.btnImages).performClick();
        waitForGroups("Day One", "Awards Night", 3);
        grid().getChildAt(2).performClick();
        Intent intent = shadowOf((Activity) body.getContext()).getNextStartedActivity();
        GalleryImagesActivity viewer = Robolectric.buildActivity(GalleryImagesActivity.class, intent).setup().get();
        assertEquals("Day One", ((TextView) viewer.findViewById(R.id.txtGroupName)).getText().toString());
        assertEquals("3 images", ((TextView) viewer.findViewById(R.id.txtImagesCount)).getText().toString());
        View full = viewer.findViewById(R.id.ivFullImage);
        RecyclerView strip = (RecyclerView) viewer.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> strip.getChildCount() == 3);
        // The viewer opens on the third image that was tapped, so the large view and strip cell 2
        // must match in colour.
        int third = picture(full);
        assertEquals(picture(strip.getChildAt(2)), third);

        strip.getChildAt(0).performClick();
        int first = picture(full);
        assertEquals(picture(strip.getChildAt(0)), first);
        // Differing colours show that the large view switched to another picture.
        assertNotEquals(third, first);

        // Tapping the large image asks for confirmation, and BUTTON_POSITIVE accepts the save.
        full.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver resolver = shadowOf(viewer.getContentResolver());
        // Exactly one MediaStore insert shows the picture was saved once.
        assertEquals(1, resolver.getInsertStatements().size());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("new_picture", insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void noGalleryData() throws Exception {
        // JSONObject.put returns the object itself, so both lists are replaced in one chain.
        TestSupport.useEditedData(data -> data.put("gallery", new JSONArray()).put("videos", new JSONArray()));
        try {
            openGallery();
            View noData = body.findViewById(R.id.linearNoData);
            TestSupport.waitUntil(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, tabs().getVisibility());
            body.findViewById(R.id.btnImages).performClick();
            TestSupport.waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        } finally {
            TestSupport.useSampleData();
        }
    }
}
