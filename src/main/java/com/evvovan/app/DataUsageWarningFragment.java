/*
 * A dialog that warns about data use and reports the user's choice to a DataUsageWarningListener.
 * The warning name and an extras bundle travel in the arguments and are handed back, with the
 * fragment's tag, on every callback. OK confirms; "don't show again" also sets a flag named after
 * the warning in AppProperties, which DataUsageWarnings checks before showing the dialog again. A
 * cancel by back press or outside tap reports onWarningCancelled before onWarningDismissed, and a
 * button tap is followed by onWarningDismissed as the dialog closes.
 */
package com.evvovan.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.evvovan.R;

import obfuscated.BindingDialogFragment;

public class DataUsageWarningFragment extends BindingDialogFragment<DataUsageWarningListener>
{
    public static DataUsageWarningFragment newInstance(int requestCode, String which, Bundle extras)
    {
        Bundle arguments = createArgs(requestCode);
        arguments.putString(KEY_DATA_USAGE_WARNING, which);
        arguments.putBundle(KEY_DATA_USAGE_EXTRAS, extras);

        DataUsageWarningFragment fragment = new DataUsageWarningFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    public DataUsageWarningFragment()
    {
        super(DataUsageWarningListener.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Both buttons share this, so confirmation reaches the listener the same way and only when
        // hasTarget() reports a target.
        final Runnable confirmAction = new Runnable()
        {
            @Override
            public void run()
            {
                if (hasTarget())
                {
                    getTarget().onWarningConfirmed(getTag(), getWarningMessage(), getWarningExtras());
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.data_usage_warning_title)
            .setMessage(R.string.data_usage_warning_message)
            .setPositiveButton(R.string.ok_caps_leading, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    confirmAction.run();
                }
            })
            .setNeutralButton(R.string.dont_show_again_caps_leading, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The flag is written before confirming, so it is already set in memory if the
                    // listener checks the warning again straight away.
                    AppProperties.getInstance(getActivity()).setFlag(getWarningMessage());
                    confirmAction.run();
                }
            });

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (hasTarget())
        {
            getTarget().onWarningCancelled(getTag(), getWarningMessage(), getWarningExtras());
        }
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if (hasTarget())
        {
            getTarget().onWarningDismissed(getTag(), getWarningMessage(), getWarningExtras());
        }
        super.onDismiss(dialog);
    }

    final String getWarningMessage()
    {
        return getArguments().getString(KEY_DATA_USAGE_WARNING);
    }

    final Bundle getWarningExtras()
    {
        return getArguments().getBundle(KEY_DATA_USAGE_EXTRAS);
    }

    private static final String KEY_DATA_USAGE_WARNING = "KEY_DATA_USAGE_WARNING";
    private static final String KEY_DATA_USAGE_EXTRAS = "KEY_DATA_USAGE_EXTRAS";
}
