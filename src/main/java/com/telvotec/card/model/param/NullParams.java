package com.telvotec.card.model.param;

/**
 * This class represents zero-size structure.
 */
public final class NullParams {
}
