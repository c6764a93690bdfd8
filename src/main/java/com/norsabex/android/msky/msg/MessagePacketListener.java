/*
 * Handles incoming message stanzas on the push connection. While it works it holds the owner's
 * wake lock. It accepts only messages with a body sent by the pushadmin account on the
 * connection's own service domain. It acknowledges them when the parcflag preference is on, and it
 * hands non-empty bodies to PushMessageHandler.
 */
package com.norsabex.android.msky.msg;

import android.text.TextUtils;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.prefs.PushMessageHandler;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

final class MessagePacketListener implements PacketListener
{
    MessagePacketListener( XmppPushConnection owner )
    {
        this.owner = owner;
    }
    final XmppPushConnection owner;
    
    
    @Override
    public final void processPacket( Packet packet )
    {
        try
        {
            // Keeps the CPU awake while the message is handled; the finally block releases the
            // lock even if handling throws.
            owner.wakeLock.acquire();
            // The cast holds because connectToServer registers this listener with a Message type
            // filter.
            Message message = ( Message ) packet;
            String msg = StringUtils.parseName(packet.getFrom());
            // only the push server's own admin account, on the domain this connection serves
            if ((message.getBody() != null) && "pushadmin".equals(msg)
                    && owner.xmppConnection.getServiceName().equals(StringUtils.parseServer(packet.getFrom()))) {
            	// MainActivity stores parcflag in the MQ preferences
            	if (PreferenceData.getMQBoolean(owner.service, "parcflag",true)) {
            		// acknowledge the message back to the sender
            		Message ack = new Message();
            		ack.setFrom(message.getTo());
            		ack.setTo(message.getFrom());
            		// The ack ID is the received packet ID with ack_c_ in front, so ID abc becomes
            		// ack_c_abc.
            		ack.setPacketID("ack_c_".concat(message.getPacketID()));
            		ack.setBody("success:");
            		owner.sendPacket(ack);
				}
            	
            	// The body is already known to be non-null here; isEmpty also skips an empty body.
            	if (!TextUtils.isEmpty(message.getBody()))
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
