package com.evvovan.model;

import java.util.List;

/**
 * The file cabinet's answer to a file list request: the meeting's files, without their slides.
 */
public class MeetingFileListWrapper {

    private final List<MeetingFile> meetingFiles;

    public MeetingFileListWrapper(List<MeetingFile> meetingFiles) {
        this.meetingFiles = meetingFiles;
    }

    public List<MeetingFile> getMeetingFiles() {
        return meetingFiles;
    }
}
