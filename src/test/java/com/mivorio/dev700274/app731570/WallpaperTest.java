/*
 * Tests the set-as-wallpaper path from the grid Gallery123438 and the viewer
 * Gallery123438_Content. With write permission, the chosen asset is copied into a folder under
 * public Pictures, a media scan is broadcast, and its MediaStore row is found or inserted through
 * Store. A chooser around ACTION_ATTACH_DATA for that row is then started. When nothing takes the
 * chooser, a wallpaper picker is opened, and when no activity resolves at all, the asset is set
 * directly. Without permission, a rationale dialog or an immediate request with code 2 comes
 * first. setUp installs a fresh Store before each test, so rows never carry over between tests.
 */
package com.mivorio.dev700274.app731570;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import com.android.internal.view.menu.*;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    static final String W = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    final Application app = RuntimeEnvironment.getApplication();
    Store store;
    File dir;

    /** Host fix: a media store that keeps _data (Robolectric's refuses it). */
    public static class Store extends ContentProvider {
        /**
         * The list index plus 1 is the row id, so the first path stored gets id 1.
         */
        final List<String> rows = new ArrayList<>();
        public boolean onCreate() { return true; }
        /**
         * Only args[0], the file path, is used; projection, selection and order are ignored. The
         * cursor holds the matching id or no row at all.
         */
        public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id"});
            if (rows.contains(args[0])) c.addRow(new Object[] {rows.indexOf(args[0]) + 1});
            return c;
        }
        public Uri insert(Uri u, ContentValues v) {
            // Only the _data path is kept, and the returned id is the same one query later gives
            // for that path.
            rows.add(v.getAsString("_data"));
            return ContentUris.withAppendedId(u, rows.size());
        }
        public String getType(Uri u) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        store = Robolectric.setupContentProvider(Store.class, "media");
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SWAT Wallpaper");
    }

    /**
     * Runs the tasks queued on the main looper, so work posted by the app finishes before the
     * asserts.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static <T extends Activity> T start(Class<T> screen, int page) {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("index_position", page)).setup().get();
        idle();
        return activity;
    }

    /**
     * Child i of the recycler view, so only cells that are laid out can be reached.
     */
    static View cell(Gallery123438 grid, int i) { return ((ViewGroup) grid.findViewById(R.id.recycler)).getChildAt(i); }

    static View photo(Gallery123438_Content v) {
        return v.adapter.fragments.get(v.pager.getCurrentItem()).get().getView().findViewById(R.id.photo);
    }

    /** The "set as wallpaper" item (group 1) of a view's long-press menu, or null. */
    static MenuItem wallpaperItem(View v) {
        ContextMenuBuilder menu = new ContextMenuBuilder(v.getContext());
        v.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).getGroupId() == 1) return menu.getItem(i);
        return null;
    }

    byte[] asset(int i) throws Exception {
        // The photo_files array maps a position to the asset's file name, so asset(i) holds the
        // bytes of the photo at cell or page i.
        String name = app.getResources().getStringArray(R.array.Gallery123438_photo_files)[i];
        return app.getAssets().open("Gallery123438/gallery_731570_700274_123438/" + name).readAllBytes();
    }

    byte[] copy(String name) throws Exception { return Files.readAllBytes(new File(dir, name).toPath()); }

    static Uri attached(Intent chooser) { return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getData(); }

    /**
     * Ids match Store, so row(1) is the first path Store holds.
     */
    static Uri row(int id) { return Uri.parse("content://media/external/images/media/" + id); }

    @Test
    public void gridCopiesPhotoAndOffersItToSetAsChooser() throws Exception {
        // Granting first skips both the rationale dialog and the permission request.
        shadowOf(app).grantPermissions(W);
        var grid = start(Gallery123438.class, 0);
        grid.onContextItemSelected(wallpaperItem(cell(grid, 1)));
        assertArrayEquals(asset(1), copy("wallpaper.jpg"));
        String path = new File(dir, "wallpaper.jpg").getAbsolutePath();
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        // Action and path are joined so one assert checks that the scan broadcast names the copied
        // file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE + path, scan.getAction() + scan.getData().getPath());
        // Exactly one row, inserted because Store had no row for the new copy.
        assertEquals(List.of(path), store.rows);
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(app.getString(R.string.set_as_chooser_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(row(1), attach.getData());
        assertEquals("image/*", attach.getType());
        // Masking compares only the two grant flags, so other flags on the intent do not matter.
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        assertEquals(grants, attach.getFlags() & grants);
    }

    @Test
    public void viewerNumbersSecondCopyAndFindsItsMediaStoreRow() throws Exception {
        shadowOf(app).grantPermissions(W);
        // Seeds wallpaper1.jpg as row 1. The first action copies to wallpaper.jpg, which has no
        // row and is inserted as row 2. The second finds wallpaper.jpg present, copies to
        // wallpaper1.jpg and gets row 1 from query.
        store.rows.add(new File(dir, "wallpaper1.jpg").getAbsolutePath());
        var viewer = start(Gallery123438_Content.class, 2);
        // The options item and the photo's context item are two separate actions, each making its
        // own copy.
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        viewer.onContextItemSelected(wallpaperItem(photo(viewer)));
        assertArrayEquals(asset(2), copy("wallpaper.jpg"));
        assertArrayEquals(asset(2), copy("wallpaper1.jpg"));
        // getNextStartedActivity returns the most recent start first, so row 1 belongs to the
        // second action's chooser and row 2 to the first's.
        assertEquals(row(1), attached(shadowOf(viewer).getNextStartedActivity()));
        assertEquals(row(2), attached(shadowOf(viewer).getNextStartedActivity()));
    }

    @Test
    public void viewerExplainsThenRequestsOnPositive() {
        var viewer = start(Gallery123438_Content.class, 0);
        // With a rationale due, the viewer shows a dialog and holds back the request until the
        // positive button is pressed.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(W, true);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        // Request code 2 is also the code passed to onRequestPermissionsResult in the grid test
        // below.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {W}, request.requestedPermissions);
    }

    @Test
    public void gridRequestsAtOnceAndSetsChosenPhotoOnlyWhenGranted() throws Exception {
        // No grant and no rationale, so the grid asks straight away without a dialog.
        var grid = start(Gallery123438.class, 0);
        grid.onContextItemSelected(wallpaperItem(cell(grid, 3)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        // Consumes the permission screen, so the later null check sees only starts made after the
        // results.
        shadowOf(grid).getNextStartedActivity(); // the system's permission screen
        // A denial and an empty result, as on a cancelled request, both leave no copy and start
        // nothing.
        grid.onRequestPermissionsResult(2, new String[] {W}, new int[] {PERMISSION_DENIED});
        grid.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertFalse(new File(dir, "wallpaper.jpg").exists());
        assertNull(shadowOf(grid).getNextStartedActivity());
        shadowOf(app).grantPermissions(W);
        // After a grant the grid copies cell 3's photo, so the position chosen before the request
        // is kept until the result arrives.
        grid.onRequestPermissionsResult(2, new String[] {W}, new int[] {PERMISSION_GRANTED});
        assertArrayEquals(asset(3), copy("wallpaper.jpg"));
    }

    @Test
    public void viewerOpensPickerWhenNothingTakesTheChooser() throws Exception {
        shadowOf(app).grantPermissions(W);
        // With activity checking on, a start that matches no registered activity fails, so only
        // the picker registered below can be started.
        shadowOf(app).checkActivities(true);
        ComponentName picker = new ComponentName("com.example.picker", "com.example.picker.Picker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The picker answers ACTION_SET_WALLPAPER in the default category, which lets the fallback
        // intent resolve to it.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
        var viewer = start(Gallery123438_Content.class, 0);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    @Test
    public void gridStreamsAssetWithoutPickerAndToastsOnceOnChange() {
        shadowOf(app).grantPermissions(W);
        shadowOf(app).checkActivities(true);
        var grid = start(Gallery123438.class, 0);
        // With permission but no activity for any intent, the wallpaper is set directly and
        // recorded as the system bitmap.
        grid.onContextItemSelected(wallpaperItem(cell(grid, 0)));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // No toast yet; it waits for the change broadcast.
        assertEquals(0, ShadowToast.shownToastCount());
        // Two change broadcasts give only one toast, so only the first change after setting is
        // acknowledged.
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noWallpaperEntriesWhereSettingIsNotAllowed() {
        // When setting is not allowed, the grid cell, the viewer photo's long-press menu and the
        // options menu all lack a wallpaper entry.
        shadowOf(WallpaperManager.getInstance(app)).setIsSetWallpaperAllowed(false);
        assertNull(wallpaperItem(cell(start(Gallery123438.class, 0), 0)));
        var viewer = start(Gallery123438_Content.class, 0);
        assertNull(wallpaperItem(photo(viewer)));
        MenuBuilder menu = new MenuBuilder(viewer);
        viewer.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.set_as_wallpaper));
    }
}
