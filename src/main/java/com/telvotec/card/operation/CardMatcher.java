/*
 * Abstract test over a raw byte buffer; ParserDispatcher reads type after a match.
 */
package com.telvotec.card.operation;

import java.util.ArrayList;

public abstract class CardMatcher {
    public byte[] pattern;
    public ArrayList firstList;
    public ArrayList secondList;
    public int type;

    public abstract boolean matches(byte[] data);
}
