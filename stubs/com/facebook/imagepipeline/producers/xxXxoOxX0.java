package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's renamed default producer factory method. */
public class xxXxoOxX0 implements xoX0x0 {
}
