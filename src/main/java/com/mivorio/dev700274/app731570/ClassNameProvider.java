/*
 * Contract for supplying an array of class names for a given Context.
 */
package com.mivorio.dev700274.app731570;

import android.content.Context;

public interface ClassNameProvider {
    public String[] getClassNamesArray(Context context);
}
