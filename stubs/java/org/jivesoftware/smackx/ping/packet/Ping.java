// Stand-in for the XEP-0199 ping IQ of later Smack releases (smackx.ping), which Smack 3.2.1
// lacks. Written from the app's push client, which sends it and waits for the server's result IQ.
package org.jivesoftware.smackx.ping.packet;

import org.jivesoftware.smack.packet.IQ;

public class Ping extends IQ {

    public Ping() {
    }

    @Override
    public String getChildElementXML() {
        return "<ping xmlns='urn:xmpp:ping' />";
    }
}
