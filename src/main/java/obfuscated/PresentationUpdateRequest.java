/*
 * Builds realm proxy requests, typed USE_REALM_PROXY_REQ, that start, move, stop or re-attribute a
 * shared presentation or screen share. Each static factory fills a fresh HashMap of string keys to
 * string values and hands it to newInstance with an action and a file id. The action, the deletes
 * list and the updates map appear in the text form. fileId is ignored by Jackson and kept on the
 * object, so a caller can pass an earlier request into updateShareMoveToSlideNumber to reuse its
 * id.
 */
package obfuscated;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class PresentationUpdateRequest extends RealmRequest
{
    public final static String ACTION_SHOW = "SHOW";
    public final static String ACTION_START_FILESHARE = "fileshare_proxy";

    public static final String UPDATE_SKIP_SCREEN_SHARE_STARTED = "skip.ss_started";
    public static final String UPDATE_SKIP_PRESENTATION_SHARED = "skip.presentation_shared";
    public static final String UPDATE_SKIP_PRESENTATION_TYPE = "skip.presentation_type";
    public static final String UPDATE_SKIP_PRESENTATION_URL = "skip.presentation_url";
    public static final String UPDATE_SKIP_PRESENTATION_NAME = "skip.presentation_name";
    public static final String UPDATE_SKIP_PRESENTER_ID = "skip.presenter_id";
    public static final String UPDATE_PRESENTATION_SLIDE_INDEX = "presentation_slide_index";
    public static final String UPDATE_PRESENTATION_FILE_ID = "presentation_id";
    public static final String UPDATE_SKIP_IS_ANDROID = "skip.isAndroid";
    public static final String UPDATE_SKIP_SUB_ACTION = "skip.subAction";
    public static final String UPDATE_SKIP_SUB_ACTION_VALUE_STOP = "stopShare";
    public static final String UPDATE_SKIP_SUB_ACTION_VALUE_MOVE_TO = "moveTo";
    public static final String UPDATE_SKIP_SUB_ACTION_VALUE_START = "startShare";
    public static final String PRESENTATION_TYPE_YOUTUBE = "YOUTUBE";

    /**
     * String.valueOf on the booleans gives "true" and "false", the text forms used as map values
     * for flag keys.
     */
    protected static final String TRUE = String.valueOf(true);
    protected static final String FALSE = String.valueOf(false);
    /**
     * One shared immutable empty list, so every request made by newInstance sends an empty deletes
     * list. Adding to it throws UnsupportedOperationException.
     */
    protected static final List<String> EMPTY_STRING_LIST = com.google.common.collect.ImmutableList.of();

    private String action;
    /**
     * contentAs tells Jackson to serialize each element as a String; for the map below, keyAs and
     * contentAs do the same for keys and values.
     */
    private @JsonSerialize(contentAs = String.class)
    List<String> deletes;
    private @JsonSerialize(contentAs = String.class, keyAs = String.class)
    Map<String, String> updates;
    /**
     * Jackson skips this field, so it is not written when the request is serialized. It defaults
     * to 0, and only newInstance sets it.
     */
    private @JsonIgnore long fileId = 0;

    public PresentationUpdateRequest()
    {
        super(RealmType.USE_REALM_PROXY_REQ);
    }

    public String getAction()
    {
        return action;
    }

    public List<String> getDeletes()
    {
        return deletes;
    }

    public Map<String, String> getUpdates()
    {
        return updates;
    }

    public long getFileId()
    {
        return fileId;
    }

    /**
     * Sets sub action stopShare and shared "false" under action SHOW, with file id 0, so the stop
     * request carries no file reference.
     */
    public static PresentationUpdateRequest createFileShareStop()
    {
        Map<String, String> updateMap = Maps.newHashMap();
        updateMap.put(UPDATE_SKIP_SUB_ACTION, UPDATE_SKIP_SUB_ACTION_VALUE_STOP);
        updateMap.put(UPDATE_SKIP_PRESENTATION_SHARED, FALSE);

        return PresentationUpdateRequest.newInstance(updateMap, ACTION_SHOW, 0);
    }

    /**
     * Only sets the screen-share-started key to "false"; unlike the file-share stop, it sends no
     * sub action.
     */
    public static PresentationUpdateRequest createScreenShareStop()
    {
        Map<String, String> updateMap = Maps.newHashMap();
        updateMap.put(PresentationUpdateRequest.UPDATE_SKIP_SCREEN_SHARE_STARTED, PresentationUpdateRequest.FALSE);

        return PresentationUpdateRequest.newInstance(updateMap, PresentationUpdateRequest.ACTION_SHOW, 0);
    }

    /**
     * Reads the file id from lastRequest, which must be non-null, and writes it both into the
     * presentation_id update and into the new request's fileId, so the id survives repeated moves.
     * Example: a last request with fileId 42 and slideNumber 3 yields slide index "3",
     * presentation_id "42", shared "true", sub action moveTo, and fileId 42.
     */
    public static PresentationUpdateRequest updateShareMoveToSlideNumber(PresentationUpdateRequest lastRequest, int slideNumber)
    {
        Map<String, String> updateMap = Maps.newHashMap();
        updateMap.put(UPDATE_SKIP_SUB_ACTION, UPDATE_SKIP_SUB_ACTION_VALUE_MOVE_TO);
        updateMap.put(UPDATE_PRESENTATION_SLIDE_INDEX, String.valueOf(slideNumber));
        updateMap.put(UPDATE_PRESENTATION_FILE_ID, String.valueOf(lastRequest.fileId));
        updateMap.put(UPDATE_SKIP_PRESENTATION_SHARED, TRUE);

        return PresentationUpdateRequest.newInstance(updateMap, ACTION_SHOW, lastRequest.fileId);
    }

    /**
     * Sends only the presenter id, formed by string concatenation so that partId 7 becomes "7",
     * with a null action and file id 0.
     */
    public static PresentationUpdateRequest updateShareRealmState(long partId)
    {
        Map<String, String> updateMap = Maps.newHashMap();
        updateMap.put(PresentationUpdateRequest.UPDATE_SKIP_PRESENTER_ID, "" + partId);

        return PresentationUpdateRequest.newInstance(updateMap, null, 0);
    }

    public static PresentationUpdateRequest createShareStart(long currentFileId,
                                                             String webPath,
                                                             String extension,
                                                             boolean isYoutube,
                                                             String youtubeVideoId,
                                                             String name,
                                                             String type)
    {
        // The two branches fill the same four keys with different values; the keys set after the
        // branch are common to both.
        Map<String, String> updateMap = Maps.newHashMap();
        if(isYoutube)
        {
            // For YouTube, both the file id key and the URL key hold the video id, and the name is
            // used as is; currentFileId still becomes the request's fileId.
            updateMap.put(UPDATE_PRESENTATION_FILE_ID, youtubeVideoId);
            updateMap.put(UPDATE_SKIP_PRESENTATION_TYPE, PRESENTATION_TYPE_YOUTUBE);
            updateMap.put(UPDATE_SKIP_PRESENTATION_URL, youtubeVideoId);
            updateMap.put(UPDATE_SKIP_PRESENTATION_NAME, name);
        }
        else
        {
            updateMap.put(UPDATE_PRESENTATION_FILE_ID, String.valueOf(currentFileId));
            updateMap.put(UPDATE_SKIP_PRESENTATION_TYPE, type);
            updateMap.put(UPDATE_SKIP_PRESENTATION_URL, webPath);
            // The name gets the extension joined with a dot, so "deck" and "pdf" become
            // "deck.pdf"; a null extension would give "deck.null".
            updateMap.put(UPDATE_SKIP_PRESENTATION_NAME, name + "." + extension);
        }
        updateMap.put(UPDATE_SKIP_PRESENTATION_SHARED, TRUE);
        // Every start begins at slide index "0" and marks the sender as Android.
        updateMap.put(UPDATE_PRESENTATION_SLIDE_INDEX, "0");
        updateMap.put(UPDATE_SKIP_SUB_ACTION, UPDATE_SKIP_SUB_ACTION_VALUE_START);
        updateMap.put(UPDATE_SKIP_IS_ANDROID, TRUE);

        return newInstance(updateMap, ACTION_SHOW, currentFileId);
    }

    /**
     * Single assembly point for the factories. It stores the given map itself without copying, so
     * later changes to that map show up in the request.
     */
    protected static PresentationUpdateRequest newInstance(Map<String, String> updateMap,
                                                           String action,
                                                           long fileId)
    {
        PresentationUpdateRequest request = new PresentationUpdateRequest();
        request.action = action;
        request.deletes = EMPTY_STRING_LIST;
        request.updates = updateMap;
        request.fileId = fileId;

        return request;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("action", action)
            .add("deletes", deletes)
            .add("updates", updates);
    }
}
