/*
 * Opens the screen matching a tapped order's booking status. The row's brief info is read back
 * through the adapter view and copied into the activity's shared taxiInfo, then routed. Statuses
 * 1, 2 and 5 open the order detail, 3 the call-taxi animation, 4 the driver order with its
 * creation time, and 6 and 7 the pick-up payment.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.BookBriefInfo;

final class TaxiOrderListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    TaxiOrderListItemClickListener(TaxiOrderListActivity taxiOrderListActivity)
    {
        super();
        activity = taxiOrderListActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        // getItemAtPosition asks the list's adapter, so this cast holds only while that adapter
        // returns BookBriefInfo items.
        BookBriefInfo bookBriefInfo = (BookBriefInfo)adapterView.getItemAtPosition(i);
        long orderId = bookBriefInfo.getOrderId();
        activity.taxiInfo.setOrderId(orderId);
        activity.taxiInfo.setOrderStatus(bookBriefInfo.getBookStatus());
        activity.taxiInfo.setMobile(bookBriefInfo.getMobile());
        activity.taxiInfo.setDriverMobile(bookBriefInfo.getDriverMobile());
        activity.taxiInfo.setDriverName(bookBriefInfo.getDriverName());
        activity.taxiInfo.setDriverLicense(bookBriefInfo.getDriverLicense());
        String createTime = bookBriefInfo.getCreateTime();
        switch (bookBriefInfo.getBookStatus())
        {
        // Status 0 or an unknown value opens nothing, yet taxiInfo has already been overwritten
        // with this order's fields.
        case 0:
        default:
            return;

        case 1:
            activity.openOrderDetail(bookBriefInfo);
            return;

        case 2:
            activity.openOrderDetail(bookBriefInfo);
            return;

        case 3:
            activity.openCallTaxiAnimation(activity.taxiInfo);
            return;

        case 4:
            activity.openDriverOrder(activity.taxiInfo, createTime);
            return;

        case 5:
            activity.openOrderDetail(bookBriefInfo);
            return;

        case 6:
            activity.openPickUpPay(activity.taxiInfo);
            return;

        case 7:
            activity.openPickUpPay(activity.taxiInfo);
            break;
        }
    }

    final TaxiOrderListActivity activity;
}
