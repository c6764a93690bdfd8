/*
 * Supplies the text a share uses in place of the text given to show2.
 */
package com.norsabex.android.msky.airinfo;

public abstract interface ShareContentSource
{
    public abstract String getText();
}
