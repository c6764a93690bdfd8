/*
 * Handles taps on contacts in the expandable list. A contact not yet checked gets an invite
 * request carrying its date field and the user's own number from the current_mobile preference. A
 * progress indicator is shown, and the reply is delivered to the contact screen's resultHandler
 * under request id 3. The tap is never consumed.
 */
package com.norsabex.android.msky.activity.friend;

import android.view.View;
import android.widget.ExpandableListView;

import cn.hx.msky.mob.p1.c2s.param.C2sUserFriends;

import com.norsabex.android.msky.bean.FlightInfo;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.ArrayList;
import java.util.List;

final class FriendInviteClickListener implements ExpandableListView.OnChildClickListener {

    final UI_MyContact myContact;

    FriendInviteClickListener(final UI_MyContact myContact) {
        this.myContact = myContact;
    }

    @Override
    public final boolean onChildClick(final ExpandableListView parent, final View view, final int groupPosition,
                                      final int childPosition, final long id) {
        final FlightInfo fi = (FlightInfo) this.myContact.adapter.getChild(groupPosition, childPosition);

        // ContactMatchTask sets checked on contacts the server matched, so tapping a checked
        // contact sends nothing.
        if (!fi.isChecked()) {
            this.myContact.setSelectedPosition(groupPosition, childPosition);

            final C2sUserFriends invite = new C2sUserFriends();

            invite.setRmymobile(PreferenceData.getMQString(this.myContact.getApplicationContext(), "current_mobile", null));

            final List<String> list = new ArrayList<String>();

            list.add(fi.getDate());
            invite.setRfriendsphonearray(list);

            SysProgress.showProgress(this.myContact, this.myContact.errorHandler);

            // Request id 3 is also the id NetResponseHandler routes to onInviteResult; the class
            // name string names the expected reply type.
            final RequestParams param = new RequestParams("query", "100086", invite, 3);

            final RequestContext request = new RequestContext(3, null,
                    "cn.hx.msky.mob.p1.s2c.data.S2cInviteFriends", this.myContact.resultHandler);

            this.myContact.startSilentRequest(param, request);
        }

        // Returning false reports the click as unhandled, so the list's default child click
        // handling still runs.
        return false;
    }
}
