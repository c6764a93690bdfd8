/*
 * Empty interface with no methods, usable only as a type.
 */
package com.norsabex.android.msky.view;

public interface Tag2 {
}
