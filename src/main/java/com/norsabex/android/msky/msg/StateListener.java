/*
 * Callback that XmppPushConnection invokes whenever its current state actually changes.
 */
package com.norsabex.android.msky.msg;

interface StateListener
{
    void onStateChanged();
}
