package com.telvotec.card.operation;

import java.util.ArrayList;

/**
 * Matcher for the third card family (type 17, served by SmartCardCommands2). The bytes that
 * identify that family are not known, so it claims no card and such cards fall through to the
 * generic command set; the selection list is the same MF and eID application as the other
 * matchers.
 */
final class ThirdMatcher extends CardMatcher {
    public ThirdMatcher() {
        type = 17;
        firstList = new ArrayList();

        Holder holder = new Holder();
        holder.count = 0x3F00;
        firstList.add(holder);

        holder = new Holder();
        holder.items.add((byte) 0xA0);
        holder.items.add((byte) 0);
        holder.items.add((byte) 0);
        holder.items.add((byte) 0);
        holder.items.add((byte) 3);
        holder.items.add((byte) 0x45);
        holder.items.add((byte) 0x49);
        holder.items.add((byte) 0x44);
        firstList.add(holder);
    }

    @Override
    public final boolean matches(byte[] data) {
        return false;
    }
}
