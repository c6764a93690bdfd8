/*
 * Declares an empty marker interface with no methods for callers to implement.
 */
package com.norsabex.android.msky.view;

public interface EmptyCallback
{
}
