package com.evvovan.model;

import android.database.Cursor;
import android.os.Parcel;

import com.evvovan.meeting.dao.FileCabinetContentProvider;
import com.google.common.base.MoreObjects;

import java.util.List;
import java.util.Locale;

/**
 * A file in the meeting's file cabinet, as the file list API, the file cabinet provider and the
 * realm's shared file references describe it. Files are ordered by name and equal by id.
 */
public class MeetingFile implements Comparable<MeetingFile> {

    /**
     * How a file is presented; the type name goes with a shared presentation.
     */
    public enum MeetingFileCategory {
        DOCUMENT,
        IMAGE,
        AUDIO,
        VIDEO,
        YOUTUBE,
        UNKNOWN;

        public String getCategoryTypeName() {
            return name();
        }
    }

    private static final String[] DOCUMENT_TYPES = { "pdf", "doc", "docx", "ppt", "pptx", "pps", "ppsx", "xls", "xlsx", "txt", "rtf", "odt", "odp", "ods" };
    private static final String[] IMAGE_TYPES = { "jpg", "jpeg", "png", "gif", "bmp", "tif", "tiff" };
    private static final String[] AUDIO_TYPES = { "mp3", "m4a", "aac", "wav", "ogg" };
    private static final String[] VIDEO_TYPES = { "mp4", "m4v", "mov", "3gp", "webm" };

    private long id;
    private String fileName;
    private String fileType;
    private int fileSize;
    private String fileUrl;
    private String previewUrl;
    private String status;
    private String createdAt;
    private long createdAtMillis;
    private String metaDataUrl;
    private boolean youTubeVideo;
    private boolean privateFile;
    private boolean common;
    private List<MeetingFileSlide> slides;

    public MeetingFile() {
    }

    /**
     * Reads one row of the file cabinet provider's list or detail cursor. The slides column holds a
     * Parcel image of the slide list; an empty one means no slides are known.
     */
    public MeetingFile(Cursor cursor) {
        id = cursor.getLong(FileCabinetContentProvider.CURSOR_FILE_ID);
        fileName = cursor.getString(FileCabinetContentProvider.CURSOR_FILE_NAME);
        fileType = cursor.getString(FileCabinetContentProvider.CURSOR_FILE_TYPE);
        fileUrl = cursor.getString(FileCabinetContentProvider.CURSOR_FILE_FULL_URL);
        previewUrl = cursor.getString(FileCabinetContentProvider.CURSOR_FILE_PREVIEW_URL);
        status = cursor.getString(FileCabinetContentProvider.CURSOR_FILE_STATUS);
        createdAt = cursor.getString(FileCabinetContentProvider.CURSOR_FILE_CREATED_AT);
        createdAtMillis = cursor.getLong(FileCabinetContentProvider.CURSOR_FILE_CREATED_AT_MILLIS);
        youTubeVideo = Boolean.parseBoolean(cursor.getString(FileCabinetContentProvider.CURSOR_FILE_IS_YOUTUBE_VIDEO));
        metaDataUrl = cursor.getString(FileCabinetContentProvider.CURSOR_FILE_METADATA_URL);
        fileSize = cursor.getInt(FileCabinetContentProvider.CURSOR_FILE_SIZE);
        byte[] slidesBlob = cursor.getBlob(FileCabinetContentProvider.CURSOR_FILE_SLIDES_BLOB);
        if (slidesBlob != null && slidesBlob.length > 0) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(slidesBlob, 0, slidesBlob.length);
                parcel.setDataPosition(0);
                slides = parcel.createTypedArrayList(MeetingFileSlide.CREATOR);
            } finally {
                parcel.recycle();
            }
        }
    }

    /**
     * Splits "name.type" at the last dot: index 0 holds the name, index 1 the type, which is ""
     * when the name has no dot.
     */
    public static String[] splitFileNameAndType(String fullName) {
        if (fullName == null) {
            return new String[] { null, "" };
        }
        int dot = fullName.lastIndexOf('.');
        if (dot < 0) {
            return new String[] { fullName, "" };
        }
        return new String[] { fullName.substring(0, dot), fullName.substring(dot + 1) };
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * Renames the file from a full "name.type" name.
     */
    public void setNameAndType(String fullName) {
        String[] nameAndType = splitFileNameAndType(fullName);
        fileName = nameAndType[0];
        fileType = nameAndType[1];
    }

    /**
     * The name with its type, as a shared file reference carries it.
     */
    public String getFullFileName() {
        return fileType == null || fileType.isEmpty() ? fileName : fileName + "." + fileType;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    public void setCreatedAtMillis(long createdAtMillis) {
        this.createdAtMillis = createdAtMillis;
    }

    public String getMetaDataUrl() {
        return metaDataUrl;
    }

    public void setMetaDataUrl(String metaDataUrl) {
        this.metaDataUrl = metaDataUrl;
    }

    public boolean isYouTubeVideo() {
        return youTubeVideo;
    }

    public void setYouTubeVideo(boolean youTubeVideo) {
        this.youTubeVideo = youTubeVideo;
    }

    public boolean isPrivateFile() {
        return privateFile;
    }

    public void setPrivateFile(boolean privateFile) {
        this.privateFile = privateFile;
    }

    public boolean isCommon() {
        return common;
    }

    public void setCommon(boolean common) {
        this.common = common;
    }

    /**
     * Null until the file's slides are known.
     */
    public List<MeetingFileSlide> getSlides() {
        return slides;
    }

    /**
     * YouTube files by their flag, the others by their type, in any case.
     */
    public MeetingFileCategory getFileCategory() {
        if (youTubeVideo) {
            return MeetingFileCategory.YOUTUBE;
        }
        String type = fileType == null ? "" : fileType.toLowerCase(Locale.US);
        if (contains(DOCUMENT_TYPES, type)) {
            return MeetingFileCategory.DOCUMENT;
        } else if (contains(IMAGE_TYPES, type)) {
            return MeetingFileCategory.IMAGE;
        } else if (contains(AUDIO_TYPES, type)) {
            return MeetingFileCategory.AUDIO;
        } else if (contains(VIDEO_TYPES, type)) {
            return MeetingFileCategory.VIDEO;
        }
        return MeetingFileCategory.UNKNOWN;
    }

    /**
     * Audio and video files, which are played rather than shown as slides.
     */
    public boolean isSupportedVideoType() {
        MeetingFileCategory category = getFileCategory();
        return category == MeetingFileCategory.AUDIO || category == MeetingFileCategory.VIDEO;
    }

    /**
     * Media can be presented as it is; documents and images once their slides are known.
     */
    public boolean isSupportedForPresentation() {
        switch (getFileCategory()) {
            case YOUTUBE:
            case AUDIO:
            case VIDEO:
                return true;
            case DOCUMENT:
            case IMAGE:
                return slides != null && !slides.isEmpty();
            default:
                return false;
        }
    }

    /**
     * Takes every value of the other file, which describes the same file more fully.
     */
    public void update(MeetingFile other) {
        id = other.id;
        fileName = other.fileName;
        fileType = other.fileType;
        fileSize = other.fileSize;
        fileUrl = other.fileUrl;
        previewUrl = other.previewUrl;
        status = other.status;
        createdAt = other.createdAt;
        createdAtMillis = other.createdAtMillis;
        metaDataUrl = other.metaDataUrl;
        youTubeVideo = other.youTubeVideo;
        privateFile = other.privateFile;
        common = other.common;
        slides = other.slides;
    }

    private static boolean contains(String[] types, String type) {
        for (String t : types) {
            if (t.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * By name, ignoring case, then by id.
     */
    @Override
    public int compareTo(MeetingFile other) {
        String name = fileName == null ? "" : fileName;
        String otherName = other.fileName == null ? "" : other.fileName;
        int result = name.compareToIgnoreCase(otherName);
        return result != 0 ? result : Long.compare(id, other.id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MeetingFile && ((MeetingFile) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("fileName", fileName)
                .add("fileType", fileType)
                .add("fileSize", fileSize)
                .add("status", status)
                .add("youTubeVideo", youTubeVideo)
                .toString();
    }
}
