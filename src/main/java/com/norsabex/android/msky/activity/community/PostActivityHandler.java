/*
 * Central handler for the messages that drive PostActivity. msg.what selects the branch, and the
 * bundle's "requestid" selects the request within it. Under what 1, ids 0 and 1 carry an
 * S2cAddTopic post result and id 2 carries a location list. What 3 calls onReady, and what 2 with
 * id 1 shows a retry toast. Every path dismisses the progress indicator, either before its own
 * return or in the final call after the switch.
 */
package com.norsabex.android.msky.activity.community;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cAddTopic;
import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;
import cn.hx.msky.mob.p1.s2c.data.S2cLocationInfoList;

import com.norsabex.android.msky.dialog.SysProgress;

import java.io.File;

/**
 * 消息集中处理
 */
final class PostActivityHandler extends Handler
{
    /** 外部activity */
    final PostActivity activity;

    PostActivityHandler(PostActivity activity)
    {
        this.activity = activity;
    }

    /*
     * （非 Javadoc）
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg)
    {
        Bundle data = msg.getData();
        // A missing "requestid" reads as 0, which is handled like a post result.
        int requestid = data.getInt("requestid");
        switch (msg.what)
        {
        case 1:
            switch (requestid)
            {
            case 0:
            case 1:
                // 获得消息数据
                S2cAddTopic skyAddInfo = (S2cAddTopic) data.getSerializable("data");
                // 为空，返回
                if (skyAddInfo == null)
                {
                    // 提示发帖失败了，稍后再试吧！
                    Toast.makeText(activity.getApplicationContext(),
                        "发帖失败了，稍后再试吧！", Toast.LENGTH_LONG).show();
                    SysProgress.dismiss();
                    return;
                }
                // A positive code counts as success: the activity returns RESULT_OK and finishes,
                // the image file at filePath is deleted, and the server's desc is shown. A code of
                // 0 or below only shows desc and leaves the activity open. For example, code 1
                // closes the screen, while code 0 keeps it.
                if (skyAddInfo.getCode() > 0)
                {
                    // 设置activity返回状态
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    // Any exception from deleting the file is swallowed, so the toast and the
                    // progress dismissal still run.
                    try
                    {
                        File file = new File(activity.filePath);
                        if (file.exists())
                        {
                            file.delete();
                        }
                    }
                    catch (Exception e)
                    {
                    }
                    // 弹出提示框
                    Toast.makeText(activity.getApplicationContext(), skyAddInfo.getDesc(), Toast.LENGTH_LONG).show();
                    SysProgress.dismiss();
                    return;
                }
                // 弹出提示框
                Toast.makeText(activity.getApplicationContext(), skyAddInfo.getDesc(), Toast.LENGTH_LONG).show();
                SysProgress.dismiss();
                return;
            case 2:
                // 获取地址信息
                activity.locationInfoList = (S2cLocationInfoList) data.getSerializable("data");
                // 没有地址信息时不处理
                if (activity.locationInfoList == null || activity.locationInfoList.getLocationInfos() == null
                    || activity.locationInfoList.getLocationInfos().size() <= 0)
                {
                    // With no location, locationView keeps its current text and control goes on to
                    // the final dismiss after the switch.
                    break;
                }
                // 获取第一个地址信息
                S2cBaiduMapData baiduInfo = activity.locationInfoList.getLocationInfos().get(0);
                // 设置地址信息
                activity.locationView.setText(baiduInfo.getAddress());
            // Case 2 falls through into default after setting the address; default only breaks, so
            // the effect is the same as a break.
            default:
                break;
            }
            break;
        case 3:
            activity.onReady();
            break;
        case 2:
            switch (requestid)
            {
            case 1:
                // 提示
                Toast.makeText(activity.getApplicationContext(), "请稍后重试！", Toast.LENGTH_LONG).show();
                break;
            }
            break;
        default:
            break;
        }
        // 进度条消失
        SysProgress.dismiss();
    }

}
