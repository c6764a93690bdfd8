package com.norsabex.android.msky.msg;

import android.text.TextUtils;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.prefs.PushMessageHandler;

import org.b.a.i.t;

final class MessagePacketListener implements org.b.a.n
{
    MessagePacketListener( XmppPushConnection owner )
    {
        this.owner = owner;
    }
    final XmppPushConnection owner;
    
    
    @Override
    public final void a( org.b.a.d.j packet )
    {
        try
        {
            owner.wakeLock.acquire();
            org.b.a.d.f message = ( org.b.a.d.f ) packet;
            String msg = t.b(packet.i());
            if ((message.a() != null) && msg.startsWith("pushadmin")) {
            	if (PreferenceData.getSysConfigBoolean(owner.service, "parcflag",true)) {
            		// acknowledge the message back to the sender
            		org.b.a.d.f ack = new org.b.a.d.f();
            		ack.h(message.h());
            		ack.g(message.i());
            		ack.f("ack_c_".concat(message.g()));
            		ack.c("success:");
            		owner.sendPacket(ack);
				}
            	
            	if (!TextUtils.isEmpty(message.a()))
    			{
    				PushMessageHandler.handleUmeMessage(message,owner.service);
    			}
			}
            
        }
        finally
        {
            owner.wakeLock.release();
        }
    }
    
}
