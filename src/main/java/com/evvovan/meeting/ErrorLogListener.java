/*
 * Volley error callback that only writes each failed request's VolleyError to the warning log
 * under one fixed tag; nothing is retried or rethrown.
 */
package com.evvovan.meeting;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
* Basic Error Listener that logs the error.
*
*/
final class ErrorLogListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("ERROR_LISTENER_GENERIC", "onErrorResponse err=" + error);
    }
}
