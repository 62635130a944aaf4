/*
 * Stand-in for the private company library com.dayu.cloud: a Feign fallback factory that gives no
 * fallback and throws the cause of the failed call.
 */
package com.dayu.cloud.api;

import org.springframework.cloud.openfeign.FallbackFactory;

public class JustThrowFallbackFactory<T> implements FallbackFactory<T> {

    @Override
    public T create(Throwable cause) {
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        throw new IllegalStateException(cause);
    }
}
