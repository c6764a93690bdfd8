/*
 * Pairs a public count starting at zero with an empty untyped list.
 */
package com.telvotec.card.operation;

import java.util.ArrayList;

public final class Holder {
    public int count = 0;
    public ArrayList items = new ArrayList();

}
