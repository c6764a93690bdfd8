/*
 * Handles results for the radar screen by request id. Request 0 opens the flight detail. Request 1
 * reports whether an exchange code was already applied: if so it records the RadarP preference and
 * loads radar data for the activity's city, otherwise it shows the code entry dialog, whose
 * buttons the activity handles. Request 2 reports the check of an entered code: success closes the
 * dialog and loads radar data, and failure shows the server's description.
 */
package com.norsabex.android.msky.activity.airport;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cIfhaveexchangecode;
import cn.hx.msky.mob.p1.s2c.data.S2cVerifyexchangecode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;

/**
 * 雷达数据Handler
 */
/*package*/final class RadarMapHandler extends Handler {
	RadarMapActivity activity;
	RadarMapHandler(RadarMapActivity activity){
		this.activity=activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		int requestId = bundle.getInt("requestid");
		switch (msg.what) {
		case 1:
			if(requestId == 0){
				RadarMapActivity.openFlightDetail(activity, bundle);
			}else if(requestId == 1){
				S2cIfhaveexchangecode iex =  (S2cIfhaveexchangecode) bundle.getSerializable("data");
				if(iex.getHavecode() == 1){
					//已经申请口令
					PreferenceData.putMQBoolean(activity.getApplicationContext(), "RadarP", true);
					RadarMapActivity.loadRadarData(activity, activity.getCityCode(), activity.getHandler());
				} else {
					//未申请口令
					//弹出输入口令的输入框
					if(!activity.isFinishing()){
						View  dialogContent=	View.inflate(activity, R.layout.radar_dialog, null);
						activity.dlg = new Dialog(activity,R.style.popup_dialog);
						activity.dlg.setContentView(dialogContent);
						dialogContent.findViewById(R.id.btn_dialog_next).setOnClickListener(activity);
						dialogContent.findViewById(R.id.btn_dialog_cancel).setOnClickListener(activity);
						// The input field is kept on the activity along with dlg, and its hint
						// asks for the exchange code.
						activity.verifyCodeInput = (EditText)dialogContent.findViewById(R.id.et_radar_exchange_code);
						activity.verifyCodeInput.setHint("请输入兑换码");
						activity.dlg.show();
					}
				}
					
			}else if(requestId == 2){
				//上传口令
				S2cVerifyexchangecode vec = (S2cVerifyexchangecode) bundle.getSerializable("data");
				if(vec.getIsSuccess() == 1){
					//上传成功，查雷达数据
					if(activity.dlg!=null && activity.dlg.isShowing()){
						activity.dlg.dismiss();
					}
					RadarMapActivity.loadRadarData(activity, activity.getCityCode(), activity.getHandler());
				} else {
					Toast.makeText(activity.getApplicationContext(), vec.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Code 3 calls onReady whatever the request id.
		case 3:
			activity.onReady();
			break;
		default:
			
			break;
			
			
		}
	}	
}
