/*
 * Shows a busy screen with a message and a cancel button, and passes a cancel tap to the host as
 * BusyListener.onCancelRequested. The factories put the resource ids into the argument bundle;
 * onCreateView binds the views through ButterKnife and then sets both texts from those ids, and
 * onDestroyView clears the bindings.
 */
package com.evvovan.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvovan.R;

import obfuscated.BindingFragment;

public class BusyFragment extends BindingFragment<BusyListener>
{
    public static BusyFragment newInstance(int titleResId, int cancelTextResId)
    {
        BusyFragment result = new BusyFragment();
        Bundle args = createArgs(titleResId);
        args.putInt(ARG_CANCEL_TEXT, cancelTextResId);
        result.setArguments(args);
        return result;
    }

    public static BusyFragment newInstanceWithMessage(int titleResId, int cancelTextResId, int messageResId)
    {
        BusyFragment result = newInstance(titleResId, cancelTextResId);
        Bundle args = result.getArguments();
        args.putInt(ARG_MESSAGE_TEXT, messageResId);
        result.setArguments(args);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_busy, container, false);
        ButterKnife.inject(this, view);

        Bundle arguments = getArguments();
        setCancelText(arguments.getInt(ARG_CANCEL_TEXT, R.string.cancel_caps_leading));
        // With no message argument the default R.id.invalid_resource reaches bindText, which sets
        // an empty string, so a fragment from newInstance shows a blank message.
        setMessageText(arguments.getInt(ARG_MESSAGE_TEXT, R.id.invalid_resource));

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The handler does nothing, but attaching the listener makes the container clickable, so taps
     * on it are consumed rather than reaching views behind it.
     */
    @OnClick(R.id.container) void onViewAction()
    {
    }

    @OnClick(R.id.busystatus_action_cancel) void onCancelAction()
    {
        // The tap is dropped when hasTarget() reports no target.
        if (hasTarget())
        {
            getTarget().onCancelRequested();
        }
    }

    public BusyFragment()
    {
        super(BusyListener.class);
    }

    @InjectView(R.id.busystatus_message) TextView message;
    @InjectView(R.id.busystatus_action_cancel) Button cancel;

    private void setCancelText(int textResId)
    {
        bindText(cancel, textResId);
    }

    private void setMessageText(int textResId)
    {
        bindText(message, textResId);
    }

    private void bindText(TextView textView, int textResId)
    {
        // The bound views are null before inject and after ButterKnife.reset, so a call outside
        // the view's lifetime does nothing.
        if (textView == null)
        {
            return;
        }

        textView.setText(textResId != R.id.invalid_resource ? getString(textResId) : "");
    }

    private static final String ARG_CANCEL_TEXT = "ARG_CANCEL_TEXT";
    private static final String ARG_MESSAGE_TEXT = "ARG_MESSAGE_TEXT";
}
