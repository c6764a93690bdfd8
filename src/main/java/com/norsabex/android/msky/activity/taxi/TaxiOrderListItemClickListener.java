package com.norsabex.android.msky.activity.taxi;

import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.BookBriefInfo;

final class TaxiOrderListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    TaxiOrderListItemClickListener(TaxiOrderListActivity taxiorderlistactivity)
    {
        super();
        activity = taxiorderlistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        BookBriefInfo bookbriefinfo = (BookBriefInfo)adapterview.getItemAtPosition(i);
        long orderId = bookbriefinfo.getOrderId();
        activity.taxiInfo.setOrderId(orderId);
        activity.taxiInfo.setOrderStatus(bookbriefinfo.getBookStatus());
        activity.taxiInfo.setMobile(bookbriefinfo.getMobile());
        activity.taxiInfo.setDriverMobile(bookbriefinfo.getDriverMobile());
        activity.taxiInfo.setDriverName(bookbriefinfo.getDriverName());
        activity.taxiInfo.setDriverLicense(bookbriefinfo.getDriverLicense());
        String createTime = bookbriefinfo.getCreateTime();
        switch (bookbriefinfo.getBookStatus())
        {
        case 0:
        default:
            return;

        case 1:
            activity.openOrderDetail(bookbriefinfo);
            return;

        case 2:
            activity.openOrderDetail(bookbriefinfo);
            return;

        case 3:
            activity.openCallTaxiAnimation(activity.taxiInfo);
            return;

        case 4:
            activity.openDriverOrder(activity.taxiInfo, createTime);
            return;

        case 5:
            activity.openOrderDetail(bookbriefinfo);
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
