/*
 * Applies request results to PostDetailsActivity. Under what 1, the bundle's "requestid" selects
 * the data: 0 is topic info handed to showTopicInfo, 1 is a page of replies, 2 is an approval
 * result, 3 is a result whose desc is toasted, and 4 is a delete result. What 2 shows a retry
 * toast, and for id 1 it also stops further loading. What 3 calls onReady. What 999 dismisses
 * progress and confirms the image save.
 */
package com.norsabex.android.msky.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cAppRovalTopic;
import cn.hx.msky.mob.p1.s2c.data.S2cGetTopicInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cGetTopicReplyList;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.dialog.SysProgress;

/**
 * 消息处理
 */
final class PostDetailsHandler extends Handler
{
    /** 帖子信息 */
    private S2cGetTopicInfo topicInfo;
    /** 外部activity */
    final PostDetailsActivity activity;

    PostDetailsHandler(PostDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        Bundle data = msg.getData();
        // A missing "requestid" reads as 0 and is treated as a topic-info result.
        int requestid = data.getInt("requestid");
        switch (msg.what)
        {
        case 1:
            switch (requestid)
            {
            case 0:
                // 获得帖子信息
                topicInfo = (S2cGetTopicInfo) data.getSerializable("data");
                // The topic is also kept in this handler's own topicInfo field, while the approval
                // branch below reads activity.topicInfo.
                activity.showTopicInfo(topicInfo);
                break;
            case 1:
                // 获得留言信息
                activity.replyInfo = (S2cGetTopicReplyList) data.getSerializable("data");
                // 判断数据有效性
                if (activity.replyInfo != null && activity.replyInfo.getList() != null
                    && activity.replyInfo.getList().size() > 0)
                {
                    // 提示成功，更新ListView
                    activity.replies.addAll(activity.replyInfo.getList());
                    // 刷新数据
                    activity.adapter.notifyDataSetChanged();
                    // 页数改变
                    activity.pageIndex++;
                }
                // 刷新完成
                activity.replyListView.onRefreshComplete();
                // onRefreshComplete and onLoadMoreComplete run for every reply result, even a null
                // one, so the loading indicators stop. A next value of 0 also turns off load-more.
                if (activity.replyInfo != null && activity.replyInfo.getNext() == 0)
                {
                    // 没有更多数据
                    activity.replyListView.disableLoadMore();
                }
                // 结束
                activity.replyListView.onLoadMoreComplete();
                break;
            case 2:
                // 获得赞数据
                S2cAppRovalTopic skyApprovalInfo = (S2cAppRovalTopic) data.getSerializable("data");
                // 设置正常图片
                Drawable normal = activity.getResources().getDrawable(R.drawable.cmui_post_details_agree_normal);
                // 赞为正常显示
                activity.agreeButton.setImageDrawable(normal);
                // A code of 0 or more counts as success. The count shown is the topic's stored
                // approval count plus one, so 12 becomes 13, and the activity result carries flag
                // "zan". The agree button is reset to its normal image in either case.
                if (skyApprovalInfo.getCode() >= 0)
                {
                    // 获得帖子信息
                    activity.approvalCountView.setText(String.valueOf(activity.topicInfo.getApprovalcount() + 1));
                    // 处理intent
                    Intent intent = new Intent();
                    // 设置恢复信息
                    intent.putExtra("flag", "zan");
                    // 设置activity返回状态
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                break;
            case 3:
                // 获得数据
                S2cAppRovalTopic skyTopicReply = (S2cAppRovalTopic) data.getSerializable("data");
                // Both branches show the server's desc the same way, so the code does not change
                // what the user sees.
                if (skyTopicReply.getCode() >= 0)
                {
                    // 提示成功
                    Toast.makeText(activity.getApplicationContext(), skyTopicReply.getDesc(), Toast.LENGTH_LONG).show();
                }
                else
                {
                    // 提示失败
                    Toast.makeText(activity.getApplicationContext(), skyTopicReply.getDesc(), Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                // 获得删除信息数据
                S2cAppRovalTopic skyRemoveTopic = (S2cAppRovalTopic) data.getSerializable("data");
                // On success, flag "delete" is returned with RESULT_OK and the activity closes. On
                // failure it stays open with desc shown.
                if (skyRemoveTopic.getCode() >= 0)
                {
                    // 删除成功
                    Toast.makeText(activity.getApplicationContext(), skyRemoveTopic.getDesc(), Toast.LENGTH_LONG).show();
                    // 处理intent
                    Intent intent = new Intent();
                    // 设置恢复信息
                    intent.putExtra("flag", "delete");
                    // 设置activity返回状态
                    activity.setResult(Activity.RESULT_OK, intent);
                    // 结束当前activity
                    activity.finish();
                }
                else
                {
                    // 删除失败
                    Toast.makeText(activity.getApplicationContext(), skyRemoveTopic.getDesc(), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
            }
            break;
        case 2:
            switch (requestid)
            {
            case 1:
                // 数据刷新错误
                activity.replyListView.disableLoadMore();
                break;
            default:
                break;
            }
            // 提示请稍后重试！
            Toast.makeText(activity.getApplicationContext(), "请稍后重试！",
                Toast.LENGTH_LONG).show();
            break;
        case 3:
            activity.onReady();
            break;
        case 999:
            SysProgress.dismiss();
            Toast.makeText(activity.getApplicationContext(), "已保存到您的相册中", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }

    }

}
