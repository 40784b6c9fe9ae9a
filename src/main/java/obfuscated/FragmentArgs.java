package obfuscated;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.reflect.Constructor;

/**
 * Argument helpers that name a fragment's binding target, and the per-fragment object that turns
 * those arguments into a {@link FragmentBinder} and forwards the fragment's lifecycle to it.
 * <p>
 * The target is named either by id (1 = the host activity, 2 = the parent fragment, 3 = the
 * target fragment, anything else = none) or by a binder class that the fragment instantiates.
 *
 * @param <T> The type the bound target must have.
 */
public class FragmentArgs<T> {

    private static final int TARGET_NONE = 0;
    private static final int TARGET_ACTIVITY = 1;
    private static final int TARGET_PARENT_FRAGMENT = 2;
    private static final int TARGET_TARGET_FRAGMENT = 3;

    private static final String KEY_TARGET_ID = "obfuscated.FragmentArgs.KEY_TARGET_ID";
    private static final String KEY_BINDER_CLASS = "obfuscated.FragmentArgs.KEY_BINDER_CLASS";

    public static Bundle create(int targetId) {
        return putTargetId(new Bundle(), targetId);
    }

    public static Bundle putTargetId(Bundle args, int targetId) {
        args.putInt(KEY_TARGET_ID, targetId);
        return args;
    }

    public static <T> Bundle createBinderArgs(Class<? extends FragmentBinder<T>> binderClass) {
        return putBinderClass(new Bundle(), binderClass);
    }

    public static <T> Bundle forBinder(Class<? extends FragmentBinder<T>> binderClass) {
        return createBinderArgs(binderClass);
    }

    public static <T> Bundle putBinderClass(Bundle args, Class<? extends FragmentBinder<T>> binderClass) {
        args.putString(KEY_BINDER_CLASS, binderClass.getName());
        return args;
    }

    private final Fragment fragment;
    private final BindingCallback<T> callback;
    private final Class<T> type;

    /**
     * Picked on first use: the fragment's arguments are set only after its constructor, which is
     * where this object is made.
     */
    private FragmentBinder<T> binder;

    public FragmentArgs(Fragment fragment, BindingCallback<T> callback, Class<T> clasz) {
        this.fragment = fragment;
        this.callback = callback;
        this.type = clasz;
    }

    /** Fragment attached: the binder starts. */
    public void attach() {
        getBinder().onStart();
    }

    /** Fragment created: the binder resumes. */
    public void create() {
        getBinder().onResume();
    }

    /** Fragment destroyed: the binder pauses. */
    public void destroy() {
        getBinder().onPause();
    }

    /** Fragment detached: the binder stops. */
    public void stop() {
        getBinder().onStop();
    }

    private FragmentBinder<T> getBinder() {
        if (binder == null) {
            binder = createBinder();
        }
        return binder;
    }

    private FragmentBinder<T> createBinder() {
        Bundle args = fragment.getArguments();
        if (args != null && args.containsKey(KEY_BINDER_CLASS)) {
            return instantiate(args.getString(KEY_BINDER_CLASS));
        }

        int targetId = args != null ? args.getInt(KEY_TARGET_ID, TARGET_NONE) : TARGET_NONE;
        switch (targetId) {
            case TARGET_ACTIVITY:
                return new StartBinder<T>(fragment, callback, type);
            case TARGET_PARENT_FRAGMENT:
                return new ResumeBinder<T>(fragment, callback, type);
            case TARGET_TARGET_FRAGMENT:
                return new ResumeArgBinder<T>(fragment, callback, type);
            default:
                return new PlainBinder<T>(fragment, callback, type);
        }
    }

    @SuppressWarnings("unchecked")
    private FragmentBinder<T> instantiate(String binderClassName) {
        try {
            Class<?> binderClass = Class.forName(binderClassName, true, fragment.getClass().getClassLoader());
            Constructor<?> constructor = binderClass.getDeclaredConstructor(Fragment.class, BindingCallback.class, Class.class);
            constructor.setAccessible(true);
            return (FragmentBinder<T>) constructor.newInstance(fragment, callback, type);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to create the fragment binder " + binderClassName + ".", e);
        }
    }
}
