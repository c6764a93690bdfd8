package com.tencent.open;

/**
 * Stand-in for the QQ Connect open SDK (not served by any registry): the failures an API call
 * can report.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    public static class HttpStatusException extends Exception {

        public HttpStatusException(String message) {
            super(message);
        }
    }

    public static class NetworkUnavailableException extends Exception {

        public NetworkUnavailableException(String message) {
            super(message);
        }
    }
}
