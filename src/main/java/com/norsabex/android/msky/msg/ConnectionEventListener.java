package com.norsabex.android.msky.msg;

import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;

final class ConnectionEventListener implements ReceiptReceivedListener
{
    ConnectionEventListener( XmppPushConnection owner )
    {
        this.owner = owner;
    }
    
    final XmppPushConnection owner;
    
    // The app does nothing with receipts for the messages it sends.
    @Override
    public final void onReceiptReceived( String fromJid, String toJid, String receiptId )
    {
    }
      
}
