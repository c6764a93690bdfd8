package com.norsabex.android.msky.activity.main;

import cn.hx.msky.mob.p1.s2c.data.S2cNorsabexIndex;

final class NorsabexIndexTypeToken extends com.google.gson.c.a_2<S2cNorsabexIndex>
{

	final MainMessageHandler handler;
	NorsabexIndexTypeToken(MainMessageHandler handler)
	{
		this.handler = handler;
	}

}
