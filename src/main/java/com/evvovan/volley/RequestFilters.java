package com.evvovan.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Filters for RequestQueue.cancelAll.
 */
public final class RequestFilters {

    /**
     * Matches every request in the queue.
     */
    public static final RequestQueue.RequestFilter ALL_REQUESTS = new RequestQueue.RequestFilter() {
        @Override
        public boolean apply(Request<?> request) {
            return true;
        }
    };

    private RequestFilters() {
    }
}
