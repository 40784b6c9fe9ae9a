/*
 * Reacts to each fragment back stack change in the meeting container. It checks whether the top
 * fragment is a file presentation or a participant screen share. If so, the activity may rotate
 * freely; otherwise it is locked to portrait. It then notifies the activity through FragmentNav
 * and shows the action bar again if it is hidden.
 */
package com.evvovan.app.meeting;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentManager;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.FragmentNav;

public class OrientationBackStackListener implements FragmentManager.OnBackStackChangedListener {

    final MeetingContainerFragment container;
    
    OrientationBackStackListener(MeetingContainerFragment container) {
        this.container = container;
    }
    
    @Override
    public void onBackStackChanged() {
        if (container != null) {
            Activity activity = container.getActivity();
            
            boolean useDocOrientation = 
                    FragmentNav.isTopTag(container.fragmentManager,
                            "TAG_FRAGMENT_FILE_PRESENTATION") ||
                    FragmentNav.isTopTag(container.fragmentManager,
                            "TAG_FRAGMENT_PARTICIPANT_SCREEN_SHARE");
            
            // For example, with a screen-share fragment on top the orientation is UNSPECIFIED;
            // after popping back to any other fragment it becomes PORTRAIT.
            int orientation = useDocOrientation ?
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED :
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            
            activity.setRequestedOrientation(orientation);
            
            FragmentNav.notifyActivity(container);
            
            // The activity must implement ActionBarHost, or this cast throws. A null controller is
            // tolerated, and show() is called only when the bar is not already visible.
            ActionBarController actionBarController =
                    ((ActionBarHost) activity).getActionBarController();
            
            if (actionBarController != null && !actionBarController.isVisible()) {
                actionBarController.show();
            }
        }
    }
}
