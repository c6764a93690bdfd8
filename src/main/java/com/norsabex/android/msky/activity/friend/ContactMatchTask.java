/*
 * Applies a server reply of friend matches to the locally stored contacts and records the reply's
 * timestamp as the last upload time. Each returned stub is looked up in
 * LocalContactHolder.contacts by name followed by mobile. A hit has its fields overwritten with
 * the server's ids and flags, is marked checked and is written back through DbManager. When the
 * reply has stubs, LocalContactHolder.contacts must already be loaded, since the lookup
 * dereferences it.
 */
package com.norsabex.android.msky.activity.friend;

import cn.hx.msky.mob.p1.s2c.data.S2cFriendsContact;
import cn.hx.msky.mob.p1.s2c.data.S2cFriendsStub;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.FlightInfo;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.util.LocalContactHolder;
import com.norsabex.android.msky.util.StringUtils;

final class ContactMatchTask implements Runnable {

    final FriendContactStaticActivity activity;

    private final S2cFriendsContact friendsContact;

    ContactMatchTask(final FriendContactStaticActivity activity, final S2cFriendsContact friendsContact) {
        this.activity = activity;
        this.friendsContact = friendsContact;
    }

    @Override
    public final void run() {
        // The batch just sent is flagged as uploaded before the server's matches are applied.
        this.activity.markContactsUploaded();

        final S2cFriendsStub[] friendsStubs = this.friendsContact.getContacts();

        if (friendsStubs != null && friendsStubs.length > 0) {
            for (int i = 0; i < friendsStubs.length; i++) {
                final S2cFriendsStub stub = friendsStubs[i];

                if (stub != null) {
                    String name = stub.getName();

                    // Missing parts become empty strings, so a stub with name "Li" and no mobile
                    // yields the key "Li".
                    if (StringUtils.isEmptyString(name)) {

                        name = "";
                    }

                    String mobile = stub.getMobile();

                    if (StringUtils.isEmptyString(mobile)) {
                        mobile = "";
                    }

                    final String key = name + mobile;

                    // Stubs whose key matches no stored contact are skipped silently.
                    final FlightInfo flightInfo = LocalContactHolder.contacts.get(key);

                    if (flightInfo != null) {
                        // FlightInfo fields hold contact data here: departure the client id,
                        // flightNo the friend id as text, stops the bind flag, seatCount the user
                        // flag, arrival the name and date the mobile.
                        flightInfo.setDeparture(stub.getClientId());
                        flightInfo.setFlightNo(stub.getFriendID() + "");
                        flightInfo.setStops(stub.getIsTwitterBind());
                        flightInfo.setSeatCount(stub.getIsuser());
                        flightInfo.setArrival(stub.getName());
                        flightInfo.setDate(stub.getMobile());
                        flightInfo.setChecked(true);

                        // When AppState.appContext is null, the database write is skipped and the
                        // change stays only in memory.
                        if (AppState.appContext != null) {
                            DbManager.getInstance(this.activity.getApplicationContext());
                            DbManager.updateContact(flightInfo);
                        }
                    }
                }
            }
        }

        // The server's timestamp, not the device clock, becomes last_upload_time, which the
        // seven-day overdue checks subtract from new Date().getTime().
        PreferenceData.putMQLong(this.activity.getApplicationContext(), "last_upload_time",
                this.friendsContact.getTimeStamp());
    }
}
