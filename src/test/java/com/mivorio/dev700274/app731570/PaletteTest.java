/*
 * Checks the palette plug-ins on a fixed 3x1 bitmap with two colours. An encode-and-decode round
 * trip keeps swatches and targets, and PaletteResourceDecoder picks its delegate by the stream's
 * first byte. PaletteResourceEncoder reports write failures as false, and PaletteTarget reports
 * its size and hands the palette to its listener. AnimatedColorTarget squares only near-square
 * pairs. decode, show and Anim come from PaletteExample.
 */
package com.mivorio.dev700274.app731570;

import static com.mivorio.dev700274.app731570.PaletteExample.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.support.v7.d.b;
import android.widget.ImageView;
import com.bumptech.glide.f.b.h;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    // Two vibrant colours on the palette's 5-bit grid: vibrant takes the red, so FIFTH gets the blue.
    final Bitmap bitmap = Bitmap.createBitmap(new int[] {0xFFC62929, 0xFFC62929, 0xFF2952C6}, 3, 1, Bitmap.Config.ARGB_8888);
    /**
     * Built straight from the bitmap, not through the decoder, so the tests can check object
     * identity against it.
     */
    final b palette = new b.a(bitmap).b();

    @Test
    public void paletteSurvivesCacheRoundTrip() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG data starts with byte 0x89, not 0, so decode sends it to the bitmap branch, the same
        // way the bundled photos reach it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        b p = decode(new ByteArrayInputStream(png.toByteArray()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteResourceEncoder(new SerializedPaletteEncoder()).a(new c_2<>(p), out));
        b back = decode(new ByteArrayInputStream(out.toByteArray()));
        // Two swatches, because the bitmap holds exactly two distinct colours.
        assertEquals(2, back.a.size());
        assertEquals(0xFF2952C6, back.a(CustomPaletteTargets.FIFTH).rgb);
        assertEquals(show(p), show(back));
    }

    @Test
    public void firstByteChoosesDecoder() throws IOException {
        // seen[k] keeps the first byte that Rec k read: index 0 for the first delegate, 1 for the
        // second.
        int[] seen = new int[2];
        class Rec implements e {
            final int k;
            final Object r;

            Rec(int k, Object r) {
                this.k = k;
                this.r = r;
            }

            public l a(Object in, int w, int h) throws IOException {
                seen[k] = ((InputStream) in).read();
                return new c_2<>(r);
            }

            public String a() {
                return "";
            }
        }
        PaletteResourceDecoder d = new PaletteResourceDecoder(new Rec(0, palette), new Rec(1, bitmap));
        // For {0, 7} the first delegate answers and reads 7, so the 0 tag was taken off the stream
        // before it was called.
        assertSame(palette, d.a(new ByteArrayInputStream(new byte[] {0, 7}), 0, 0).a());
        assertEquals(7, seen[0]);
        // For {5} the second delegate reads the 5 itself, so a non-zero leading byte is left on
        // the stream.
        assertNotSame(palette, d.a(new ByteArrayInputStream(new byte[] {5}), 0, 0).a());
        assertEquals(5, seen[1]);
        // An empty stream also goes to the second delegate, which reads -1 for end of stream.
        d.a(new ByteArrayInputStream(new byte[0]), 0, 0);
        assertEquals(-1, seen[1]);
    }

    @Test
    public void encoderGivesFalseWhenWritingFails() {
        // ok = 0 throws on the very first byte; ok = 1 lets one byte through and throws on the
        // next, so a failure after the first write is reported as false too.
        for (int ok = 0; ok < 2; ok++) {
            int[] left = {ok};
            OutputStream failing = new OutputStream() {
                public void write(int x) throws IOException {
                    if (left[0]-- <= 0) throw new IOException();
                }
            };
            assertFalse(new PaletteResourceEncoder(new SerializedPaletteEncoder()).a(new c_2<>(palette), failing));
        }
    }

    @Test
    public void paletteTargetKeepsOriginalSizeAndPassesPalette() {
        int[] size = new int[2];
        b[] got = new b[1];
        PaletteTarget target = new PaletteTarget(q -> got[0] = q);
        target.a((w, h) -> { size[0] = w; size[1] = h; });
        // The size callback has already run inside a(...), with Integer.MIN_VALUE for width and
        // height, before any palette arrives.
        assertArrayEquals(new int[] {Integer.MIN_VALUE, Integer.MIN_VALUE}, size);
        target.a(palette, null);
        assertSame(palette, got[0]);
    }

    @Test
    public void squaresOnlyWhenViewAndDrawableAreNearSquare() {
        // View width stays 100 and drawable width 50, so only heights vary: 104 with 52 squares,
        // while raising the view to 110 or the drawable to 56 is enough to stop it.
        assertSquared(104, 52, true);
        assertSquared(110, 52, false);
        assertSquared(104, 56, false);
    }

    private static void assertSquared(int viewHeight, int drawableHeight, boolean squared) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, viewHeight);
        Anim anim = new Anim(50, drawableHeight);
        new AnimatedColorTarget(view, new ColorMatrix()).a(anim, null);
        assertEquals(squared, view.getDrawable() instanceof h);
        // The colour filter is set in every case, squared or not.
        assertNotNull(anim.filter);
    }
}
