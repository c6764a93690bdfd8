/*
 * Recognises a card from its ATR bytes. The constructor fills the inherited fields: type 4, a
 * two-byte pattern, two complete ATRs in secondList and two Holder entries in firstList. matches
 * reads only pattern and secondList. It succeeds on the pattern scan first, and only when that
 * scan fails does it test each stored ATR through ApduCommand.contains, stopping at the first hit.
 */
package com.telvotec.card.operation;

import java.util.ArrayList;

final class AtrMatcher extends CardMatcher {

    public AtrMatcher() {
        byte[] shortAtr = new byte[11];
        byte[] longAtr = new byte[15];

        this.type = 4;
        this.pattern = new byte[]{(byte)-122, (byte)-120};
        this.secondList = new ArrayList();
        shortAtr[0] = (byte)59;
        shortAtr[1] = (byte)103;
        shortAtr[2] = (byte)0;
        shortAtr[3] = (byte)0;
        shortAtr[4] = (byte)-48;
        shortAtr[5] = (byte)0;
        shortAtr[6] = (byte)48;
        shortAtr[7] = (byte)0;
        shortAtr[8] = (byte)0;
        shortAtr[9] = (byte)-1;
        shortAtr[10] = (byte)7;
        this.secondList.add(shortAtr);
        longAtr[0] = (byte)59;
        longAtr[1] = (byte)107;
        longAtr[2] = (byte)0;
        longAtr[3] = (byte)0;
        longAtr[4] = (byte)-1;
        // The pattern bytes sit at indexes 5 and 6 of this 15-byte ATR, so it already passes the
        // scan in matches without the list check.
        longAtr[5] = (byte)-122;
        longAtr[6] = (byte)-120;
        longAtr[7] = (byte)67;
        longAtr[8] = (byte)67;
        longAtr[9] = (byte)66;
        longAtr[10] = (byte)74;
        longAtr[11] = (byte)48;
        longAtr[12] = (byte)49;
        longAtr[13] = (byte)32;
        longAtr[14] = (byte)17;
        this.secondList.add(longAtr);
        this.firstList = new ArrayList();
        // firstList gets two Holder entries: one whose count is set from a char literal (16128),
        // and one whose items hold eight bytes.
        Holder holder = new Holder();
        holder.count = '\u3f00';
        this.firstList.add(holder);
        holder = new Holder();
        holder.items.add(Byte.valueOf((byte)-96));
        holder.items.add(Byte.valueOf((byte)0));
        holder.items.add(Byte.valueOf((byte)0));
        holder.items.add(Byte.valueOf((byte)0));
        holder.items.add(Byte.valueOf((byte)3));
        holder.items.add(Byte.valueOf((byte)69));
        holder.items.add(Byte.valueOf((byte)73));
        holder.items.add(Byte.valueOf((byte)68));
        this.firstList.add(holder);
    }

    @Override
    public final boolean matches(byte[] atr) {
        boolean matched = false;

        // Look for the two pattern bytes anywhere before the last three bytes
        int index;
        // The loop stops at the first index i below atr.length - 3 whose two bytes equal the
        // pattern, so at least two bytes follow a hit. For the 15-byte long ATR it stops at 5.
        for(index = 0; (index >= atr.length - 3 || atr[index] != this.pattern[0] || atr[index + 1] != this.pattern[1]) && index < atr.length - 3; ++index) {
            ;
        }

        // With no hit, index ends at atr.length - 3 or above. An ATR of three bytes or fewer exits
        // at once with index 0, so such input always goes to the list check.
        if(index >= atr.length - 3) {
            for(index = 0; index < this.secondList.size(); ++index) {
                if(ApduCommand.contains((byte[])this.secondList.get(index), atr)) {
                    matched = true;
                    break;
                }
            }
        } else {
            matched = true;
        }

        return matched;
    }
}
