/*
 * Receives every IQ stanza on the connection and treats any of them as the pong, which clears the
 * pending ping and its timeout alarm.
 */
package com.norsabex.android.msky.msg;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

final class PongPacketListener implements PacketListener
{
    PongPacketListener( XmppPushConnection owner )
    {
        this.owner = owner;
    }
    
    final XmppPushConnection owner;
    
    
    @Override
    public final void processPacket( Packet packet )
    {
        if ( packet != null)
        {
            owner.connectionSuccess(packet.getPacketID());
        }
    }
}
