/*
 * Builds a PassbookBean off the main thread from the downloaded pkpass, the current user's
 * nickname, that user's stored timestamp, and the shown card's ticket number and coupon. It then
 * posts the result to the activity's handler as what 9527.
 */
package com.norsabex.android.msky.activity.boarding;

import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cGetPkPass;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PassbookBean;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.util.PassbookParser;

 final class PassbookRunnable implements Runnable {
    final CardHandler cardHandler;
    private final S2cGetPkPass pass;
    PassbookRunnable(CardHandler cardHandler, S2cGetPkPass pass) {
        this.cardHandler = cardHandler;
        this.pass = pass;
    }

    @Override
    public final void run() {
        // The timestamp is looked up for the current user's nickname.
        long longTime = TravelStore.getInstance(
                cardHandler.activity)
                .getTimestamp(AppState.currentUser.getPnickname());
        PassbookBean passbook = PassbookParser.parsePasspass(
                AppState.currentUser.getPnickname(),
                cardHandler.activity.passCard.getTitle().replaceAll("-", ""),
                cardHandler.activity.passCard.getUrl(),
                longTime, pass, cardHandler.activity.getApplicationContext());
        
        //通知更改信息
        Message msg = cardHandler.activity.cardHandler
                .obtainMessage();
        msg.obj = passbook;
        // 9527 is the code CardHandler matches to open the passbook screen.
        msg.what = 9527;
        msg.sendToTarget();
    }

}
