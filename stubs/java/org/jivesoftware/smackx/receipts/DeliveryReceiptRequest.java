// Stand-in for the XEP-0184 "request" extension of later Smack releases (smackx.receipts), which
// Smack 3.2.1 lacks. Written from the app's push client, which registers its provider.
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

public class DeliveryReceiptRequest implements PacketExtension {

    public static final String ELEMENT = "request";

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return DeliveryReceipt.NAMESPACE;
    }

    @Override
    public String toXML() {
        return "<" + ELEMENT + " xmlns='" + DeliveryReceipt.NAMESPACE + "'/>";
    }

    public static class Provider implements PacketExtensionProvider {
        @Override
        public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
            return new DeliveryReceiptRequest();
        }
    }
}
