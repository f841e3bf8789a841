// Stand-in for Glide's Resource: a() gets the held value, c() recycles it.
package com.bumptech.glide.load.b;

public interface l<T> {
    T a();

    void c();
}
