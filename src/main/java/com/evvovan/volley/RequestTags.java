package com.evvovan.volley;

/**
 * Tags for Volley requests, so a queue can cancel them together with cancelAll(tag).
 */
public final class RequestTags {

    public static final Object DEFAULT = new Object();

    private RequestTags() {
    }
}
