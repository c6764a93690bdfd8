package com.norsabex.android.msky.activity.taxi;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

final class TaxiOrderListParams
    implements C2sParamInf
{

    TaxiOrderListParams(TaxiOrderListActivity taxiOrderListActivity)
    {
        super();
        activity = taxiOrderListActivity;
    }

    // transient: Gson serializes this param into the request body and must not walk the activity.
    transient final TaxiOrderListActivity activity;
}
