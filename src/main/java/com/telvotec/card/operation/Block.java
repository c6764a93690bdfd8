/*
 * Holds eight Slot records, Flags, a Trailer and a counter; every slot is created up front.
 */
package com.telvotec.card.operation;

public final class Block {
    public Slot[] slots = new Slot[8];
    public Flags flags = new Flags();
    public Trailer trailer = new Trailer();
    public long counter;

    public Block() {
        for (int i = 0; i < 8; i++) this.slots[i] = new Slot();
        this.counter = 0;
    }

}
