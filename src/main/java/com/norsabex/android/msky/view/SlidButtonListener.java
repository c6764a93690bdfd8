/*
 * Declares an empty listener interface; SlidButton's listener field is read as this type.
 */
package com.norsabex.android.msky.view;

public interface SlidButtonListener
{
}
