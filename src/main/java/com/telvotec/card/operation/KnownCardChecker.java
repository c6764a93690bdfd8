/*
 * Recognizes one card type from raw bytes: matches returns true when a fixed two-byte pattern
 * appears in the data, or otherwise when ApduCommand.contains finds any byte string stored in
 * secondList. The constructor also sets type 16 and fills firstList with two Holder entries, the
 * first given a count and the second an eight-byte item list.
 */
package com.telvotec.card.operation;

import java.util.ArrayList;

final class KnownCardChecker extends CardMatcher {
    public KnownCardChecker() {
        type = 16;
        pattern = new byte[]{(byte) -122, 96};
        secondList = new ArrayList();

        secondList.add(new byte[]{59, 109, 0, 0, 0, -127, 77, 34, 8, -122, 96, 18, 34, 38, 32, 0, 1});
        secondList.add(new byte[]{59, 109, 0, 0, 0, -127, 77, 34, 8, -122, 96, 34, 34, 39, -128, 0, 1});
        secondList.add(new byte[]{59, 109, 0, 0, 0, -127, 77, 34, 8, -122, 96, 35, 51, 56, 0, 0, 1});

        firstList = new ArrayList();

        Holder holder = new Holder();
        holder.count = 16128;
        firstList.add(holder);

        holder = new Holder();
        holder.items.add((byte) -96);
        holder.items.add((byte) 0);
        holder.items.add((byte) 0);
        holder.items.add((byte) 0);
        holder.items.add((byte) 3);
        holder.items.add((byte) 69);
        holder.items.add((byte) 73);
        holder.items.add((byte) 68);

        firstList.add(holder);
    }

    @Override
    public final boolean matches(byte[] data) {
        int i;
        boolean found = false;
        // Look for the two-byte pattern first, then fall back to the known byte strings.
        for (i = 0; i < data.length - 3; i++) {
            if (data[i] == pattern[0] && data[i + 1] == pattern[1]) {
                break;
            }
        }
        // The pattern scan only tries start positions below data.length - 3. Data shorter than
        // four bytes therefore skips the scan and goes straight to the stored strings, which are
        // tried in list order until the first hit.
        if (i >= data.length - 3) {
            i = 0;
            while (i < secondList.size()) {
                if (!ApduCommand.contains((byte[]) secondList.get(i), data)) {
                    i++;
                } else {
                    found = true;
                    break;
                }
            }
        } else {
            found = true;
        }
        return found;
    }
}
