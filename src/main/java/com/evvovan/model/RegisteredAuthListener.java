/*
 * Receives the host or registered-guest authentications that RegisteredAuthResolver collected
 * after every queried server answered.
 */
package com.evvovan.model;

import java.util.List;

public interface RegisteredAuthListener {
    void onAuthenticationsResolved(RegisteredAuthResolver resolver, List<Authentication> authentications);
}
