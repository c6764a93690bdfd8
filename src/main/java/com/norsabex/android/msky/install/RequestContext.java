/*
 * Holds what a caller gives InstallController for one request: the id that replies must match, the
 * message handleFailure falls back to, the token for the query request, and the Handler that
 * receives the result.
 */
package com.norsabex.android.msky.install;

import android.os.Handler;

/**请求上下文信息**/
public final class RequestContext {
    private String token;
    private Handler handler;
    private int requestId = 0;

    private String defaultMessage;

    public RequestContext(int requestId, String defaultMessage, String token, Handler handler) {

        this.requestId = requestId;
        this.defaultMessage = defaultMessage;
        this.handler = handler;

        // A null token is stored as an empty string.
        if (token == null)
            this.token = "";
        else
            this.token = token;

    }

    public final Handler getHandler() {
        return handler;
    }

    public final String getToken() {
        return token;
    }

    public final int getRequestId() {
        return requestId;
    }

    public final String getDefaultMessage() {
        return defaultMessage;
    }

}
