/*
 * Fixes S2cNorsabexIndex as the TypeToken argument, so getType() gives Gson that type when
 * MainMessageHandler saves the index reply.
 */
package com.norsabex.android.msky.activity.main;

import cn.hx.msky.mob.p1.s2c.data.S2cNorsabexIndex;

import com.google.gson.reflect.TypeToken;

final class NorsabexIndexTypeToken extends TypeToken<S2cNorsabexIndex>
{

	final MainMessageHandler handler;
	NorsabexIndexTypeToken(MainMessageHandler handler)
	{
		this.handler = handler;
	}

}
