/*
 * Hides the soft keyboard through InputMethodManager, using a single lazily created instance that
 * keeps the application context.
 */
package obfuscated;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class InputMethodHelper
{
    private InputMethodHelper(Context context)
    {
        this.context = context;
    }

    /**
     * The context is checked and used only on the first call. Later calls return the existing
     * instance and ignore the argument, even if it is null.
     */
    public static InputMethodHelper getInstance(Context context)
    {
        if (instance == null)
        {
            Preconditions.checkNotNull(context, "first time, the context");
            context = context.getApplicationContext();
            instance = new InputMethodHelper(context);
        }
        return instance;
    }

    public void hideKeyboard(IBinder binder)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binder, 0);
    }

    private Context context;
    private static InputMethodHelper instance;
}
