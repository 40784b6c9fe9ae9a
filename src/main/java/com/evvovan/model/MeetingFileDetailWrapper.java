package com.evvovan.model;

import java.util.List;

/**
 * The file cabinet's answer to a file detail request: one file's slide images.
 */
public class MeetingFileDetailWrapper {

    private final long fileId;
    private final List<MeetingFileSlide> slides;

    public MeetingFileDetailWrapper(long fileId, List<MeetingFileSlide> slides) {
        this.fileId = fileId;
        this.slides = slides;
    }

    public long getFileId() {
        return fileId;
    }

    public List<MeetingFileSlide> getSlides() {
        return slides;
    }
}
