package com.telvotec.card.model.param;

/**
 * Empty result holder.
 */
public final class EmptyResult {
   
}
