package com.telvotec.card.model.param;

/**
 * Int result holder.
 */
public final class IntResult {
    /**
     * Count.
     */
    public int count;

    /**
     * Default constructor.
     */
    public IntResult() {
    	// Count starts at zero until a call fills it.
    	count = 0;
    }
}
