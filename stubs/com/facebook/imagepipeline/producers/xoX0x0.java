package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's renamed producer factory method (a type only). */
public interface xoX0x0 {
}
