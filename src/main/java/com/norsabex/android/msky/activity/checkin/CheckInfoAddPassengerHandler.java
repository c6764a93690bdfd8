/*
 * Applies results for the CheckInfoAddPassenger screen and switches its certificate-type field. A
 * what of 1 with request 0 handles a saved favourite: a non-zero result flag becomes the
 * passenger's id, and the passenger is returned with result code 404. A zero flag toasts the
 * server text instead, and in both cases the keyboard is hidden and the screen finishes. A what of
 * 3 calls onReady, and the what values 1001 to 1003 set the certificate label, hint and input
 * type.
 */
package com.norsabex.android.msky.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cFavoratePeopleList;
import cn.hx.msky.mob.p1.s2c.data.S2cFellowTravellers;
import cn.hx.msky.mob.p1.s2c.data.S2cPassengerInfo;

final class CheckInfoAddPassengerHandler extends Handler
{
    CheckInfoAddPassengerHandler(CheckInfoAddPassenger checkInfoAddPassenger)
    {
        activity = checkInfoAddPassenger;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
        // getInt returns 0 when requestid is missing, so such a message is handled as request 0.
        int i = bundle.getInt("requestid");
        switch(message.what)
        {
        case 1:
            if(i == 0)
            {
                S2cFavoratePeopleList s2cFavoratePeopleList = (S2cFavoratePeopleList)bundle.getSerializable("data");
                // A null payload does nothing: the screen stays open and no result is set.
                if(s2cFavoratePeopleList != null)
                {
                    if(s2cFavoratePeopleList.getResultFlag() != 0)
                    {
                        Intent intent1 = new Intent();
                        // favoritePeople must already be filled in before this reply arrives,
                        // because that same object is returned to the caller, now carrying the
                        // flag as its id.
                        activity.favoritePeople.setId(s2cFavoratePeopleList.getResultFlag());
                        intent1.putExtra("passenger", activity.favoritePeople);
                        activity.setResult(404, intent1);
                    } else
                    {
                        Toast.makeText(activity.getApplicationContext(), s2cFavoratePeopleList.getResult(), Toast.LENGTH_LONG).show();
                    }
                    // The soft keyboard is hidden through the certificate-type view's window token
                    // before finish, on both the success path and the toast path.
                    activity.inputMethodManager.hideSoftInputFromWindow(activity.certTypeView.getWindowToken(), 0);
                    activity.finish();
                }
            } else if(i == 1)
            {
                // For request 1, only result code "00" returns the passenger info as RESULT_OK
                // (-1) and closes the screen. Any other code keeps the screen open and calls
                // addFavoritePeople.
                S2cFellowTravellers s2cFellowTravellers = (S2cFellowTravellers)bundle.getSerializable("data");
                if(s2cFellowTravellers != null)
                    if(s2cFellowTravellers.getResultCode().equals("00"))
                    {
                        S2cPassengerInfo s2cPassengerInfo = s2cFellowTravellers.getS2cPassengerInfo();
                        Intent intent = new Intent();
                        intent.putExtra("people", s2cPassengerInfo);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.inputMethodManager.hideSoftInputFromWindow(activity.certTypeView.getWindowToken(), 0);
                        activity.finish();
                    } else
                    {
                        CheckInfoAddPassenger.addFavoritePeople(activity);
                    }
            }
            break;

        case 3:
            activity.onReady();
            break;

        case 1001:
            activity.certTypeView.setText("\u8EAB\u4EFD\u8BC1");
            activity.certNoEdit.setHint("\u8BF7\u8F93\u5165\u8BC1\u4EF6\u53F7");
            activity.certNoEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            break;

        case 1002:
            activity.certTypeView.setText("\u62A4\u7167");
            activity.certNoEdit.setHint("\u8BF7\u8F93\u5165\u62A4\u7167\u53F7");
            activity.certNoEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            break;

        case 1003:
            activity.certTypeView.setText("\u5BA2\u7968\u53F7");
            activity.certNoEdit.setHint("\u8BF7\u8F93\u5165\u5BA2\u7968\u53F7");
            // Only this certificate type switches the number field to phone-style input; the other
            // two use plain text input.
            activity.certNoEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            break;

        default:
            break;
        }
    }

    final CheckInfoAddPassenger activity;
}
