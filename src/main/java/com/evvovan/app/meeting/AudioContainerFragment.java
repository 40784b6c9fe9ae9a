package com.evvovan.app.meeting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;

import java.util.List;

import javax.inject.Inject;

import obfuscated.LoadingAware;
import obfuscated.UserPhoneRef;

/**
 * Responsible for decided which fragment to present to the user during audio connections
 * and when to present what.
 *
 */
public class AudioContainerFragment extends InjectingFragment implements TalkerListener, Dismissible, PresenterListener, ParticipantsListener, LoadingAware {

    /**
     * Captured in onCreate. Every screen change below goes through it.
     */
    FragmentManager fragmentManager;

    @Inject
    ConferenceManager conferenceManager;

    @Inject
    NavigationController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        fragmentManager = getChildFragmentManager();

        // Skipped on restore, because the saved state already brings back the container's earlier
        // content.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, MeetingConnectAudioFragment.newInstance(2))
                    .commit();
        }

    }

    /**
     * Inflates the single fragment container and applies the background color passed in the arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_container_single, container, false);
        Bundle bundle = getArguments();
        // The background is set only when the argument is given. The value must be a resource id,
        // since setBackgroundResource expects one.
        if ((bundle != null) && (bundle.containsKey("arg_BackgroundColor"))) {
            root.setBackgroundResource(bundle.getInt("arg_BackgroundColor", R.color.common_clear));
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navController.onSectionSelected(2);
        navController.showPrimaryScreen();
    }

    public static AudioContainerFragment newInstance() {
        return new AudioContainerFragment();
    }

    /**
     * Shows the dial-in screen, depending on whether telephony is available.
     */
    @Override
    public void onPresenterStarted() {
        // Devices without telephony get the no-telephony dial-in screen.
        Fragment newContent = conferenceManager.hasTelephony()
                ? MeetingDialInFragment.newInstance()
                : MeetingDialInNoTelephonyFragment.newInstance(2)
                ;
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, newContent)
                .addToBackStack("TAG_FRAGMENT_MEETING_DIAL_IN")
                .commit();
    }

    /**
     * Shows the call me list when dial-out numbers exist, otherwise the call me dialog.
     */
    @Override
    public void onPresenterStopped() {
        List<UserPhoneRef> dialOutNumbers = conferenceManager.getDialOutNumbers();
        // A null list counts the same as an empty one.
        boolean hasMeNumbers = (dialOutNumbers != null && ! dialOutNumbers.isEmpty() );

        if (hasMeNumbers)
        {
            // actually put up the AudioCallMeFragment..
            Fragment removeMeFragment = AudioCallMeFragment.newInstance( 2 );

            // The fragment tag and the back stack name are the same string. dismiss pops by that
            // name, so the two must stay in sync.
            fragmentManager.beginTransaction()
                    .replace( R.id.fragment_container, removeMeFragment, "TAG_FRAGMENT_CALL_ME")
                    .addToBackStack( "TAG_FRAGMENT_CALL_ME" )
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        else
        {
            // With no stored numbers, the dialog asks for one instead.
            AudioCallMeDialogFragment.create(R.string.call_me_caps_leading)
                    .show(getChildFragmentManager(), "TAG_CALL_ME_DIALOG");
        }
    }

    /**
     * Called when the user selected the Edit action from a menu.
     */
    @Override
    public void onTalkerChanged() {
        // create and push a new fragment; user has option to pop this fragment and go back.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, AudioEditFragment.newInstance(2), "TAG_FRAGMENT_EDIT")
                .addToBackStack("TAG_FRAGMENT_EDIT")
                .commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    @Override
    public boolean isLoading() {
        // Never reports loading.
        return false;
    }

    /**
     * POP_BACK_STACK_INCLUSIVE removes the named entry and every entry above it. Nothing is popped
     * if no entry has that name.
     */
    @Override
    public void dismiss() {
        // pop the call me fragment off the back stack
        fragmentManager.popBackStackImmediate("TAG_FRAGMENT_CALL_ME", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    @Override
    public boolean isEmpty() {
        return fragmentManager.popBackStackImmediate();
    }

    /**
     * Brings up the "MoreDialIn" fragment
     */
    @Override
    public void onParticipantsChanged() {
        // Pushed with a back stack name, so going back returns to the previous screen.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, MeetingMoreDialInFragment.newInstance(), "TAG_FRAGMENT_MORE_DIAL_IN_NUMBERS")
                .addToBackStack("TAG_FRAGMENT_MORE_DIAL_IN_NUMBERS")
                .commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }
}
