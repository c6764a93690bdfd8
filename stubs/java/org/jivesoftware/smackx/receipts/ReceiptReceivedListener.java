// Stand-in for the XEP-0184 receipt listener of later Smack releases (smackx.receipts), which
// Smack 3.2.1 lacks. Implemented by the app's push client.
package org.jivesoftware.smackx.receipts;

public interface ReceiptReceivedListener {

    void onReceiptReceived(String fromJid, String toJid, String receiptId);
}
