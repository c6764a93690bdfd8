/*
 * Applies contact-list replies to CheckinfoCommonlyUsedContact, branching on requestid within a
 * what of 1. Request 0 appends the returned favourites to contacts and refreshes the adapter, and
 * request 10101 removes the deleted row. Request 1 returns the passenger info with RESULT_OK when
 * the result code is "00", and otherwise toasts the result message. A what of 3 calls onReady.
 */
package com.norsabex.android.msky.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cFavoratePeopleList;
import cn.hx.msky.mob.p1.s2c.data.S2cFellowTravellers;
import cn.hx.msky.mob.p1.s2c.data.S2cPassengerInfo;

final class CheckinfoCommonlyUsedContactHandler extends Handler
{
    

    // 构造器
    CheckinfoCommonlyUsedContactHandler(CheckinfoCommonlyUsedContact checkinfoCommonlyUsedContact)
    {
        contact = checkinfoCommonlyUsedContact;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
        int requestid = bundle.getInt("requestid");
        switch(message.what)
        {
        case 1:
            // 查询
            if(requestid == 0)
            {
                S2cFavoratePeopleList s2cFavoratePeopleList = (S2cFavoratePeopleList)bundle.getSerializable("data");
                if(s2cFavoratePeopleList != null && s2cFavoratePeopleList.getFavorates() != null)
                {
                    // Entries are appended to the existing contacts without clearing them first,
                    // so a second reply adds its entries after those already shown.
                    for(int i = 0; i < s2cFavoratePeopleList.getFavorates().length; i++)
                        contact.contacts.add(s2cFavoratePeopleList.getFavorates()[i]);
                    // The adapter is notified once, after all additions.
                    contact.adapter.notifyDataSetChanged();
                }
            }
            // 删除
            else if(requestid == 10101)
            {
                S2cFavoratePeopleList s2cFavoratePeopleList1 = (S2cFavoratePeopleList)bundle.getSerializable("data");
                // Removal uses selectedIndex, which must still be the row the delete was sent
                // for. A zero result flag keeps the list and shows the result text.
                if(s2cFavoratePeopleList1 != null)
                    if(s2cFavoratePeopleList1.getResultFlag() != 0)
                    {
                        contact.contacts.remove(contact.selectedIndex);
                        contact.adapter.notifyDataSetChanged();
                    } else
                    {
                        Toast.makeText(contact.getApplicationContext(), s2cFavoratePeopleList1.getResult(), Toast.LENGTH_LONG).show();
                    }
            } else if(requestid == 1)    // 人员查询
            {
                S2cFellowTravellers s2cFellowTravellers = (S2cFellowTravellers)bundle.getSerializable("data");
                // A null payload changes nothing and the screen stays open.
                if(s2cFellowTravellers != null)
                    if(s2cFellowTravellers.getResultCode().equals("00"))
                    {
                        S2cPassengerInfo s2cPassengerInfo = s2cFellowTravellers.getS2cPassengerInfo();
                        Intent intent = new Intent();
                        intent.putExtra("people", s2cPassengerInfo);
                        // The passenger goes back under the extra "people", the same key that
                        // CheckInfoAddPassengerHandler uses for request 1.
                        contact.setResult(Activity.RESULT_OK, intent);
                        contact.finish();
                    } else
                    {
                        Toast.makeText(contact.getApplicationContext(), s2cFellowTravellers.getResultMsg(), Toast.LENGTH_LONG).show();
                    }
            }
            break;

        case 3:
            contact.onReady();
            break;

        default:
            break;
        }
    }

    final CheckinfoCommonlyUsedContact contact;
}
