// Stand-in for the XEP-0199 ping IQ provider of later Smack releases (smackx.ping), which Smack
// 3.2.1 lacks. Registered by the app's push client for <ping xmlns='urn:xmpp:ping'/>.
package org.jivesoftware.smackx.ping.provider;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.xmlpull.v1.XmlPullParser;

public class PingProvider implements IQProvider {

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        // The element carries nothing; Smack fills in id, type, to and from.
        return new Ping();
    }
}
