/*
 * Runs a server query for a caller, first registering the device when no client id is stored, and
 * reports the outcome to the Handler in RequestContext. Each start method stores RequestParams and
 * RequestContext and picks the reply handler (SilentResponseHandler, ResultHandler or
 * QueryResultHandler). It then either calls startQuery directly or calls requestInstall, whose
 * reply in InstallHandler saves the registration and then calls startQuery. inProgress is the
 * shared gate: the start paths set it, and sendResult or sendResponse deliver one message to the
 * caller and clear it, so later replies for that run are dropped. A new start call overwrites the
 * fields of any run still pending.
 */
package com.norsabex.android.msky.install;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sInstall;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.net.NetRequest;
import com.norsabex.android.msky.util.StringUtils;

import common.ui.dialog.alert.fragment.MessageDialogs;

/**网络请求信息发送控制**/
public final class InstallController {
    /**
     * Query request, built on the first startQuery from that call's RequestParams and token, and
     * reused by every later query on this controller, which passes only the new params bundle.
     */
    private NetRequest networkRequest;
    /**
     * Registration request, likewise built once in requestInstall and reused.
     */
    private NetRequest installRequest = null;
    /**
     * Receives the query reply; each start method sets it to the handler that matches how results
     * are reported.
     */
    private Handler responseHandler;
    /**
     * Receives the registration reply.
     */
    public Handler installHandler = new InstallHandler(this);
    /**
     * Given to the error dialog; any message it receives reports what 2 with arg1 1 to the caller.
     */
    private Handler retryHandler = new RetryHandler(this);
    RequestContext requestContext;
    private RequestParams requestParams;
    Context appContext;
    /**
     * True from the start of a run until a result is sent; the reply handlers and showErrorDialog
     * act only while it is true.
     */
    boolean inProgress = false;
    /**
     * Set by startInForeground; makes sendResult and sendResponse dismiss the progress dialog.
     */
    boolean showLoading;

    /**
     * Keeps the application context, falling back to AppState's when the given context is null; if
     * both are null, appContext stays null.
     */
    public InstallController(Context context) {
        if(context!=null){
        	this.appContext =  context.getApplicationContext();
        }else if(AppState.appContext!=null){
        	this.appContext = AppState.appContext.getApplicationContext();
        }
    }

    /**
     * Sends a bare result to the caller, where the handlers here use what 2 on failure and
     * checkNetwork uses 3; the Bundle holds requestid and arg1 carries changeVar. Because it acts
     * only while inProgress and clears it afterwards, a second call for the same run does nothing.
     */
    void sendResult(int what, int requestId, int changeVar) {
        if (inProgress) {
            if (showLoading)
                SysProgress.dismiss();
            // The caller's handler may be null; the flag is still cleared so the run ends.
            Handler h = requestContext.getHandler();
            if (h != null) {
                Message msg = h.obtainMessage(what);
                Bundle dataBundle = new Bundle();
                dataBundle.putInt("requestid", requestId);
                msg.setData(dataBundle);
                msg.arg1 = changeVar;
                msg.sendToTarget();
            }
            inProgress=false;
        }
    }

    /**
     * Delivers a successful reply as what 1, adding requestid to the given bundle itself, so the
     * caller reads the server fields and the id from one Bundle.
     */
    void sendResponse(int requestId, Bundle responseData) {
        if (inProgress) {
            if (showLoading)
                SysProgress.dismiss();
            Handler h = requestContext.getHandler();
            if (h != null) {
                Message msg = h.obtainMessage(1);
                responseData.putInt("requestid", requestId);
                msg.setData(responseData);
                msg.sendToTarget();
            }
            inProgress=false;
            System.gc();
        }
    }

    /**
     * Acts only during a run; AppState.appContext must be a FragmentActivity here, or the cast
     * throws ClassCastException.
     */
    void showErrorDialog(String title, String message) {
        if (inProgress)
            MessageDialogs.show((FragmentActivity)AppState.appContext, title, message, retryHandler);
    }

    /**
     * Marks the run active before the network check so that checkNetwork's what 3 result is not
     * dropped by sendResult; with null requestParams nothing is sent.
     */
    final void startQuery() {
        inProgress = true;
        if (!checkNetwork()) {
            SysProgress.dismiss();
            return;
        }
        if (networkRequest == null && requestParams != null) {
            networkRequest = new NetRequest(requestParams.getOperation(), requestParams.getVersion(), requestParams.getMode(), requestContext.getToken(),
            		requestParams.getDataClass());
        }
        if(requestParams != null)
        	networkRequest.execute(requestParams.getParams(), responseHandler, requestContext.getRequestId());
    }

    /**
     * Chooses how to report a failed reply from its pmessage. A non-empty pmessage opens the retry
     * dialog and returns. With no bundle or no pmessage, the RequestContext default is used: an
     * empty default sends what 2 with arg1 0; otherwise it is shown as a toast and no result goes
     * to the caller. An empty pmessage skips the dialog and reaches sendResult(2) directly.
     */
    final void handleFailure(Bundle data) {
        String errMessage = null;
        if (data != null)
            errMessage = data.getString("pmessage");
        if (errMessage == null){
        	errMessage = requestContext.getDefaultMessage();
        } else if (!TextUtils.isEmpty(errMessage)) {
            showErrorDialog(null, errMessage);
            SysProgress.dismiss();
            return;
        }
        if (TextUtils.isEmpty(errMessage))
        	sendResult(2, requestContext.getRequestId(), 0);
        else {
            SysProgress.dismiss();
            Toast.makeText(appContext, errMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With no connection, reports what 3 if a context is set, shows a toast, dismisses the
     * progress dialog and returns false so the caller stops.
     */
    private boolean checkNetwork() {
		// network type 2: no connection available
		if (StringUtils.getNetworkType(appContext) == 2) {
			if (requestContext != null) {
				sendResult(3, requestContext.getRequestId(), 0);
			}
			Toast.makeText(appContext, appContext.getString(R.string.network_disconnect), Toast.LENGTH_SHORT).show();
			SysProgress.dismiss();
			return false;
		}
        return true;
    }
    /**
     * Registers the device, then installHandler continues with the query. inProgress is set before
     * the network check, as in startQuery, so the what 3 result reaches the caller; it is set
     * again after execute, so the failure paths of an early reply still report.
     */
    public final void requestInstall() {
    	Log.e("devlog", "request_install");
        inProgress = true;
        if (!checkNetwork()) {
        	return;
        }
        // Collects the device model, screen size, device id, API level, stored login state and
        // uuid into the registration payload.
        Bundle requestData = new Bundle();
        C2sInstall  c2sInstall= new C2sInstall();
    	if(Build.MODEL != null){
    		c2sInstall.setRmobtype(Build.MODEL);//型号
    	}
    	c2sInstall.setRscreen(AppState.screenWidth+"");//宽度
    	c2sInstall.setScreenHeight(AppState.screenHeight+"");//高度
    	c2sInstall.setRimei(AppState.deviceId);//imei
    	c2sInstall.setOstype(Build.VERSION.SDK_INT+"");//android api
    	c2sInstall.setRcid(AppState.loginState);//客户端id
    	DbManager db = DbManager.getInstance(appContext);
    	c2sInstall.setRcuuid(db.getUuid());//客户端uuid
    	
    	// Stored under rparams, the same key RequestParams uses for query payloads.
    	requestData.putSerializable("rparams", c2sInstall);
        if (installRequest == null) {
        	// The service message is built from screen width, device id, API level and login
        	// state; since the request is cached, later registrations keep the values from the
        	// first.
        	installRequest = new NetRequest("query", "1000000", 3, "cn.hx.msky.mob.p1.s2c.data.S2cInstall",
    				StringUtils.buildServiceMessage(1, appContext.getApplicationContext(),new String[]{ AppState.screenWidth+"", 
    						AppState.deviceId,Build.VERSION.SDK_INT+"",AppState.loginState+""}));
        }
        // Request id 0; InstallHandler does not check the id and reads only the reply.
        installRequest.execute(requestData, installHandler, 0);
        inProgress = true;
        
    }

    /**
     * Silent run: no progress dialog and no registration step, and only a successful reply reaches
     * the caller.
     */
    public final void start(RequestParams params, RequestContext context) {
        this.requestParams = params;
        this.requestContext = context;
        responseHandler = new SilentResponseHandler(this);

        startQuery();
    }

    /**
     * Shows the progress dialog, then registers first when no phone number is stored, loginState
     * is 0 or -1, or NEED_INSTALL is unset or true; otherwise it queries at once. ResultHandler
     * reports replies with dialogs and toasts.
     */
    public final void startInForeground(RequestParams params, RequestContext context, Activity activity) {
        this.requestParams = params;
        this.requestContext = context;
        showLoading = true;
        responseHandler = new ResultHandler(this);

        SysProgress.showProgressWithHandler(activity, null);
        if(StringUtils.isEmptyString(AppState.phoneNumber)
        		||AppState.loginState==0||
        		AppState.loginState==-1||
        		PreferenceData.getSysConfigBoolean(appContext, "NEED_INSTALL", true)){
        	//先请求安装信息接口，再请求相应查询数据
        	requestInstall();
        }else{
        	startQuery();
        }
    }

    /**
     * Same registration decision without a progress dialog; QueryResultHandler handles the reply.
     */
    public final void startInBackground(RequestParams params, RequestContext context) {
        this.requestParams = params;
        this.requestContext = context;
        responseHandler = new QueryResultHandler(this);
        
        if(StringUtils.isEmptyString(AppState.phoneNumber)||AppState.loginState==0||
        		AppState.loginState==-1||
        		PreferenceData.getSysConfigBoolean(appContext, "NEED_INSTALL", true)){
        	//先请求安装信息接口，再请求相应查询数据
        	requestInstall();
        }else{
        	startQuery();
        }
    }

    /**
     * Same registration decision without a progress dialog, with replies handled by ResultHandler.
     */
    public final void startDefault(RequestParams params, RequestContext context) {
        this.requestParams = params;
        this.requestContext = context;
        responseHandler = new ResultHandler(this);
        
        if(StringUtils.isEmptyString(AppState.phoneNumber)||AppState.loginState==0||
        		AppState.loginState==-1||
        		PreferenceData.getSysConfigBoolean(appContext, "NEED_INSTALL", true)){
        	//先请求安装信息接口，再请求相应查询数据
        	requestInstall();
        }else{
        	startQuery();
        }
    }

}
