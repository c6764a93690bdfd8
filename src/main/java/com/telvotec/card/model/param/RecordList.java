package com.telvotec.card.model.param;

import java.util.ArrayList;

/**
 * Holds an items ArrayList and a limit that is set to 0 by default.
 */
public final class RecordList {
    /**
     * Items.
     */
    public ArrayList items;

    /**
     * Limit.
     */
    public int limit;

    /**
     * Default constructor.
     */
    public RecordList() {
        // items is never null after construction. limit stays 0 until the caller sets it, as
        // readAbility does with 16.
        items = new ArrayList();
        limit = 0;
    }
}
