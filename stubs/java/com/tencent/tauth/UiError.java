package com.tencent.tauth;

/**
 * Stand-in for the QQ Connect open SDK (not served by any registry): a failed sign-in. The
 * stand-in never fails, and the app reads nothing from it.
 */
public class UiError {
}
