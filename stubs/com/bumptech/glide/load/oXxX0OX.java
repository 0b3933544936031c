package com.bumptech.glide.load;

/**
 * Stand-in for Glide's renamed resource encoder: Glide's ResourceEncoder under that name.
 */
public interface oXxX0OX<T> extends ResourceEncoder<T> {
}
