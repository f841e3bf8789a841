/*
 * Checks sharing from the photo viewer and the content provider behind it. The options item and
 * the photo's context menu each start a chooser around an ACTION_SEND intent whose stream URI is
 * PROVIDER plus the photo's asset path. The provider test then opens such a URI directly and
 * through a typed descriptor, and checks the type and the three-column row. It also checks the
 * error and the cursor returned for a path with no asset.
 */
package com.mivorio.dev700274.app731570;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The authority is the provider class's full name; everything after the slash is a path under
     * assets, as the byte comparison in the provider test shows.
     */
    static final String PROVIDER = "content://com.mivorio.dev700274.app731570.provider.FileAssetProvider/";

    @Test
    public void viewerSharesTheShownPhotoThroughTheProvider() {
        // Position 3 is the photo whose asset is sunflowers.jpg.
        Gallery123438_Content viewer = ViewerTest.open(3).get();
        shadowOf(viewer).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(viewer.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(PROVIDER + GridTest.FOLDER + "sunflowers.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The photo's context menu shares it too (group 3).
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        ViewerTest.page(viewer, 3).findViewById(R.id.photo).createContextMenu(menu);
        // Item 1 is the share entry; true means the viewer handled the selection and started the
        // chooser read below.
        assertTrue(viewer.onContextItemSelected(menu.getItem(1)));
        send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PROVIDER + GridTest.FOLDER + "sunflowers.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void providerServesTheBundledPhotos() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(PROVIDER + GridTest.FOLDER + "forest.jpg");
        byte[] asset;
        // Reference bytes read straight from assets, so each read through the provider must match
        // them exactly.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(GridTest.FOLDER + "forest.jpg")) {
            asset = in.readAllBytes();
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            assertArrayEquals(asset, in.readAllBytes());
        }
        try (InputStream in = resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()) {
            assertArrayEquals(asset, in.readAllBytes());
        }
        assertEquals("image/jpeg", resolver.getType(uri));

        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            // A null projection still yields the three columns read below.
            row.moveToFirst();
            assertEquals("forest.jpg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
            assertEquals(asset.length, row.getLong(row.getColumnIndex(MediaStore.MediaColumns.SIZE)));
            assertEquals("image/jpeg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        }

        Uri missing = Uri.parse(PROVIDER + "nothing/here.jpg");
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The message carries the full URI of the missing file.
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
        try (Cursor row = resolver.query(missing, null, null, null, null)) {
            // A path with no asset still gets a cursor with the same three columns.
            assertEquals(3, row.getColumnCount());
        }
    }
}
