package com.g.a.a.model;

/**
 * Flag holder, class to return boolean parameter
 */
public final class FlagHolder {
    /**
     * Flag.
     */
    public boolean flag;
}
