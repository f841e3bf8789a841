package com.mivorio.dev700274.app731570;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {
    static int maxWidth;
    static int maxHeight;

    /**
     * Returns a power of two. Example: for a 4000x3000 image with 1024 bounds, 4000/2 = 2000 is
     * still too wide; 4000/4 = 1000 and 3000/4 = 750 fit, so the result is 4.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int height = options.outHeight;
        int width = options.outWidth;
        // A static value of zero or less means the default of 1024 applies. A limit can only lower
        // the bounds, never raise them.
        int widthLimit = maxWidth > 0 ? maxWidth : 1024;
        int heightLimit = maxHeight > 0 ? maxHeight : 1024;
        if (1024 > widthLimit) {
            reqWidth = widthLimit;
        }
        if (1024 > heightLimit) {
            reqHeight = heightLimit;
        }
        // double the sample size until the decoded image fits the requested bounds
        int sampleSize = 1;
        while ((height / sampleSize > reqHeight) || (width / sampleSize > reqWidth)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static Bitmap decodeSampledBitmap(InputStream stream)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size. A stream that cannot reset is buffered, and the mark
        // lets the second pass start again from byte zero.
        if (!stream.markSupported())
        {
            stream = new BufferedInputStream(stream);
        }
        stream.mark(Integer.MAX_VALUE);
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;
        try
        {
            stream.reset();
            return BitmapFactory.decodeStream(stream, null, options);
        }
        catch (IOException e)
        {
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }
}
