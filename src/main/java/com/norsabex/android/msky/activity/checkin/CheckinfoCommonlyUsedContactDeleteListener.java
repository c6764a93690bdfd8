/*
 * Dialog button callback that deletes one commonly used contact: it passes the position captured
 * at creation to deleteContact and ignores the clicked button index.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.DialogInterface;

final class CheckinfoCommonlyUsedContactDeleteListener implements android.content.DialogInterface.OnClickListener
{

    // 构造器
    CheckinfoCommonlyUsedContactDeleteListener(CheckinfoCommonlyUsedContact checkinfoCommonlyUsedContact, int i)
    {
        contact = checkinfoCommonlyUsedContact;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        contact.deleteContact(position);
    }

    final CheckinfoCommonlyUsedContact contact;

    private final int position;
}
