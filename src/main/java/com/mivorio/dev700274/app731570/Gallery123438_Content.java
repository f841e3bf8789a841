/*
 * Shows a swipeable gallery of photos that ship as app assets, one PhotoViewerFragment per page,
 * with options to toggle captions, share the current photo and set it as wallpaper. Photo file
 * names, titles and captions come from three parallel string-array resources indexed by page
 * position, and the adapter builds each page from them under a fixed asset folder. Caption
 * visibility is one activity-wide flag, kept across recreation through the saved state and pushed
 * to cached fragments through a position-keyed map of weak references. Setting a wallpaper first
 * checks the storage write permission, then exports the asset, registers it in MediaStore and
 * offers it through a system chooser, with a direct WallpaperManager stream as the other route.
 */
package com.mivorio.dev700274.app731570;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery123438_Content extends MivorioActivity implements ViewPager.e
{
	PhotoPagerAdapter adapter;
	PhotoViewPager pager;
	int lastPosition = -1;

	/**
	 * When true, onCreate jumps to the page given by the "index_position" intent extra.
	 */
	private boolean restorePosition = true;
	/**
	 * Fixed when the activity is constructed; when false, the wallpaper menu item and context
	 * entry are left out and setWallpaperAt does nothing.
	 */
	private boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
	private boolean shareEnabled = true;
	/**
	 * Caption state used on a fresh start; when false, onCreateOptionsMenu also removes the
	 * captions toggle.
	 */
	private boolean captionsDefault = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Set just before a stream is handed to WallpaperManager and cleared on failure or by
	 * WallpaperReceiver, so the success toast follows a setStream call from this activity.
	 */
	private boolean wallpaperPending = false;
	private static MivorioActivity.ActivityHelper helper = new MivorioActivity.ActivityHelper();
	/**
	 * Sent with the storage permission request; onRequestPermissionsResult matches it against the
	 * literal 2, so the two must stay equal.
	 */
	private int permissionRequestCode;

	@Override
	protected String getActivityTitle()
	{
		return getString(R.string.Gallery123438_activity_title);
	}

	@Override
	protected String getActivityType()
	{
		return "Photo";
	}

	@Override
	protected boolean isDetailActivity()
	{
		return true;
	}

	@Override
	protected void setContentLayout()
	{
			setContentView(R.layout.photo_main);
	}

	@Override
	public int getThemeResId()
	{
		// Take the theme from the base class and use its pinned variant
		// when an unpinned one is set.
		int theme = super.getThemeResId();

		if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
		{
			theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if (theme == R.style.DetailOverrides_UnpinnedNoImage)
		{
			theme = R.style.DetailOverrides_PinnedNoImage;
		}

		return theme;
	}

	@Override
	protected boolean isAdEnabled()
	{
		return helper.isEnabled(this, "none");
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initActivity();

		// Saved state wins over captionsDefault; a saved bundle without the key also yields true.
		if (savedInstanceState != null)
		{
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		else
		{
			captionsVisible = captionsDefault;
		}

		// Must exist before the pager asks the adapter for pages, because getItem passes it into
		// each new fragment.
		imageLoader = ImageLoader.create(this);

		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so it lives as long as the activity;
		// changes from anywhere reach it, but it only toasts while wallpaperPending is set.
		registerReceiver(wallpaperReceiver, intentFilter);

		// Set up pager and load data
		adapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// 16 dp converted to pixels for the current screen, e.g. 32 px at a density of 2.0.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
				.getDisplayMetrics()));
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);

		if (restorePosition)
		{
			Bundle intentExtras = getIntent().getExtras();
			// -1 stands for a missing extra or a missing extras bundle, and then the pager stays
			// on its first page.
			int startPositionIndex = intentExtras != null ? intentExtras.getInt("index_position", -1) : -1;

			if (startPositionIndex != -1)
			{
				pager.setCurrentItem(startPositionIndex, false);
			}
		}

		// Look for an ad layout & load an ad
		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdManager.loadAd(this, adLayout, AdConfig.AdPlacement.CONTENT);
	}

    @Override
    protected void onStart()
    {
        super.onStart();
    }

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onBackPressed()
	{
        super.onBackPressed();
	}

	@Override
	public void a(int state)
	{
	}

	@Override
	public void a(int position, float positionOffset)
	{
		// Applies the current caption state without animation to the page at position and to the
		// one after it; setFragmentCaptions ignores position + 1 on the last page.
		setFragmentCaptions(position, captionsVisible, false);
		setFragmentCaptions(position + 1, captionsVisible, false);
	}

	@Override
	public void b(int position)
	{
		pager.activeView = null;
		// Only the page at position gets the caption state again here, without animation.
		setFragmentCaptions(position, captionsVisible, false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		if (outState != null)
		{
			// Read back under the same key in onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionsVisible);
		}
	}

	/**
	 * Builds pages from the resource arrays and remembers each live fragment by position, so a
	 * caption change can reach pages that are not current.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * Weak references let a released page be freed even though this map still holds it, so a
		 * lookup may give null or a reference whose get() is null; destroyItem clears entries and
		 * instantiateItem replaces them.
		 */
		Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			super.destroyItem(container, position, object);
			WeakReference<Fragment> fragmentRef = fragments.get(position);
			if (fragmentRef != null)
			{
				fragmentRef.clear();
			}
		}

		@Override
		public int getCount()
		{
			// The page count is the length of the file-name array; titles and captions are read at
			// the same index, so each of those arrays needs at least this many entries.
			return getResources().getStringArray(R.array.Gallery123438_photo_files).length;
		}

		@Override
		public Fragment getItem(int position)
		{
			Fragment fragment = null;

			// Load data
			String[] assetNames = null;
			String[] titles = null;
			String[] captions = null;

			if (getResources() != null)
			{
				assetNames = getResources().getStringArray(R.array.Gallery123438_photo_files);
				titles = getResources().getStringArray(R.array.Gallery123438_photo_titles);
				captions = getResources().getStringArray(R.array.Gallery123438_photo_captions);
			}

			// The result is null when any of the three arrays could not be read.
			if (assetNames != null && titles != null && captions != null)
			{
				// For example, a file name "a.jpg" at position 0 gives the asset path
				// Gallery123438/gallery_731570_700274_123438/a.jpg.
				fragment = PhotoViewerFragment.newInstance("Gallery123438/gallery_731570_700274_123438/"
						+ assetNames[position], titles[position], captions[position], captionsVisible, imageLoader);
			}

			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// The superclass returns the fragment it already holds for this position or builds one
			// through getItem; either way the map is pointed at that fragment.
			Object item = super.instantiateItem(container, position);

			if (item != null)
			{
				Fragment fragment = (Fragment) item;
				WeakReference<Fragment> fragmentRef = fragments.get(position);
				// The old reference is cleared before the new one replaces it.
				if (fragmentRef != null)
				{
					fragmentRef.clear();
				}

				fragments.put(position, new WeakReference<Fragment>(fragment));
			}

			return item;
		}
	}

	/**
	 * Gets the fragment through adapter.instantiateItem, which also records it in the weak map,
	 * and skips indexes outside 0 to getCount() - 1 so callers may pass position + 1 on the last
	 * page.
	 */
	private void setFragmentCaptions(int index, boolean captionsVisible, boolean animateOld)
	{
		if (index >= 0 && index < adapter.getCount())
		{
			PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, index);
			if (fragment != null)
			{
				fragment.setCaptionsVisible(captionsVisible, animateOld);
			}
		}
	}

	/**
	 * Declared here but set by the field initialisers before onCreate runs, then overwritten there
	 * from saved state or captionsDefault.
	 */
	private boolean captionsVisible = captionsDefault;

	@Override
	public String[] getActivityClasses()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null)
		{
			// With captions hidden by default, the toggle is removed, so captions can't be
			// switched on from the menu.
			if (!captionsDefault)
			{
				menu.removeItem(R.id.captions);
			}

			if (!wallpaperEnabled)
			{
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled)
		{
			// The share item is added in code, not from the menu resource, and is always shown as
			// an action.
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareItem != null)
			{
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Wraps an ACTION_SEND for the photo at index in a chooser, with the asset path appended to
	 * the app's FileAssetProvider content URI as the stream, or gives null when sharing is off or
	 * no asset path is found.
	 */
	private Intent createShareIntent(int index)
	{
		Intent shareIntent = null;

		if (shareEnabled)
		{
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			String fileAssetPath = getPhotoAssetPath(index);
			if (fileAssetPath != "")
			{
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri
						.parse("content://com.mivorio.dev700274.app731570.provider.FileAssetProvider/"
								+ fileAssetPath));
			}
			else
			{
				shareIntent = null;
			}

			if (shareIntent != null)
			{
				shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
		}

		return shareIntent;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;

		switch (item.getItemId())
		{
			case R.id.captions:
			{
				// Flips the shared flag, then animates the change only on the current page.
				captionsVisible = !captionsVisible;
				int position = pager.getCurrentItem();
				setFragmentCaptions(position, captionsVisible, true);

				// Update all other cached captions
				for (int i = 0; i < adapter.getCount(); i++)
				{
					// Released fragments give a null reference or a null get() and are skipped;
					// getItem passes them the current captionsVisible when they are built again.
					WeakReference<Fragment> fragmentRef = adapter.fragments.get(i);
					PhotoViewerFragment fragment = fragmentRef != null ? (PhotoViewerFragment) fragmentRef.get() : null;
					if (i != position && fragment != null)
					{
						fragment.setCaptionsVisible(captionsVisible, false);
					}
				}
				break;
			}

			case R.id.set_as_wallpaper:
				setWallpaperWithPermission();
				break;

			case R.id.share:
				startActivity(createShareIntent(pager.getCurrentItem()));
				break;

			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}

		return handled;
	}

	/**
	 * Maps a page position to its path under the gallery asset folder, or to an empty string for a
	 * position outside the file-name array.
	 */
	private String getPhotoAssetPath(int position)
	{
		String[] assets = getResources().getStringArray(R.array.Gallery123438_photo_files);
		if (position >= 0 && position < assets.length && assets[position] != "")
		{
			return "Gallery123438/gallery_731570_700274_123438/" + assets[position];
		}
		else
		{
			return "";
		}
	}

	/**
	 * Takes one of two routes: from Gingerbread on, or when WallpaperFallback allows its chooser,
	 * the photo is exported, given a MediaStore content URI and offered to other apps through an
	 * ACTION_ATTACH_DATA chooser; on other platforms the asset stream goes straight to
	 * WallpaperManager.
	 */
	private void setWallpaperAt(int index)
	{
		Uri photoUri = null;

		if (wallpaperEnabled)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.canUseChooser())
			{
				// Save a copy of the image, then let the system apply it.

				String assetPath = getPhotoAssetPath(index);

				if (assetPath != "")
				{
					photoUri = exportPhotoUri(index, wallpaperEnabled);
					File photo = new File(photoUri.getPath());
					final String photoPath = photo.getAbsolutePath();
					Uri contentUri = null;
					// Looks for a MediaStore row whose DATA column equals the exported file's
					// path; that row's _ID becomes the content URI.
					Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
							new String[] { photoPath }, null);

					if (cursor != null && cursor.moveToFirst())
					{
						int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
						contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								String.valueOf(imageId));
					}
					else if (photo.exists())
					{
						// With no matching row but an existing file, a new row is inserted so the
						// chooser still gets a content URI.
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, photoPath);
						contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								values);
					}

					if (cursor != null)
					{
						cursor.close();
					}

					if (contentUri != null)
					{
						final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(contentUri, "image/*");
						intent.putExtra("mimeType", "image/*");
						// Lets the app chosen from the list read and write the image through the
						// content URI.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
								| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						final Intent chooserIntent = Intent.createChooser(intent,
								getString(R.string.set_as_chooser_title));
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						try
						{	
							startActivity(chooserIntent);
						}
						catch (ActivityNotFoundException e)
						{
							// No activity handles the chooser, so set the
							// wallpaper another way.

							if (WallpaperFallback.isAvailable())
							{
								WallpaperFallback.launch(this);
							}
							else
							{

								try
								{
									if (assetPath != "")
									{
										try (InputStream fs = getResources().getAssets().open(assetPath))
										{
											// Set before setStream so that the wallpaper-changed
											// broadcast that follows shows the success toast.
											wallpaperPending = true;
											WallpaperManager wpManager = WallpaperManager.getInstance(this);
											wpManager.setStream(fs);
										}
										catch (IOException e2)
										{
											// Reset on failure so that a later wallpaper change
											// from elsewhere shows no success toast.
											wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
													.show();
										}
									}
								}
								catch (NullPointerException e2)
								{
								}
							}
						}
					}
				}
			}
			else
			{
				// The other route writes the asset bytes directly, without exporting a file.
				String assetPath = getPhotoAssetPath(index);

				if (assetPath != "")
				{
					try (InputStream fs = getResources().getAssets().open(assetPath))
					{
						wallpaperPending = true;
						WallpaperManager wpManager = WallpaperManager.getInstance(this);
						wpManager.setStream(fs);
					}
					catch (IOException e)
					{
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}

	}

	/**
	 * Copies the asset in 8 KB chunks through buffered streams, closes both streams in finally,
	 * and logs then rethrows any IOException to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor file, File photo) throws IOException
	{
		InputStream in = null;
		OutputStream out = null;

		try
		{
			byte[] buffer = new byte[8192];

			// open the streams
			in = new BufferedInputStream(file.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(photo));

			int read;

			// read returns -1 at end of stream; only the bytes actually read are written, so a
			// final short chunk of, say, 100 of 8192 bytes is copied exactly.
			while ((read = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, read);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				// Close our file streams
				if (in != null)
				{
					in.close();
				}

				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	private Uri exportPhotoUri(int position, boolean forWallpaper)
	{
		File photo = null;
		Uri photoUri = null;
		String assetPath = getPhotoAssetPath(position);

		if (assetPath != "")
		{
			final Uri sourceUri = Uri.parse(assetPath);

			if (sourceUri != null)
			{
				String filename = sourceUri.getLastPathSegment();
				// The extension keeps its dot, e.g. ".png" from "sunset.png".
				String extension = filename.substring(filename.lastIndexOf("."));

				if (forWallpaper)
				{
					if (filename == null || "".equals(filename))
					{
						filename = "wallpaper";
						extension = ".jpg";
					}
					else
					{
						extension = filename.substring(filename.lastIndexOf("."));
						filename = "wallpaper";
					}
				}
				else
				{
					if (filename == null || "".equals(filename))
					{
						filename = "image";
						extension = ".jpg";
					}
				}

				File imageStorageDir;
				// From Froyo on, the platform's public pictures directory is used; older versions
				// build a Pictures path under external storage by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				{
					File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					imageStorageDir = new File(picturesDir, File.separator + "SWAT Wallpaper");
				}
				else
				{
					imageStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
							+ File.separator + "SWAT Wallpaper");
				}

				if (!imageStorageDir.exists())
				{
					// mkdirs also creates any missing parent folders.
					imageStorageDir.mkdirs();
				}

				String photoPath = imageStorageDir.getAbsolutePath();
				String photoFileUrl = null;

				if (photoPath != null)
				{
					photoFileUrl = uniqueFileUrl(photoPath, filename, extension);
				}

				if (photoFileUrl != null)
				{
					photoUri = Uri.parse(photoFileUrl);
					if (photoUri != null)
					{
						photo = new File(photoUri.getPath());
					}
				}

				if (photo != null)
				{
					AssetManager assetManager = getResources().getAssets();
					AssetFileDescriptor descriptor = null;
					try
					{
						descriptor = assetManager.openFd(assetPath);
						copyAssetToFile(descriptor, photo);
						// Asks the media scanner to index the new file, which lets it show up in
						// MediaStore.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri));
					}
					catch (IOException e)
					{
						e.printStackTrace();
						// No partial copy is left for the caller to register and offer.
						photo.delete();
					}
				}
			}
		}

		return photoUri;
	}

	private static String uniqueFileUrl(String path, String filename, String extension)
	{
		String name = filename + extension;
		File file = new File(path, name);
		int index = 0;

		while (file.exists())
		{
			name = filename + ++index + extension;
			file = new File(path, name);
		}

		return "file://" + path + File.separator + name;
	}

	/**
	 * An inner class, so it can read and clear the activity's wallpaperPending flag; a change that
	 * arrives while nothing is pending is ignored.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
	/**
	 * Calls setWallpaperAt for the current page at once when the storage write permission is held.
	 * Otherwise it requests the permission, first through a dialog when the platform wants a
	 * rationale shown, and onRequestPermissionsResult carries on after a grant.
	 */
	private void setWallpaperWithPermission()
	{
		permissionRequestCode = 2;

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE))
			{
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Only the positive button sends the request; any other button leaves the
						// permission unrequested.
						switch (which)
						{
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery123438_Content.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
										permissionRequestCode);
								break;
							default:
						}
					}
				};

				android.support.v7.app.c.a builder = new android.support.v7.app.c.a(this);
				builder.b(getString(R.string.file_save_permission_request));
				builder.a(listener);
				builder.b(listener);
				builder.a().show();
			}
			else
			{
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
			}
		}
		else
		{
			setWallpaperAt(pager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
			{
				// An empty result array, which the platform gives when the request is interrupted,
				// is treated like a denial.
				if (grantResults.length > 0	&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// Uses the page showing when the result arrives, not the page that was showing
					// when the request was made.
					setWallpaperAt(pager.getCurrentItem());
				}
				break;
			}

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled)
		{
			// The group id, not the item id, tells onContextItemSelected which action was picked:
			// 1 for wallpaper and 3 for share, with every item id 0.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}

		if (shareEnabled)
		{
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		int currentPosition = pager.getCurrentItem();
		boolean handled = true;

		// ListView.INVALID_POSITION is -1, which the pager's current item is compared with here.
		if (currentPosition != ListView.INVALID_POSITION)
		{
			switch (item.getGroupId())
			{
				case 1:
					if (wallpaperEnabled)
					{
						setWallpaperWithPermission();
					}
					break;

				case 2:

					break;

				case 3:
					if (shareEnabled)
					{
						Intent intent = createShareIntent(currentPosition);
						if (intent != null)
						{
							startActivity(intent);
						}
					}
					break;

				default:
					handled = super.onContextItemSelected(item);
			}
		}
		else
		{
			handled = super.onContextItemSelected(item);
		}

		return handled;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
		{
			// Reads the caption flag again, with the same key and default as onCreate.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Created in onCreate and passed into each fragment that the adapter builds.
	 */
	private ImageLoader imageLoader = null;
}
