/*
 * Plays the app's start as a single test that prints what it sees instead of asserting it. A
 * launcher intent opens the grid, and each cell's thumbnail is described. The first cell is
 * tapped, and the intent recorded by the shadow opens the viewer, whose current page is described.
 * settle runs after each screen's setup so that photos loaded in the background are in place
 * before anything is read, and save writes each screen's decor view as a PNG.
 */
package com.mivorio.dev700274.app731570;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * The app's start (README): launches the launcher screen as Android does, shows what the grid
 * holds, taps the first thumbnail and shows the viewer. Screenshots go to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // What the application logged when it was created, before this method ran.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // These entries are printed by hand because ShadowLog.stream is set only on the next
            // line, after they were logged.
            System.out.println("I/Analytics: " + item.msg);
        }
        ShadowLog.stream = System.out;
        // Carries the same action, category and component that the system gives a launch, so the
        // grid starts as it would on a device.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mivorio.dev700274.app731570", "com.mivorio.dev700274.app731570.Gallery123438");
        Gallery123438 grid = Robolectric.buildActivity(Gallery123438.class, launch).setup().get();
        settle(grid);
        System.out.println("Screen: " + grid.getTitle());
        ViewGroup recycler = grid.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            System.out.println("  cell " + i + ": " + describe(thumbnail.getDrawable()));
        }
        save(grid, "target/grid.png");

        recycler.getChildAt(0).performClick();
        // The tap only records the intent, so the viewer is built from that recorded intent here.
        Intent opened = shadowOf(grid).getNextStartedActivity();
        System.out.println("Tapped cell 0: " + opened.getComponent().getShortClassName()
                + " index_position=" + opened.getIntExtra("index_position", -1));
        Gallery123438_Content viewer = Robolectric.buildActivity(Gallery123438_Content.class, opened).setup().get();
        settle(viewer);
        System.out.println("Screen: " + viewer.getTitle() + ", page " + viewer.pager.getCurrentItem());
        // Each entry of the adapter's fragments list is unwrapped with get() to reach the current
        // page's fragment and its view.
        View page = viewer.adapter.fragments.get(viewer.pager.getCurrentItem()).get().getView();
        System.out.println("  photo: " + describe(((ImageView) page.findViewById(R.id.photo)).getDrawable()));
        System.out.println("  title: " + ((TextView) page.findViewById(R.id.photo_title)).getText());
        System.out.println("  caption: " + ((TextView) page.findViewById(R.id.photo_caption)).getText());
        save(viewer, "target/viewer.png");
    }

    /** Lets the loader's thread finish and runs what it posted. */
    static void settle(Activity activity) throws InterruptedException {
        // Fifty rounds of 20 ms give the loader's thread about a second. Each round also runs
        // whatever that thread has posted to the main looper so far.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String describe(Drawable drawable) {
        // Anything other than a bitmap, null included, goes through String.valueOf, which prints
        // "null" for null.
        if (!(drawable instanceof BitmapDrawable)) {
            return String.valueOf(drawable);
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Samples the centre pixel; a 640x480 photo, for example, is read at (320, 240).
        // toHexString prints the ARGB value with alpha.
        return bitmap.getWidth() + "x" + bitmap.getHeight() + " photo, colour #"
                + Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    static void save(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, as setup() does. A zero width or height makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality of 100 has no effect on PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + path);
    }
}
