/*
 * Shows the gallery photos stored in assets as a thumbnail grid and lets a long-press set one as
 * wallpaper or share it. onCreate sizes square thumbnails from the display and attaches
 * PhotoAdapter, which loads each thumbnail and opens the content activity on a tap. Context-menu
 * items carry a group id (1 wallpaper, 3 share) and the adapter position as item id. The wallpaper
 * route may wait for storage permission, keeping the position in pendingPosition, and then either
 * streams the asset to WallpaperManager or exports a copy, registers it in MediaStore and offers a
 * "set as" chooser. The wallpaperPending flag is shared with a receiver registered in onCreate and
 * removed in onDestroy, which confirms a wallpaper change.
 */
package com.mivorio.dev700274.app731570;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery123438 extends MivorioActivity {

    ///////////////////////// MEMBER VARIABLES /////////////////////////////////////

    private static MivorioActivity.ActivityHelper activityHelper = new MivorioActivity.ActivityHelper();
    /**
     * -1 means not yet assigned; onCreate asks NavigationHelper only while it is still -1.
     */
    int activityIndex = -1;
    private int savedIndex = -1;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Set to 2 before a wallpaper permission request, the only code onRequestPermissionsResult
     * handles itself.
     */
    int permissionRequestCode;

    //////////////////////// Android event handlers ////////////////////////////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must stay paired with unregisterReceiver in onDestroy, which throws if the receiver is
        // not registered.
        registerReceiver(wallpaperReceiver, filter);

        if (activityIndex == -1) {
            activityIndex = NavigationHelper.getActivityIndex(this);
        }

        initActivity();
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            final Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Example: on a 1080x1920 display, min(360, 640) = 360 and 1080 / 360 = 3 columns,
            // with no remainder, so the size stays 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up when the width is not an exact multiple. Example: a width
            // of 1000 gives a size of 333 and 1000 / 333 = 3, but 3 < 3.003, so there are 4
            // columns.
            if (columnCount < (double)display.getWidth() / thumbnailSize) {
                columnCount++;
            }
            // Recomputed so that columnCount cells fill the width, leaving only the integer
            // remainder. In the 1000-wide example, 1000 / 4 = 250.
            thumbnailSize = (display.getWidth() / columnCount);
            recyclerView.setHasFixedSize(true);

            // layoutMode starts as 1, so the grid is used; 0 or any other value gives a
            // single-column list.
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this);
            // Spacing is added only between grid cells.
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }

        // Advertising
        final LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdManager.setupAds(this, adLayout);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    ///////////////////////////// Options menu /////////////////////////////

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    ///////////////////////////// Back button /////////////////////////////

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    ///////////////////////////// Context Menu /////////////////////////////

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        // The item id is the adapter position set in onCreateContextMenu; -1
        // (RecyclerView.NO_POSITION) means the holder was not bound, so the superclass handles it.
        if (itemID == -1) return super.onContextItemSelected(item);
        // Group ids come from onCreateContextMenu: 1 means wallpaper and 3 means share. Group 2 is
        // accepted but does nothing.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // Stored before any request because the grant arrives later in
                    // onRequestPermissionsResult, which must resume with the same photo.
                    permissionRequestCode = 2;
                    pendingPosition = itemID;
                    // First check if we have permission to write to the device
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        // Show an explanation to the user *asynchronously* -- don't block
                        // this thread waiting for the user's response! After the user
                        // sees the explanation, try again to request the permission.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Only the positive button requests the permission; any other button
                            // closes without asking, and the wallpaper is not set.
                            final DialogInterface.OnClickListener requester = new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface dlg, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery123438.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            android.support.v7.app.c.a builder = new android.support.v7.app.c.a(this);
                            builder.b(getString(R.string.file_save_permission_request))
                                    .a(requester)
                                    .b(requester).a().show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    } else {
                        // Permission is already held, so the wallpaper is set at once.
                        setWallpaperAt(pendingPosition);
                    }
                }
                break;
            case 2:
                break;
            case 3:
                if (shareEnabled) {
                    // The stream URI is the provider authority followed by the asset path;
                    // FileAssetProvider strips the leading slash and opens that same asset.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    final String path = getPhotoAssetPath(itemID);
                    // An empty path means the array entry names no file, so no chooser is started.
                    if (path != "") {
                        // Share the photo through FileAssetProvider
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev700274.app731570.provider.FileAssetProvider/" + path));

                        // The chooser wraps the send intent, so the user picks a target each time.
                        shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                    } else {
                        shareIntent = null;
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array counts as a refusal; only a grant of the single requested
                // permission resumes with pendingPosition.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperAt(pendingPosition);
                }
                break;
            default:
                // Any other request codes are left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Copies the photo's asset into a public Pictures subfolder under a name not yet taken, asks
     * the media scanner to index it, and returns the copy's file URI. The result is null when the
     * asset path is empty or no file URL could be built.
     */
    private Uri exportPhotoUri(int index, boolean isWallpaper) {
        Uri photoUri = null;

        final String path = getPhotoAssetPath(index);
        if (path != "") {
            // The asset path is parsed only to extract its last segment.
            photoUri = Uri.parse(path);

            if (photoUri != null) {
                File exportFilePath = null;
                String fileBase = null;
                String fileExtension = null;
                final String uriPath = photoUri.getLastPathSegment();
                // The extension keeps its dot, for example ".jpg" from "x.jpg".
                fileExtension = uriPath.substring(uriPath.lastIndexOf("."));
                if (isWallpaper) {
                    // For wallpaper the copy is named "wallpaper" plus the asset's extension, for
                    // example "wallpaper.jpg".
                    fileBase = "wallpaper";
                    if (uriPath != null && !"".equals(uriPath)) {
                        fileExtension = uriPath.substring(uriPath.lastIndexOf("."));
                    } else {
                        fileExtension = ".jpg";
                    }
                } else {
                    fileBase = uriPath;
                    if (uriPath == null || "".equals(uriPath)) {
                        fileBase = "image";
                        fileExtension = ".jpg";
                    }
                }

                // Save it to a public directory
                File exportDir = null;
                // API level 8 and above use the public Pictures directory; older releases build
                // the same path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    exportDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "SWAT Wallpaper");
                } else {
                    exportDir = new File(Environment.getExternalStorageDirectory() +
                            File.separator + "Pictures" + File.separator + "SWAT Wallpaper");
                }
                if (!exportDir.exists()) {
                    // mkdirs also creates any missing parent directories.
                    exportDir.mkdirs();
                }

                String absFilePath = exportDir.getAbsolutePath();
                String photoUrl = null;
                if (absFilePath != null) {
                    photoUrl = Gallery123438.uniqueFileUrl(absFilePath, fileBase, fileExtension);
                }
                if (photoUrl != null) {
                    photoUri = Uri.parse(photoUrl);
                    if (photoUri != null) {
                        // The target file is taken back from the unique URL, so the copy is
                        // written to exactly the name that was checked.
                        exportFilePath = new File(photoUri.getPath());
                    }
                } else {
                    photoUri = null;
                }
                if (exportFilePath != null) {
                    // Copy the asset to the file
                    try {
                        // This is the same asset path FileAssetProvider opens when a photo is
                        // shared.
                        final AssetFileDescriptor assetDesc = getResources().getAssets().openFd(path);
                        Gallery123438.copyAssetToFile(assetDesc, exportFilePath);

                        // Trigger the media scanner to scan the removable sdcard external storage
                        final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);
                        // The scan lets MediaStore pick up the copy; setWallpaperAt then looks it
                        // up by its absolute path.
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // No partial copy is left for the caller to register and offer.
                        exportFilePath.delete();
                    }
                }
            }
        }
        return photoUri;
    }

    /**
     * Maps a position to an asset path through the photo_files array. For example, an entry
     * "x.jpg" becomes the folder prefix plus "x.jpg". Positions must line up with the
     * photo_index_files array the adapter shows, and an index outside the array throws.
     */
    private String getPhotoAssetPath(int index) {
        final Resources resources = this.getResources();

        String[] photoFiles = resources.getStringArray(R.array.Gallery123438_photo_files);
        return (photoFiles[index] != "" ? "Gallery123438/gallery_731570_700274_123438/" + photoFiles[index] : "");
    }

    // Appends a number to the base name until no file of that name exists in the directory
    private static String uniqueFileUrl(String absFilePath, String base, String extension) {
        String uniqueName;
        uniqueName = base + extension;
        int suffix = 0;
        File testFile = new File(absFilePath, uniqueName);
        while (testFile.exists()) {
            suffix++;
            uniqueName = base + suffix + extension;
            testFile = new File(absFilePath, uniqueName);
        }
        return "file://" + absFilePath + File.separator + uniqueName;
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Errors are printed and rethrown, so the
     * caller's catch still runs, and both streams are closed in finally.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetDesc, File destFile) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            final byte[] buffer = new byte[8192];
            int len;
            in = new BufferedInputStream(assetDesc.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destFile));

            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    // Closing the buffered output flushes the last partial chunk, so the file is
                    // complete only after this call.
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Does nothing unless wallpaper support is on. It either streams the asset straight into
     * WallpaperManager or exports a copy, finds or creates its MediaStore row, and offers a "set
     * as" chooser, falling back to other routes when no activity can take it.
     */
    private void setWallpaperAt(int index) {
        if (wallpaperEnabled) {
            // Prior to Android 2.3, set the wallpaper directly from the asset stream
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperFallback.canUseChooser()) {
                final String path = getPhotoAssetPath(index);
                if (path != "") {
                    // Set before setStream so the wallpaper-changed broadcast shows the success
                    // toast; it is cleared on failure so a later, unrelated change is not
                    // announced.
                    wallpaperPending = true;
                    // try-with-resources closes the asset stream whether or not setStream
                    // succeeds.
                    try (final InputStream s = getResources().getAssets().open(path)) {
                        final WallpaperManager wpManager = WallpaperManager.getInstance(this);
                        wpManager.setStream(s);
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                final String path = getPhotoAssetPath(index);
                if (path != "") {
                    // wallpaperEnabled is true on this branch, so the copy is named wallpaper plus
                    // its extension.
                    final Uri photoUri = exportPhotoUri(index, wallpaperEnabled);

                    // Try to find the media asset in the MediaStore
                    Uri newUri = null;
                    final File scanFile = new File(photoUri.getPath());
                    String absFilePath = scanFile.getAbsolutePath();
                    ContentResolver contentResolver = getContentResolver();
                    // Searches external images by absolute file path, which the media scan
                    // triggered during export records.
                    final Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[] { MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=? ",
                            new String[] { absFilePath }, null);
                    if ((cursor != null) && (cursor.moveToFirst())) {
                        // Found it - get the unique identifier
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        newUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (scanFile.exists()) {
                        // Not found - create it in the database if the physical file exists
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, absFilePath);
                        newUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // When no MediaStore URI could be found or made, nothing is offered.
                    if (newUri != null) {
                        final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(newUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // Grant read and write access to the receiving app
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        final Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        // Needed only if the chooser is started from a non-activity context;
                        // harmless here.
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException ex) {
                            // With no app to handle "set as", either the fallback screen is
                            // launched or the asset is streamed directly, as on the older-release
                            // branch.
                            if (WallpaperFallback.isAvailable()) {
                                WallpaperFallback.launch(this);
                            } else {
                                try {
                                    if (path != "") {
                                        wallpaperPending = true;
                                        try (final InputStream s = getResources().getAssets().open(path)) {
                                            final WallpaperManager wpManager = WallpaperManager.getInstance(this);
                                            wpManager.setStream(s);
                                        } catch (IOException e) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException ex2) {
                                    // Ignored
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    ///////////////////// ACTIVITY CONFIGURATION /////////////////////

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final void setContentLayout() {
        this.setContentView(R.layout.photo_index_main);
    }

    ///////////////////// ACTIVITY PROPERTIES /////////////////////

    @Override
    protected final boolean isAdEnabled() {
        return Gallery123438.activityHelper.isEnabled(this, "none");
    }

    @Override
    protected final boolean isNavigationEnabled() {
        return false;
    }

    @Override
    protected final String getActivityType() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery123438_activity_title);
    }

    ///////////////////////// WALLPAPER SUPPORT //////////////////////////////////

    private boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
    /**
     * Together with wallpaperEnabled, decides whether holders attach a context-menu listener at
     * all.
     */
    private boolean shareEnabled = true;
    /**
     * Set only just before a direct setStream call, so the chooser route shows no success toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Adapter position waiting for the storage permission result.
     */
    private int pendingPosition;

    private final class WallpaperReceiver extends BroadcastReceiver {
        public final void onReceive(Context context, Intent intent) {
            // Any wallpaper change while pending counts as success; the flag is then cleared, so
            // each attempt shows at most one toast.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    ///////////////////////// PHOTO GRID SUPPORT //////////////////////////////////

    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid with spacing; 0 selects a list.
     */
    private int layoutMode = 1;
    PhotoAdapter adapter;

    public final class PhotoAdapter extends RecyclerView.Adapter {
        private ImageLoader loader = null;
        private final LayoutInflater inflater;
        private Context context;
        /**
         * Thumbnail names come from photo_index_files under the same folder getPhotoAssetPath uses
         * with photo_files, so a position means the same photo in both arrays.
         */
        int photoArray = R.array.Gallery123438_photo_index_files;
        Resources resources = Gallery123438.this.getResources();
        String[] photoFiles = resources.getStringArray(photoArray);

        public PhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.loader = ImageLoader.create(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            if (viewHolder != null) {
                if (viewHolder.thumbnail != null) {
                    String asset = "Gallery123438/gallery_731570_700274_123438/" + photoFiles[position];
                    ImageViewDrawableCallback receiver = new ImageViewDrawableCallback(viewHolder.thumbnail, asset);
                    // The tag records which asset the view is waiting for; when the loader returns
                    // a drawable at once, it is shown and the tag is cleared.
                    viewHolder.thumbnail.setTag(asset);
                    final BitmapDrawable drawable = loader.load(asset, receiver);
                    if (drawable != null) {
                        viewHolder.thumbnail.setImageDrawable(drawable);
                        viewHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, because RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view);
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(View v) {
                super(v);
                v.setOnClickListener(this);
                // A context menu is offered only when at least one of its two items would appear.
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }
                thumbnail = v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Each thumbnail is a square thumbnailSize on a side, so columnCount of them
                    // span the display width.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onClick(View v) {
                // This may be -1 if the holder is no longer bound; it is passed on unchanged as
                // "index_position".
                int pos = getAdapterPosition();
                try {
                    // The content activity is resolved by name at run time; if the class is
                    // missing, the tap does nothing.
                    Class c = Class.forName("com.mivorio.dev700274.app731570.Gallery123438_Content");
                    Intent intent = new Intent(Gallery123438.this, c);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", pos);
                    Navigator.startActivity(Gallery123438.this, intent);
                } catch (ClassNotFoundException ex) {
                }
            }

            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each item's id and the group id picks the action, both read
                // back in onContextItemSelected.
                final int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, index, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, index, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        };
    }
}
