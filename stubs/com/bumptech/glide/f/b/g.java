// Stand-in for Glide's SizeReadyCallback: receives a target's width and height.
package com.bumptech.glide.f.b;

public interface g {
    void a(int width, int height);
}
