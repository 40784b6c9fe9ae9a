/*
 * One callback step that SoftphoneEvents applies to each registered listener in turn.
 */
package com.evvovan.softphone;

interface ListenerAction {

  void dispatch(CallListener listener);

}
