/*
 * Robolectric tests of the photo viewer Gallery123438_Content, which opens on the position passed
 * as the index_position extra. They check the page's image, title and caption. They check that the
 * captions item hides the caption panel on every held page, on pages made later and after
 * re-creation. They also check the about dialog and that Up returns to the grid. open and page are
 * shared with ShareTest.
 */
package com.mivorio.dev700274.app731570;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    static ActivityController<Gallery123438_Content> open(int position) {
        Intent intent = new Intent().putExtra("index_position", position);
        // setup() takes the activity through create, start and resume and makes it visible, so
        // menus and pages exist when it returns.
        return Robolectric.buildActivity(Gallery123438_Content.class, intent).setup();
    }

    static View page(Gallery123438_Content viewer, int position) {
        // Works only for positions the pager currently holds a page for, which is why tests move
        // the pager before reading a far page.
        return viewer.adapter.fragments.get(position).get().getView();
    }

    static int panel(Gallery123438_Content viewer, int position) {
        return page(viewer, position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void opensOnTheTappedPhotoWithItsTitleAndCaption() throws Exception {
        Gallery123438_Content viewer = open(2).get();
        AppStart.settle(viewer);
        assertEquals(2, viewer.pager.getCurrentItem());
        View page = page(viewer, 2);
        int colour = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.photo)).getDrawable()).getBitmap().getPixel(5, 5);
        // A tolerance of 2 absorbs JPEG rounding in the decoded pixel.
        assertEquals(0x15, colour >> 16 & 0xFF, 2);  // ocean.jpg, #1565C0
        assertEquals(0xC0, colour & 0xFF, 2);
        assertEquals("Ocean", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("Open water on a calm day.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        assertEquals(View.VISIBLE, panel(viewer, 2));
        // A negative position still opens on the first photo.
        assertEquals(0, open(-1).get().pager.getCurrentItem());
    }

    @Test
    public void captionsToggleOnEveryHeldPageAndSurviveRecreation() {
        ActivityController<Gallery123438_Content> controller = open(1);
        Gallery123438_Content viewer = controller.get();
        shadowOf(viewer).clickMenuItem(R.id.captions);
        // Idling the main looper for a second runs any delayed work the toggle posted before the
        // panels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel(viewer, 1));
        // Pages 0 and 2 are held beside page 1, and they change too.
        assertEquals(View.GONE, panel(viewer, 0));
        assertEquals(View.GONE, panel(viewer, 2));

        // A page made later takes the state too.
        viewer.pager.setCurrentItem(3);
        assertNull(viewer.pager.activeView);
        assertEquals(View.GONE, panel(viewer, 3));

        // recreate() destroys and rebuilds the activity, so the hidden state has to come back from
        // saved state.
        viewer = controller.recreate().get();
        assertEquals(View.GONE, panel(viewer, viewer.pager.getCurrentItem()));
        // A second toggle shows the panel again.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, panel(viewer, viewer.pager.getCurrentItem()));
    }

    @Test
    public void aboutShowsTheVersionAndUpReturnsToTheGrid() {
        Gallery123438_Content viewer = open(0).get();
        shadowOf(viewer).clickMenuItem(R.id.about);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Photo Gallery", shadowOf(about).getTitle().toString());
        assertEquals("Version 1.0", shadowOf(about).getMessage().toString());

        shadowOf(viewer).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Gallery123438.class.getName(), up.getComponent().getClassName());
        // CLEAR_TOP brings back an existing grid instead of stacking a new one, and the viewer
        // finishes itself.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(viewer.isFinishing());
    }
}
