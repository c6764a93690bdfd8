// Stand-in for the XEP-0184 "received" extension of later Smack releases (smackx.receipts), which
// Smack 3.2.1 lacks. Written from the app's push client, which registers its provider.
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

public class DeliveryReceipt implements PacketExtension {

    public static final String NAMESPACE = "urn:xmpp:receipts";
    public static final String ELEMENT = "received";

    private final String id;

    public DeliveryReceipt(String id) {
        this.id = id;
    }

    /** The id of the message this receipt acknowledges. */
    public String getId() {
        return id;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public String toXML() {
        return "<" + ELEMENT + " xmlns='" + NAMESPACE + "' id='" + id + "'/>";
    }

    public static class Provider implements PacketExtensionProvider {
        @Override
        public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
            return new DeliveryReceipt(parser.getAttributeValue(null, "id"));
        }
    }
}
