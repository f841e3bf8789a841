/*
 * Runs the palette plug-ins end to end under Robolectric and prints each step instead of
 * asserting. Two bundled photos go through decode, then the last palette is written by
 * PaletteResourceEncoder and read back. PaletteTarget, GlideConfiguration and AnimatedColorTarget
 * are then each driven once. decode, show and Anim are static so PaletteTest reuses them, and show
 * turns a palette into a string so two palettes can be compared by their printed swatches and
 * target colours.
 */
package com.mivorio.dev700274.app731570;

import static com.mivorio.dev700274.app731570.CustomPaletteTargets.*;

import android.graphics.*;
import android.support.v7.d.b;
import android.support.v7.d.c;
import android.widget.ImageView;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** README: does the image library's part around the palette plug-ins, printing each step. */
@RunWith(RobolectricTestRunner.class)
public class PaletteExample {
    /**
     * Parallel to N: entry i here is printed under the name N[i], so FIRST at index 6 prints as 1;
     * both arrays must keep 14 entries because show loops to 14.
     */
    static final c[] T = {c.a, c.b, c.c, c.d, c.e, c.f, FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH};
    static final String[] N = "lightVibrant vibrant darkVibrant lightMuted muted darkMuted 1 2 3 4 5 6 7 8".split(" ");

    // the library's bitmap decoder
    static final e<InputStream, Bitmap> BITMAPS = new e<>() {
        // Decodes the whole stream at its natural size, ignoring w and h, and wraps whatever
        // BitmapFactory returns.
        public l<Bitmap> a(InputStream in, int w, int h) { return new c_2<>(BitmapFactory.decodeStream(in)); }
        public String a() { return ""; }
    };

    /** A solid-colour animated drawable that records its filter and running state. */
    static class Anim extends com.bumptech.glide.load.resource.a.b {
        final int w, h;
        ColorFilter filter;
        boolean running;

        Anim(int w, int h) { this.w = w; this.h = h; }

        public int getIntrinsicWidth() { return w; }
        public int getIntrinsicHeight() { return h; }
        public void draw(Canvas cv) { cv.drawColor(Color.BLUE); }
        public void setAlpha(int x) {}
        public void setColorFilter(ColorFilter f) { filter = f; }
        public int getOpacity() { return PixelFormat.OPAQUE; }
        public void start() { running = true; }
        public void stop() { running = false; }
        public boolean isRunning() { return running; }
        public boolean a() { return false; } // one frame, so the target may square it
        public void a(int loops) {}
    }

    static b decode(InputStream in) throws IOException {
        // PaletteTest shows how the input is routed: a stream whose first byte is 0 goes to
        // SerializedPaletteDecoder with that byte already consumed, and any other stream goes
        // whole to BITMAPS.
        return (b) new PaletteResourceDecoder(new SerializedPaletteDecoder(), BITMAPS).a(in, 0, 0).a();
    }

    /** Swatches, then each target (six standard, eight custom) that got one. */
    static String show(b p) {
        String s = "";
        // Masking with 0xFFFFFF drops alpha so %06x gives six digits: 0xFFC62929 prints as
        // #c62929, followed by the swatch's population.
        for (b.d d : p.a) s += String.format(" #%06x x%d", d.rgb & 0xFFFFFF, d.population);
        s += "; targets:";
        // Targets without a swatch are skipped, so the length of this list varies from image to
        // image.
        for (int i = 0; i < 14; i++) if (p.a(T[i]) != null) s += String.format(" %s=#%06x", N[i], p.a(T[i]).rgb & 0xFFFFFF);
        return s;
    }

    @Test
    public void run() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        b p = null;
        // p is overwritten for each photo, so the palette encoded below is the one from
        // forest.jpg.
        for (String name : "red_rocks.jpg forest.jpg".split(" ")) {
            p = decode(app.getAssets().open("Gallery123438/gallery_731570_700274_123438/" + name));
            System.out.println(name + ":" + show(p));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.out.print("encoded " + new PaletteResourceEncoder(new SerializedPaletteEncoder()).a(new c_2<>(p), out));
        byte[] bytes = out.toByteArray();
        b back = decode(new ByteArrayInputStream(bytes));
        // Comparing the show strings checks every swatch and target colour without relying on
        // equals for the palette; bytes[0] is the tag the decoder routes on.
        System.out.println(", " + bytes.length + " bytes, first " + bytes[0] + "; decoded back matches: " + show(p).equals(show(back)));

        var target = new PaletteTarget(q -> System.out.println("listener got" + show(q)));
        // PaletteTest shows this size callback fires at once, with Integer.MIN_VALUE for both
        // sides.
        target.a((w, h) -> System.out.println("size ready " + w + " x " + h));
        target.a(back, null);

        var builder = new GlideBuilder();
        new GlideConfiguration().a(builder);
        System.out.println("decode format " + builder.g);

        ImageView view = new ImageView(app);
        // Near-square sizes, like PaletteTest's squaring cases, where a 100x104 view with a 50x52
        // drawable is squared.
        view.layout(0, 0, 100, 104);
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 makes the matrix map every colour to grey.
        grey.setSaturation(0);
        var animated = new AnimatedColorTarget(view, grey);
        Anim anim = new Anim(50, 51);
        animated.a(anim, null);
        System.out.println("100x104 view, 50x51 drawable: filter set " + (anim.filter != null)
                + ", squared " + (view.getDrawable() instanceof com.bumptech.glide.f.b.h) + ", running " + anim.running);
        // Anim records start and stop in running, so the two prints show what b() and a() left in
        // the drawable.
        animated.b();
        System.out.print("after stop running " + anim.running);
        animated.a();
        System.out.println(", after start running " + anim.running);
    }
}
