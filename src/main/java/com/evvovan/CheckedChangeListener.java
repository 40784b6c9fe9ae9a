/*
 * Callback type that CheckableLinearLayout stores through setOnCheckedChangeListener; it declares
 * no methods.
 */
package com.evvovan;

public interface CheckedChangeListener
{
}
