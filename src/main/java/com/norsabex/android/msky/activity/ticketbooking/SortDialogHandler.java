/*
 * Applies a sort choice delivered as a message whose Bundle holds "button" and "index". Only
 * message code 0 with a new index changes the order, after which the loaded tickets are re-sorted
 * in memory.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppLog;

final class SortDialogHandler extends Handler {
        final TicketSearchResultActivity activity;

        SortDialogHandler(final TicketSearchResultActivity searchResultActivity) {
            activity = searchResultActivity;
        }

        @Override
        public final void handleMessage(final Message msg) {
            Bundle data = msg.getData();
            // A message without data is only logged.
            if (data == null) {
                AppLog.logError("SearchReturnActivity.dialogHandler",
                        " data is null");
                return;
            }
            int buttonType = msg.getData().getInt("button");
            // Button values -1 and 2 leave the sort unchanged.
            if (buttonType == -1) {
                return;
            }

            if (buttonType == 2) {
                return;
            }

            int type = data.getInt("index");
            // Picking the current sort again does nothing.
            if (type != activity.sortType) {
                data.getString("value");
                switch (msg.what) {
                case 0:
                	// Only indexes 0 to 4 set sortType; any other index still re-sorts, by the old
                	// type.
                	if(type >= 0){
                		 switch(type){
                		 	case 0:activity.sortType = 0; break;
                			case 1:activity.sortType = 1; break;
                			case 2:activity.sortType = 2; break;
                			case 3:activity.sortType = 3; break;
                			case 4:activity.sortType = 4; break;
                		 }
                	}
                    activity.refreshList(true);
                    break;
                default:
                    break;
                }
            }
        }
    }
