/*
 * Turns call-state and log-level codes into readable names, and fans call events out to listener
 * lists: each notify method wraps one CallListener callback in a ListenerAction and passes it to
 * forEachListener, which invokes it on every non-null listener.
 */
package com.evvovan.softphone;

import java.util.ArrayList;
import java.util.List;

/** Helper class for Softphone Events. */
class SoftphoneEvents {

  public static String callStateName(int callState) {

    // Only 0, 1 and 2 have names; any other value, negative included, yields CALL_STATE_UNKNOWN.
    switch (callState) {

      case 0:
        return "CALL_STATE_NOT_CONNECTED";

      case 1:
        return "CALL_STATE_CONNECTING";

      case 2:
        return "CALL_STATE_CONNECTED";

      default:
        return "CALL_STATE_UNKNOWN";

    }

  }

  public static String logLevelName(int logLevelCount) {

    // Matches exact values only, so a combined value such as 0x90 falls through to
    // LOG_LEVEL_UNKNOWN.
    switch (logLevelCount) {

      case 0x01:
        return "LOG_LEVEL_NO_LOGGING";

      case 0x10:
        return "LOG_LEVEL_ERROR_LOGGING";

      case 0x80:
        return "LOG_LEVEL_INFO_LOGGING";

      case 0x200:
        return "LOG_LEVEL_DEBUG_LOGGING";

      default:
        return "LOG_LEVEL_UNKNOWN";

    }

  }

  /**
   * The state is final so the anonymous action can capture it; for example, state 2 reaches each
   * listener's onCallStateChanged as 2.
   */
  public static void notifyStateChanged(final ArrayList<CallListener> listeners, final int state) {

    forEachListener(listeners, new ListenerAction() {

      @Override
      public void dispatch(CallListener listener) {

        listener.onCallStateChanged(state);

      }

    });

  }

  public static void notifyCallConnected(final ArrayList<CallListener> listeners) {

    forEachListener(listeners, new ListenerAction() {

      @Override
      public void dispatch(CallListener listener) {

        listener.onCallConnected();

      }

    });

  }

  public static void notifyCallEnded(final ArrayList<CallListener> listeners) {

    forEachListener(listeners, new ListenerAction() {

      @Override
      public void dispatch(CallListener listener) {

        listener.onCallEnded();

      }

    });

  }

  public static void notifyCallFailed(final ArrayList<CallListener> listeners) {

    forEachListener(listeners, new ListenerAction() {

      @Override
      public void dispatch(CallListener listener) {

        listener.onCallFailed();

      }

    });

  }

  private static void forEachListener(ArrayList<CallListener> listeners, ListenerAction action) {

    // Iterate over a copy so listeners may be added or removed while dispatching
    for (CallListener listener : (List<CallListener>)listeners.clone()) {

      // Null entries in the list are skipped rather than called.
      if (listener != null) {

        action.dispatch(listener);

      }

    }

  }

}
