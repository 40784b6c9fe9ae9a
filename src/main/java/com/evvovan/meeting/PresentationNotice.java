/*
 * Immutable value that describes a presentation notice for one participant: title and message
 * resource ids, the participant id and a presentation type.
 */
package com.evvovan.meeting;

import com.google.common.base.MoreObjects;

/**
 * Represents a presentation notice message for a participant.
 */
public class PresentationNotice {

    /**
     * Plain ints supplied by the creator; nothing here resolves or checks them.
     */
    public final int titleResourceId;
    public final int messageResourceId;
    public final long participantId;
    public final int presentationType;

    public PresentationNotice(int titleResourceId, int messageResourceId, long participantId, int presentationType) {
        this.titleResourceId = titleResourceId;
        this.messageResourceId = messageResourceId;
        this.participantId = participantId;
        this.presentationType = presentationType;
    }

    @Override
    public String toString() {
        // Produces e.g. PresentationNotice{titleResourceId=1, messageResourceId=2,
        // participantId=3, presentationType=0} for logging.
        return MoreObjects.toStringHelper(this)
                .add("titleResourceId", titleResourceId)
                .add("messageResourceId", messageResourceId)
                .add("participantId", participantId)
                .add("presentationType", presentationType)
                .toString();
    }
}
