/*
 * Wraps the integer status parsed from an API reply.
 */
package com.zenravio.models;

public class Response {
    private int mStatus;

    public Response(int mStatus) { this.mStatus = mStatus; }

    public int getmStatus() { return mStatus; }
}
