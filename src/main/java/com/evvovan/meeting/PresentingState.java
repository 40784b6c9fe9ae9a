package com.evvovan.meeting;

import com.google.common.base.MoreObjects;

/**
 * The file being presented and the slide shown.
 */
public class PresentingState {

    public final long fileId;
    public final int slideNumber;

    public PresentingState(long fileId, int slideNumber) {
        this.fileId = fileId;
        this.slideNumber = slideNumber;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("fileId", fileId).add("slideNumber", slideNumber).toString();
    }
}
