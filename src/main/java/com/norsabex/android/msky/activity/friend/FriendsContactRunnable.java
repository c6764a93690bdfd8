/*
 * Runnable that carries a friend-contact reply and, when run, hands it to the activity's
 * showContactData, so the display call happens on whichever thread runs it.
 */
package com.norsabex.android.msky.activity.friend;

import cn.hx.msky.mob.p1.s2c.data.S2cFriendsContact;

final class FriendsContactRunnable implements Runnable {

    final FriendContactStaticActivity activity;
    private final S2cFriendsContact friendsContact;

    FriendsContactRunnable(final FriendContactStaticActivity activity, final S2cFriendsContact friendsContact) {
        this.activity = activity;
        this.friendsContact = friendsContact;
    }

    @Override
    public final void run() {
        this.activity.showContactData(this.friendsContact);
    }
}
