package com.telvotec.card.model;

/**
 * Flag holder, class to return boolean parameter
 */
public final class FlagHolder {
    /**
     * Flag.
     */
    public boolean flag;
}
