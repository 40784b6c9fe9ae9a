package obfuscated;

/**
 * Notification ids are numbered in tens by kind (see com.evvovan.meeting.event.notification
 * .Notification): the DVR events are 30 (recording state), 40 (error) and 50 (status), the time
 * events 60-62, and so on. The category of an id is its ten.
 */
public final class EventCategories {

    /**
     * For example, 30 gives 30 and 62 gives 60.
     */
    public static int getCategory(long id) {
        return (int) (id / 10 * 10);
    }

    public static int categoryOf(int id) {
        return getCategory(id);
    }

    private EventCategories() {
    }
}
