/*
 * Checks the grid screen against the photos in the assets: the column count and cell width on the
 * test screen, that each thumbnail's bitmap equals its decoded asset, that the ad slot is hidden,
 * and that a tap starts the viewer with the cell's index. A second test builds a cell's context
 * menu and checks its items and the share chooser that one of them starts.
 */
package com.mivorio.dev700274.app731570;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
    /**
     * The asset folder of the photos. Their file names come from the
     * Gallery123438_photo_index_files array, in cell order.
     */
    static final String FOLDER = "Gallery123438/gallery_731570_700274_123438/";

    @Test
    public void eachCellShowsItsPhotoAndATapOpensTheViewer() throws Exception {
        Gallery123438 grid = Robolectric.buildActivity(Gallery123438.class).setup().get();
        AppStart.settle(grid);
        GridView recycler = grid.findViewById(R.id.recycler);
        String[] files = grid.getResources().getStringArray(R.array.Gallery123438_photo_index_files);
        // 320 px wide: a third is 106, 3 columns leave room, so 4 columns of 80.
        assertEquals(4, recycler.getNumColumns());
        assertEquals(files.length, recycler.getChildCount());
        for (int i = 0; i < files.length; i++) {
            ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            assertEquals(80, thumbnail.getLayoutParams().width);
            // sameAs compares size, config and every pixel, so any scaling or recolouring of the
            // thumbnail fails the check.
            Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
            try (InputStream in = grid.getAssets().open(FOLDER + files[i])) {
                assertTrue(shown.sameAs(BitmapFactory.decodeStream(in)));
            }
        }
        // No ad is attached, so loadAd sets the slot to GONE.
        assertEquals(View.GONE, grid.findViewById(R.id.contentAdLayout).getVisibility());

        recycler.getChildAt(2).performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery123438_Content.class.getName(), started.getComponent().getClassName());
        // index_position carries the tapped cell's position: 2 for the third cell.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressOffersWallpaperAndShareForThatPhoto() {
        Gallery123438 grid = Robolectric.buildActivity(Gallery123438.class).setup().get();
        GridView recycler = grid.findViewById(R.id.recycler);
        ContextMenuBuilder menu = new ContextMenuBuilder(grid);
        // Has the cell fill the menu as a long press would, without a touch.
        recycler.getChildAt(1).createContextMenu(menu);
        assertEquals(grid.getString(R.string.photo_context_menu_title), menu.getHeaderTitle().toString());
        assertEquals(2, menu.size());
        MenuItem wallpaper = menu.getItem(0), share = menu.getItem(1);
        // The ids are checked exactly, so changing them where the menu is built breaks this test.
        assertEquals(1, wallpaper.getGroupId());
        assertEquals(3, share.getGroupId());
        assertEquals(1, share.getItemId());

        assertTrue(grid.onContextItemSelected(share));
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is the FileAssetProvider content URI followed by the asset path of the cell-1
        // photo.
        assertEquals("content://com.mivorio.dev700274.app731570.provider.FileAssetProvider/" + FOLDER + "forest.jpg",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
