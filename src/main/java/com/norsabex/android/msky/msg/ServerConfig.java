/*
 * Holds the string that connectToServer passes to login as the XMPP resource.
 */
package com.norsabex.android.msky.msg;

final class ServerConfig
{
    public static String serverHost = "im.pushserver.example";
}
