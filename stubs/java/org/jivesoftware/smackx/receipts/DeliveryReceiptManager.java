// Stand-in for the XEP-0184 receipt manager of later Smack releases (smackx.receipts), which
// Smack 3.2.1 lacks. Written from the app's push client: one manager per connection, automatic
// receipts for messages that ask for one, and listeners told of receipts that arrive.
package org.jivesoftware.smackx.receipts;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class DeliveryReceiptManager implements PacketListener {

    private static final Map<Connection, DeliveryReceiptManager> instances =
            new WeakHashMap<Connection, DeliveryReceiptManager>();

    private final Connection connection;
    private final Set<ReceiptReceivedListener> listeners =
            new CopyOnWriteArraySet<ReceiptReceivedListener>();
    private volatile boolean autoReceipts;

    private DeliveryReceiptManager(Connection connection) {
        this.connection = connection;
        connection.addPacketListener(this, new PacketExtensionFilter(DeliveryReceipt.NAMESPACE));
    }

    public static synchronized DeliveryReceiptManager getInstanceFor(Connection connection) {
        DeliveryReceiptManager manager = instances.get(connection);
        if (manager == null) {
            manager = new DeliveryReceiptManager(connection);
            instances.put(connection, manager);
        }
        return manager;
    }

    public void enableAutoReceipts() {
        autoReceipts = true;
    }

    public void addReceiptReceivedListener(ReceiptReceivedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void processPacket(Packet packet) {
        DeliveryReceipt receipt = (DeliveryReceipt) packet.getExtension(DeliveryReceipt.ELEMENT,
                DeliveryReceipt.NAMESPACE);
        if (receipt != null) {
            for (ReceiptReceivedListener listener : listeners) {
                listener.onReceiptReceived(packet.getFrom(), packet.getTo(), receipt.getId());
            }
        }
        if (autoReceipts && packet.getExtension(DeliveryReceiptRequest.ELEMENT,
                DeliveryReceipt.NAMESPACE) != null) {
            Message ack = new Message(packet.getFrom(), Message.Type.normal);
            ack.addExtension(new DeliveryReceipt(packet.getPacketID()));
            connection.sendPacket(ack);
        }
    }
}
