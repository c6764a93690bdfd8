/*
 * Describes the query InstallController sends: operation, version, mode, the class name of the
 * expected reply data, and a Bundle of parameters. Constructors that take a C2sParamInf store it
 * under rparams, the key requestInstall also uses; the others start with an empty Bundle.
 */
package com.norsabex.android.msky.install;

import android.os.Bundle;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**请求参数信息**/
public final class RequestParams {
    private String operation;
    private String version;
    private int mode;
    private Bundle params;
    private String dataClass;

    /**
     * Leaves dataClass null.
     */
    public RequestParams(String operation, String version, int mode) {
        this.operation = operation;
        this.version = version;
        this.mode = mode;
        this.params = new Bundle();
    }

    /**
     * dataClass is empty; a null params leaves the Bundle empty.
     */
    public RequestParams(String operation, String version, C2sParamInf params, int mode) {
        this.operation = operation;
        this.version = version;
        this.mode = mode;
        this.dataClass = "";
        Bundle dataBundle = new Bundle();
        if(params != null)
        	dataBundle.putSerializable("rparams", params);
        this.params = dataBundle;
    }

    /**
     * Mode defaults to 3, the mode requestInstall also uses; a null params leaves the Bundle
     * empty.
     */
    public RequestParams(String operation, String version, C2sParamInf params, String dataClass) {
        this.operation = operation;
        this.version = version;
        this.mode = 3;
        this.dataClass = dataClass;
        Bundle dataBundle = new Bundle();
        if(params != null)
        	dataBundle.putSerializable("rparams", params);
        this.params = dataBundle;
    }

    /**
     * Mode 3 with an empty payload.
     */
    public RequestParams(String operation, String version, String dataClass) {
        this.operation = operation;
        this.version = version;
        this.mode = 3;
        this.dataClass = dataClass;
        this.params = new Bundle();
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getOperation() {
        return this.operation;
    }

    public final String getVersion() {
        return this.version;
    }

    /**
     * Returns the stored Bundle itself, so changes the caller makes carry into the request.
     */
    public final Bundle getParams() {
        return this.params;
    }

    public final String getDataClass() {
        return this.dataClass;
    }

}
