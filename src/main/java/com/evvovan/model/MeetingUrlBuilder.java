/*
 * Fluent builder gathering an operator and a meeting id for a MeetingUrl; unset fields reach the
 * constructor as null, and each build makes a new instance.
 */
package com.evvovan.model;

import com.evvovan.net.api.StagedApiOperator;

public class MeetingUrlBuilder {

    private StagedApiOperator operator;
    private String meetingId;

    public MeetingUrlBuilder setOperator(StagedApiOperator operator) {
        this.operator = operator;
        return this;
    }

    public MeetingUrlBuilder setMeetingId(String meetingId) {
        this.meetingId = meetingId;
        return this;
    }

    public MeetingUrl build() {
        return new MeetingUrl(operator, meetingId);
    }
}
