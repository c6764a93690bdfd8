/*
 * Empty activity: declares no members and inherits everything from AbstractActivity.
 */
package com.norsabex.android.msky.activity.checkin;

import com.norsabex.android.msky.activity.AbstractActivity;

public class CheckInfo_BoardingList extends AbstractActivity {

}
