package com.evvovan.model;

/**
 * A web API answer carrying only a status, such as "OK" or "ERROR".
 */
public class StatusResponse {
    public String status;
}
