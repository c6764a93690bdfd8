package com.g.a.a.model.param;

/**
 * Empty result holder.
 */
public final class EmptyResult {
   
}
