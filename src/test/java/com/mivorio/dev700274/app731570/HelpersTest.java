/*
 * Unit checks for small helpers: the CIEDE2000 colour difference, darkening and darkness tests, a
 * bit test, sampled bitmap decoding with and without a canvas limit, menu icon and image view
 * tinting, the cached placeholder gradient, starting an animation and hiding a view at its end,
 * and the sliding panel. Only the panel test builds an activity; it places the panel in a
 * RelativeLayout set as the activity's content. The other tests work on the application context.
 */
package com.mivorio.dev700274.app731570;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.*;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void ciede2000MatchesSharmaData() {
        double[] lab = {50, 2.6772, -79.7751};
        // The tolerance of 1e-4 matches the four decimals of the expected differences.
        assertEquals(2.0425, ColorUtils.ciede2000(lab, new double[] {50, 0, -82.7485}), 1e-4);
        // hues on either side of 0°/180°: the mean and difference wrap round
        assertEquals(7.1792, ColorUtils.ciede2000(new double[] {50, 2.49, -0.001},
                new double[] {50, -2.49, 0.0009}), 1e-4);
        // Identical colours must give zero, so a much tighter tolerance is used.
        assertEquals(0, ColorUtils.ciede2000(lab, lab.clone()), 1e-9);
    }

    @Test
    public void darkenAndIsDarkColor() {
        // Alpha 128 is dropped and each channel is scaled by 0.8: 200 becomes 160, 100 becomes 80
        // and 50 becomes 40, giving an opaque colour.
        assertEquals(Color.rgb(160, 80, 40), ColorUtils.darken(Color.argb(128, 200, 100, 50)));
        assertFalse(ColorUtils.isDarkColor(Color.WHITE));
        assertTrue(ColorUtils.isDarkColor(Color.rgb(100, 100, 100)));
        // Red counts as dark and green does not, although both channel means are 85, so darkness
        // weights the channels unequally.
        assertTrue(ColorUtils.isDarkColor(Color.RED));
        assertFalse(ColorUtils.isDarkColor(Color.GREEN));
    }

    @Test
    public void isEightBitSet() {
        // 12 is 0b1100 and has bit 3 (value 8) set; 7 (0b0111) and 16 (0b10000) do not.
        assertTrue(BitFlags.isEightBitSet(12));
        assertFalse(BitFlags.isEightBitSet(7));
        assertFalse(BitFlags.isEightBitSet(16));
    }

    @Test
    public void decodeSampledBitmapHalvesUntilWithinBounds() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 2400x1600 PNG. Two halvings give 600x400, the size that the default bounds
        // accept.
        Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap b = BitmapSampler.decodeSampledBitmap(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(600, b.getWidth());
        assertEquals(400, b.getHeight());
        // an accelerated canvas's limits: a lower width bound applies, a higher height is ignored
        new MaxTextureSizeLinearLayout(context, null).onDraw(new Canvas() {
            @Override public boolean isHardwareAccelerated() { return true; }
            @Override public int getMaximumBitmapWidth() { return 256; }
            @Override public int getMaximumBitmapHeight() { return 4096; }
        });
        try {
            b = BitmapSampler.decodeSampledBitmap(new ByteArrayInputStream(png.toByteArray()));
            // A width of 256 now decides: 2400 halves to 1200, 600, 300 and then 150, the first
            // value within 256, and the height follows to 100.
            assertEquals(150, b.getWidth());
            assertEquals(100, b.getHeight());
        } finally {
            // Puts the static bounds back to 0 so that later tests decode with the defaults.
            BitmapSampler.maxWidth = BitmapSampler.maxHeight = 0;
        }
    }

    @Test
    public void tintMenuIcon() {
        // A one-element array lets the overriding drawable report the tint it received.
        ColorStateList[] tint = {null};
        RoboMenuItem item = new RoboMenuItem(context);
        item.setIcon(new ColorDrawable(Color.BLACK) {
            @Override public void setTintList(ColorStateList list) { tint[0] = list; }
        });
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        assertEquals(Color.RED, tint[0].getDefaultColor());
        RoboMenuItem noIcon = new RoboMenuItem(context);
        // An item without an icon and a null item must both pass without throwing, and no icon is
        // added.
        MenuIconTinter.tintMenuIcon(noIcon, Color.RED);
        MenuIconTinter.tintMenuIcon(null, Color.RED);
        assertNull(noIcon.getIcon());
    }

    @Test
    public void tintableImageViewTintsFromResourceOrInlineColour() {
        TintableImageView fromRes = new TintableImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "@color/caption_text").build());
        // Both forms end in an SRC_IN filter: the resource reference resolves to white, and the
        // inline hex to opaque green.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), fromRes.getColorFilter());
        TintableImageView inline = new TintableImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "#ff00ff00").build());
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), inline.getColorFilter());
    }

    @Test
    public void placeholderIsCachedAndFadesInFromTop() {
        PaintDrawable p = (PaintDrawable) PlaceholderDrawableFactory.getPlaceholder();
        // The second call returns the same instance, so every caller shares one placeholder.
        assertSame(p, PlaceholderDrawableFactory.getPlaceholder());
        Shader shader = p.getShaderFactory().resize(100, 200);
        // After resize(100, 200), the gradient's end y is 200, the full height. Its first colour
        // is fully transparent and its last has alpha 0xE5.
        assertEquals(200f, ReflectionHelpers.<Float>getField(shader, "mY1"), 0);
        long[] colors = ReflectionHelpers.getField(shader, "mColorLongs");
        assertEquals(0, Color.alpha(Color.toArgb(colors[0])));
        assertEquals(0xE5, Color.alpha(Color.toArgb(colors[colors.length - 1])));
    }

    @Test
    public void animationStarterAndHideListener() {
        View view = new View(context);
        Animation animation = new AlphaAnimation(1, 0);
        new AnimationStarter(view, animation).run();
        assertSame(animation, view.getAnimation());
        View gone = new View(context);
        gone.setVisibility(View.GONE);
        // A view that is GONE gets no animation.
        new AnimationStarter(gone, animation).run();
        assertNull(gone.getAnimation());

        // The hide listener sets the view to GONE when the animation ends.
        new ViewHideListener(view).onAnimationEnd(animation);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void slidingPanelShowsAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        // The duration of 500 given in the attributes becomes the length of the panel's
        // animations.
        SlidingPanel panel = new SlidingPanel(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.duration, "500").build());
        panel.setMinimumHeight(50);
        parent.addView(panel);
        activity.setContentView(parent);

        panel.setPanelVisible(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Showing with animation uses a set whose first part is a translation.
        AnimationSet in = (AnimationSet) panel.getAnimation();
        assertEquals(500, in.getDuration());
        assertTrue(in.getAnimations().get(0) instanceof TranslateAnimation);
        // A second of looper time lets the 500 ms animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        panel.setPanelVisible(false, true);
        AnimationSet out = (AnimationSet) panel.getAnimation();
        assertEquals(2, out.getAnimations().size());
        // Hiding keeps the panel VISIBLE while its two-part set runs and sets it to GONE only
        // after the set ends.
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        // Without animation, each change takes effect at once.
        panel.setPanelVisible(true, false);
        panel.setPanelVisible(false, false);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
