package com.xyz.sdk.e.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a one-argument method that receives the events of its argument's type. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /** {@link EventBus#POSTING}: on the posting thread; {@link EventBus#MAIN}: on the main thread. */
    int threadMode() default EventBus.POSTING;
}
