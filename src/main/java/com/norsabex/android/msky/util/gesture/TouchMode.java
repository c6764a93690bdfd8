/*
 * Gesture states MosaicTouchListener switches between: drawing a stroke, pinch-zooming, or
 * neither.
 */
package com.norsabex.android.msky.util.gesture;

enum TouchMode
{
    DRAW, PINCHZOOM, UNDEFINED;
}
