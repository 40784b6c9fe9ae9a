package com.evvovan.model;

/**
 * The web API's answer to a key exchange: the new API token.
 */
public class KeyExchangeResponse {
    public String api_token;
}
