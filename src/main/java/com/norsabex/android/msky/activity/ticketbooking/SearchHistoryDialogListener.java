/*
 * Applies a tapped search history entry to the one-way search screen by copying its cities,
 * airline and time range into the activity and its views. The item just past the last entry clears
 * the saved history instead.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.DialogInterface;

import cn.hx.msky.mob.p1.c2s.param.SeachHistoryC2SBean;

import com.edmodo.rangebar.RangeBar;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;

/**历史记录跳出事件*/
final class SearchHistoryDialogListener implements DialogInterface.OnClickListener {
    final TicketSearchOneWayActivity activity;

    SearchHistoryDialogListener(TicketSearchOneWayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog has one extra item after the history entries, so with three entries which 3
        // is that item. The in-memory searchHistory list is not changed here.
        if(which==activity.searchHistory.size()){
            PreferenceData.putMQString(activity.getApplicationContext(), "SEACHHISTORY", null);
            dialog.dismiss();
        }else{
            SeachHistoryC2SBean hisBean = activity.searchHistory.get(which);
            activity.departCity = hisBean.getCitystart();
            activity.arriveCity = hisBean.getCitydst();
            activity.departCityView.setText(activity.departCity.getCity());
            activity.arriveCityView.setText(activity.arriveCity.getCity());
            activity.aircorp=hisBean.getAircorp();
            if(activity.aircorp!=null){
                activity.aircorpView.setText(activity.aircorp.getAircorpName());
            }else{
                activity.aircorpView.setText("");
            }
            // The domestic request is checked before the international one. The stored times are
            // hhmm strings, so dividing by 100 gives the hour, and the range bar index is hour /
            // 4. For 0800 and 2000 that gives hours 8 and 20 and indices 2 and 5.
            if (hisBean.getC2sSearchTk() != null) {
                String tmpminh = hisBean.getC2sSearchTk().getRbegtime();
                String tmpmaxh = hisBean.getC2sSearchTk().getRendtime();
                try {
                    // If parsing fails, the range bar is not moved; if only the end time fails,
                    // minHour has already been updated.
                    activity.minHour = Integer.parseInt(tmpminh) / 100;
                    activity.maxHour = Integer.parseInt(tmpmaxh) / 100;
                    ((RangeBar) activity.findViewById(R.id.gang_rangebar)).setThumbIndices(activity.minHour / 4, activity.maxHour / 4);
                } catch (Exception ex) {
                }
            } else if (hisBean.getC2sInternationalSchedule() != null) {
                String tmpminh = hisBean.getC2sInternationalSchedule().getStartTime();
                String tmpmaxh = hisBean.getC2sInternationalSchedule().getEndTime();
                try {
                    activity.minHour = Integer.parseInt(tmpminh) / 100;
                    activity.maxHour = Integer.parseInt(tmpmaxh) / 100;
                    ((RangeBar) activity.findViewById(R.id.gang_rangebar)).setThumbIndices(activity.minHour / 4, activity.maxHour / 4);
                } catch (Exception ex) {
                }
            }
            dialog.dismiss();
        }
    }
}
