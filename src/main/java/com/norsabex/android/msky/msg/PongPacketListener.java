package com.norsabex.android.msky.msg;

final class PongPacketListener implements org.b.a.n
{
    PongPacketListener( XmppPushConnection owner )
    {
        this.owner = owner;
    }
    
    final XmppPushConnection owner;
    
    
    @Override
    public final void a( org.b.a.d.j packet )
    {
        if ( packet != null)
        {
            owner.connectionSuccess(packet.g());
        }
    }
}
