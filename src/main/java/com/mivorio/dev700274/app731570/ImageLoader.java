package com.mivorio.dev700274.app731570;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Decodes images from the app's assets on one background thread and reports them on the thread
 * that created the loader.
 */
public class ImageLoader {

	private static final String logTag = ImageLoader.class.getName();

	public static ImageLoader create(Context context) {
		return new ImageLoader(new MemoryBitmapCache(), context);
	}

	private ImageLoader(BitmapCache cache, Context context) {
		this.cache = cache;
		queue = new ArrayList<>();
		// The context is held weakly. Once it is collected, queued requests are dropped without a
		// callback.
		contextRef = new WeakReference<Context>(context);
	}

	public interface LoadCallback {
		void onLoaded(BitmapDrawable bitmap);
	}

	protected interface BitmapCache {
		Bitmap get(String path);
		void put(String path, Bitmap bitmap);
		boolean contains(String path);
	}


	private final ArrayList<LoadRequest> queue;
	final BitmapCache cache;

	/**
	 * new Handler() binds to the creating thread's Looper, so the loader must be created on a
	 * Looper thread, and every callback runs there.
	 */
	private final Handler mainHandler = new Handler();
	private final LoadTask loaderTask = new LoadTask();
	private WeakReference<Context> contextRef = null;
	private Thread thread = new Thread(loaderTask);
	private boolean loaderRunning = false;

	// Loads and caches images
	final class LoadTask implements Runnable {
		private LoadTask() {
		}

		@Override
		public final void run() {

			LoadRequest next;
			// A failed open or decode is swallowed, and that request never gets a callback.
			while ((next = nextRequest()) != null) {
				final LoadRequest request = next;
				// A path can be present after its soft reference was cleared. A null bitmap
				// falls through and is reloaded from assets.
				if (cache.contains(request.path)) {
					Bitmap bitmap = cache.get(request.path);
					if (bitmap != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (request.callback != null) {
									// Read again on the main thread because the reference may
									// be cleared after posting. In that case no callback
									// fires.
									Bitmap bitmap = cache.get(request.path);
									if (bitmap != null) {
										request.callback.onLoaded(new BitmapDrawable(bitmap));
									}
								}
							}
						});
						continue;
					}
				}

				Context context = null;
				if (contextRef != null) {
					context = contextRef.get();
				}
				if (context != null) {
					try {
						InputStream stream = context.getResources().getAssets().open(request.path);
						try {
							final Bitmap bitmap = BitmapSampler.decodeSampledBitmap(stream);
							if (bitmap != null) {
								cache.put(request.path, bitmap);
								final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (request.callback != null) {
											request.callback.onLoaded(drawable);
										}
									}
								});
							}
						} finally {
							// The stream is released even when decoding throws.
							stream.close();
						}
					} catch (IOException e) {
					}
				}
			}
		}
	}

	/**
	 * The next queued request, or null once the queue is empty, when the thread finishes.
	 */
	private LoadRequest nextRequest() {
		synchronized (loaderTask) {
			if (queue.isEmpty()) {
				loaderRunning = false;
				return null;
			}
			return queue.remove(0);
		}
	}

	final class LoadRequest {
		final String path;
		final LoadCallback callback;

		public LoadRequest(String path, LoadCallback callback) {
			this.path = path;
			this.callback = callback;
		}
	}

	/**
	 * Returns a drawable at once on a cache hit. Otherwise it queues the request and returns null.
	 */
	public final BitmapDrawable load(String path, LoadCallback callback) {
		if (cache.contains(path)) {
			Bitmap bitmap = cache.get(path);
			if (bitmap != null) {
				return new BitmapDrawable(bitmap);
			}
		}

		LoadRequest request = new LoadRequest(path, callback);
		synchronized (loaderTask) {
			queue.add(request);

			// A Thread can start only once, so a finished loader thread is replaced rather than
			// restarted. The thread marks itself finished under the same lock, so no request is
			// left behind by a thread that is just ending.
			if (!loaderRunning) {
				loaderRunning = true;
				thread = new Thread(loaderTask);
				thread.start();
			}
		}

		return null;
	}

	protected static final class MemoryBitmapCache implements BitmapCache {

		/**
		 * Soft references let the GC reclaim bitmaps while keys stay, so contains can be true
		 * while get returns null. Callers check contains first. The loader thread writes while
		 * the main thread reads, so each call holds the cache's lock.
		 */
		private final HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<>();

		public MemoryBitmapCache() {
		}

		@Override
		public final synchronized Bitmap get(String path) {
			return bitmaps.get(path).get();
		}

		@Override
		public final synchronized void put(String path, Bitmap bitmap) {
			bitmaps.put(path, new SoftReference<>(bitmap));
		}

		@Override
		public final synchronized boolean contains(String path) {
			return bitmaps.containsKey(path);
		}
	}
}
