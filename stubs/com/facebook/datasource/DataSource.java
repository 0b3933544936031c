package com.facebook.datasource;

/** Stand-in for Fresco's DataSource: a result that arrives later. */
public interface DataSource<T> {
}
