/*
 * Resolves a meeting URI in two steps on a background thread. It first fetches the room config
 * from the URI, then uses that config's IM URI and realm id, plus the session token, to fetch the
 * client config. Any ApiException stops the chain, clears both results and is kept in error. On
 * the UI thread the task passes itself to the callback, which must check hasError or catch the
 * exception that the getters rethrow.
 */
package com.evvovan.meeting;

import android.net.Uri;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.evvovan.net.api.StagedApiOperator;
import com.evvovan.net.api.legacy.ApiException;
import com.evvovan.net.api.legacy.ClientConfig;
import com.evvovan.net.api.legacy.ConfigClient;
import com.evvovan.net.api.legacy.RoomConfig;
import com.evvovan.net.api.legacy.UnauthorizedException;

import java.lang.ref.WeakReference;

import obfuscated.Preconditions;

/**
 * Asynchronous task to fetch all information necessary to fully address an
 * EvvoVan host and meeting.
 *
 */
public class ResolveUriTask extends AsyncTask<Void, Void, Void> {

    private RequestQueue requestQueue;
    private StagedApiOperator apiOperator;
    private ConfigClient resolver = new ConfigClient();
    private String sessionToken;

    private Uri uri;

    /**
     * Held weakly so a pending task does not keep the callback alive; if the callback is collected
     * first, the result is dropped.
     */
    private WeakReference<ResolveCallback> resultListenerRef;

    private RoomConfig resolvedInfo;
    private ClientConfig resolvedResult;

    private ApiException error;


    public ResolveUriTask(
            RequestQueue requestQueue,
            StagedApiOperator apiOperator,
            ConfigClient resolver,
            Uri uri,
            ResolveCallback listener) {

        this.requestQueue = requestQueue;
        this.apiOperator = apiOperator;
        this.resolver = Preconditions.checkNotNull(resolver, "webRequest");
        this.uri = uri;
        this.resultListenerRef = new WeakReference<ResolveCallback>(listener);
        String uriStr = uri.toString();
        // Decodes encoded slashes in either hex case, e.g. "a%2Fb" becomes "a/b"; all other URIs
        // are kept as passed.
        if (uriStr.contains("%2F") || uriStr.contains("%2f")) {
            this.uri = Uri.parse(uriStr.replaceAll("%2[Ff]", "/"));
        }
    }

    public RoomConfig getInfo() {
        if (error != null) {
            // ApiException is unchecked, so the getters can rethrow it without a throws clause;
            // callers should test hasError first.
            throw error;
        } else {
            return resolvedInfo;
        }
    }

    public ClientConfig getResultInfo() {
        if (error != null) {
            throw error;
        } else {
            return resolvedResult;
        }
    }

    /**
     * Must be called before the task executes; otherwise fetchClientConfig receives a null token.
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            resolvedInfo = resolver.fetchRoomConfig(uri);

        } catch (ApiException e) {

            error = e;
            resolvedInfo = null;
            resolvedResult = null;
        }

        try {

            // Skipped when the first step failed, because resolvedInfo is then null.
            if (resolvedInfo != null && resolvedInfo != null) {

                Uri imUri = resolvedInfo.getImUri();
                long realmId = resolvedInfo.getRealmId();
                resolvedResult = resolver.fetchClientConfig(imUri, realmId, sessionToken);
            }

        } catch (UnauthorizedException e) {

            error = e;
            resolvedInfo = null;
            resolvedResult = null;

        } catch (ApiException e) {

            error = e;
            resolvedInfo = null;
            resolvedResult = null;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        deliverResult(v);
    }

    protected void deliverResult(Void v) {
        // A cancelled task reports nothing to the callback.
        if (isCancelled()) {
            return;
        }
        ResolveCallback listener = resultListenerRef.get();
        if (listener != null) {
            listener.onResolved(this);
        }
    }

    public boolean hasError() {
        return error != null;
    }

    public Exception getError() {
        return error;
    }
}
