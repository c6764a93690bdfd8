/*
 * Turns an XMPP push message with a JSON body into a stored, notified message. The body's fields
 * are copied into an S2cGetMsgSub with the next id and status 0. Unless the type is 0x55, that
 * object is serialized, saved through DbManager and shown as a notification.
 */
package com.norsabex.android.msky.util.prefs;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import cn.hx.msky.mob.p1.s2c.data.S2cGetMsgSub;

import com.norsabex.android.msky.bean.NorsabexMessageBean;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.parser.ResponseParser;
import com.norsabex.android.msky.util.SystemUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.jivesoftware.smack.packet.Message;

public final class PushMessageHandler {
	
	private static int messageCounter = 0;
	
	public static void handleUmeMessage(Message p, Context context) {
		//处理服务器发过来的push消息
		
		NorsabexMessageBean messageBean = ResponseParser.gson.fromJson(p.getBody(),NorsabexMessageBean.class);
		Log.e("devuser", "handleMessage4UME111");
		
	
		S2cGetMsgSub s2cGetMsgSub = new S2cGetMsgSub();
		
		DbManager.getInstance(context);
		// The id is the stored count plus one; for example, 7 stored messages give id 8. The same
		// id is passed as both the first and the last argument of saveBoardingPassData.
		s2cGetMsgSub.setPmsgid(DbManager.getStoredCount()+1);
		
		s2cGetMsgSub.setPcreatetime(SystemClock.currentThreadTimeMillis());
		s2cGetMsgSub.setPmsgstatus(0);
		s2cGetMsgSub.setPmsgcont(messageBean.getContent());
		s2cGetMsgSub.setPmsgproperty(messageBean.getProperty());
		s2cGetMsgSub.setPsummary(messageBean.getSummary());
		s2cGetMsgSub.setPmsgtitle(messageBean.getTitle());
		s2cGetMsgSub.setPmsgtype(messageBean.getType());
		// This overwrites the thread CPU time set above, so the saved create time is wall-clock
		// epoch milliseconds.
		s2cGetMsgSub.setPcreatetime(System.currentTimeMillis());
		
		ByteArrayOutputStream memoryOutput = new ByteArrayOutputStream();
		Log.e("devuser", "handleMessage4UME222 :" +s2cGetMsgSub.getPmsgtype());
		if(s2cGetMsgSub.getPmsgtype() != 0x55) {
			Log.e("devuser", "handleMessage4UME aaaaaa");
			try {
				ObjectOutputStream output = new ObjectOutputStream(memoryOutput);
				output.writeObject(s2cGetMsgSub);
			}catch(IOException e) {
			}
		
			DbManager.getInstance(context);
			DbManager.saveBoardingPassData(s2cGetMsgSub.getPmsgid(), s2cGetMsgSub.getPcreatetime(), 
						s2cGetMsgSub.getPmsgstatus(), memoryOutput.toByteArray(), s2cGetMsgSub.getPmsgid());
		
			// The static counter is post-incremented, so the first notification gets 0 and the
			// next gets 1.
			SystemUtils.showNotification(context,s2cGetMsgSub,messageCounter++);
		}
	}
}
