/*
 * Makes Glide prefer ARGB_8888 decoding by setting that DecodeFormat on the builder's g field.
 */
package com.mivorio.dev700274.app731570;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
  @Override
  public final void a(GlideBuilder builder) {
    builder.g = DecodeFormat.PREFER_ARGB_8888;
  }
}
