/*
 * A single operation for anything that can be closed or dismissed on request.
 */
package com.evvovan.app.meeting;

public interface Dismissible {
    void dismiss();
}
