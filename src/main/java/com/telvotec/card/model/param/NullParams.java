package com.g.a.a.model.param;

/**
 * This class represents zero-size structure.
 */
public final class NullParams {
}
