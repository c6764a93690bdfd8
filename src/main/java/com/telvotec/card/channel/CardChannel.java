package com.telvotec.card.channel;

import com.telvotec.card.model.ByteHolder;

/**
 * This class provides a common abstract channel.
 */
public abstract class CardChannel {
	/**
	 * Object that owns this instance.
	 */
	private Object owner = 0;
	public byte[] buffer = null;
    /**
     * The long return is a code; response bytes come back through the ByteHolder arguments rather
     * than the return value.
     */
    public CardChannel(Object owner) {
        this.owner = owner;
    }
    public abstract long getFlags();
    public abstract long getCapabilities();
    public abstract long getStatus();
    public abstract long exchange(byte[] capdu, ByteHolder rapdu, ByteHolder binfo);
}
