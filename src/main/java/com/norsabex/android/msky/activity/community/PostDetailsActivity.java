/*
 * Shows one community post with its paged replies. onCreate builds the popup menu and header
 * views, takes the topic from the intent, renders it with showTopicInfo, sends a view-count
 * request and starts the first reply load. Every server request goes through startSilentRequest
 * with replyHandler as receiver, and each passes its own first RequestContext value: 0 for topic
 * info, 1 for replies and 2 for approval, while the report and delete dialog listeners use 3 and
 * 4. The paging fields are shared with ReplyLoadMoreListener and reset when a reply is posted.
 * Sharing draws the header in a background thread, which reports back through saveHandler.
 */
package com.norsabex.android.msky.activity.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddTopic;
import cn.hx.msky.mob.p1.c2s.param.C2sGetTopicInfo;
import cn.hx.msky.mob.p1.c2s.param.C2sGetTopicInfo1;
import cn.hx.msky.mob.p1.c2s.param.C2sGetTopicReplyList;
import cn.hx.msky.mob.p1.s2c.data.S2cGetTopicInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cGetTopicReplyList;
import cn.hx.msky.mob.p1.s2c.data.TopicReply;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.img.BitmapUtil;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 * 
 */
public class PostDetailsActivity extends AbstractActivity implements View.OnClickListener {
	private TextView nicknameView,levelView,dateView,timeView,contentView,locationView,viewCountView;
	private TextView replyCountView;
	private ImageView moreButton;
	private ImageView replyButton;
	TextView approvalCountView;
    private Button cancelButton;
	private PopupWindow popupWindow;
	PullToRefreshListView replyListView;
    PostDetailsAdapter adapter;
	ImageView avatarView,agreeButton,imageView;
	ShareTwitterUtil shareDialog;
	//分享对话框
	private Dialog dialog;
	private Button copyButton,reportButton,deleteButton;
	//底部导航条
	private LinearLayout bottomBar,popupLayout;
	//地理信息图标
	private ImageView locationIcon;

	 Context context;
	
	/**
	 * Page number sent with each reply request, starting at 1; posting a reply sets it back to 1.
	 */
	int pageIndex=1;
	/**
	 * Number of replies asked for per request.
	 */
	private int pageSize=20;
	
	//头信息区
	View headerView;
	/**
	 * Topic read from the intent's "data" extra; its id goes into every request and click action,
	 * so it must be set before those run.
	 */
	S2cGetTopicInfo topicInfo;
	/**
	 * Latest reply-list response; while it is null, ReplyLoadMoreListener only ends the refresh
	 * and loads nothing.
	 */
	S2cGetTopicReplyList replyInfo;
	/**
	 * Cleared, followed by an adapter refresh, when a new reply succeeds.
	 */
	List<TopicReply>replies;

	/**
	 * Receives the responses to the requests sent from this screen and its dialog listeners, and
	 * is also handed to SysProgress.
	 */
	Handler replyHandler= new PostDetailsHandler(this);
	/**
	 * ScreenshotSaveThread sends an empty message here, with the share type as what, once the
	 * header image is stored.
	 */
	Handler saveHandler = new MessageForwardHandler(this);
	
	/**
	 * backPressed records a BACK key down, so that only the matching up event acts; threadRunning
	 * is checked by shareImage before it starts a new save thread.
	 */
	boolean backPressed=false,threadRunning;
	
	/**
	 * Local cache path of the post image, handed to LargerMapActivity when the SD card is mounted.
	 */
	String imagePath;
	
	Thread saveThread;
	
	void showTopicInfo(S2cGetTopicInfo info) {
		// An agree value of 1 shows the selected drawable and makes the button stop taking clicks;
		// any other value leaves the button unchanged.
		if(info.getAgree()==1){
			Drawable d=this.getResources().getDrawable(R.drawable.zan_selected);
			agreeButton.setImageDrawable(d);
			agreeButton.setClickable(false);
		}
		if(info!=null){			
			if(info.getUser().getFaceurl()!=null &&!TextUtils.isEmpty(info.getUser().getFaceurl())){
				// The cache file name is the md5 of the face URL inside the head directory. A
				// non-null bitmap is rounded and shown at once; on null the round_corner
				// placeholder shows and AvatarLoadCallback can set the image later.
				String filePath = ImageCache.getHeadDir()+ImageCache.md5FileName(info.getUser().getFaceurl());
				String defaultpath=StringUtils.buildImageUrl(this, info.getUser().getFaceurl());
				 Bitmap bitmap = ImageCache.downloadHeadImageDefault(filePath, defaultpath,new AvatarLoadCallback(this));
				 if(bitmap==null)
					 avatarView.setImageResource(R.drawable.round_corner);
				 else
					 avatarView.setImageBitmap(BitmapUtil.roundBitmap(bitmap));
			} else{
				avatarView.setImageResource(R.drawable.round_corner);
			}
			//设置控件属性值
			nicknameView.setText(info.getUser().getNickname());
			// The level label is shown only when the level string is not empty.
			if(TextUtils.isEmpty(info.getUser().getLv())){
				levelView.setVisibility(View.GONE);
			} else{
				levelView.setText(info.getUser().getLv());
				levelView.setVisibility(View.VISIBLE);
			}
			dateView.setText(StringUtils.formatDate(info.getCtime()));
			// Time of day in 24-hour form, for example 14:05, next to the date formatted by
			// StringUtils.
			timeView.setText(new SimpleDateFormat("HH:mm").format(info.getCtime()));
			contentView.setText(info.getContent());
			//帖子插图
			if(TextUtils.isEmpty(info.getMiddleimgurl())){
	        	imageView.setVisibility(View.GONE);
	        }else{
	        	// Kept in a field so that a click on the image can pass the cached file to
	        	// LargerMapActivity.
	        	imagePath= ImageCache.getCommunityDir()+ImageCache.md5FileName(info.getMiddleimgurl());
	        	String defaultpath=StringUtils.buildImageUrl(this, info.getMiddleimgurl());
			    Bitmap bitmap = ImageCache.downloadImageDefault(imagePath,defaultpath, new TopicImageLoadCallback(this,info));
	        	// On null the image stays hidden until TopicImageLoadCallback shows it and sizes
	        	// it.
	        	if(bitmap==null){
	        		imageView.setVisibility(View.GONE);
	        	} else{       		
	        		imageView.setVisibility(View.VISIBLE);
	        		imageView.setImageBitmap(bitmap);
	        		ViewGroup.LayoutParams params=imageView.getLayoutParams();
	    			// getImageSize returns {width, height} for the URL, so index 1 gives the
	    			// height and index 0 the width.
	    			params.height=StringUtils.getImageSize(this, info.getMiddleimgurl())[1];
	    			params.width=StringUtils.getImageSize(this, info.getMiddleimgurl())[0];
	    			imageView.setLayoutParams(params);
	        	}
	        }
			//帖子地理位置
			if(info.getLocation()!=null){
				// The location icon is visible only for a non-null location; the text is set
				// either way just below.
				locationIcon.setVisibility(View.VISIBLE);
				locationView.setText(info.getLocation());
			} else{
				locationIcon.setVisibility(View.GONE);
			}
			locationView.setText(info.getLocation());
			// Counts are turned into strings by appending an empty string.
			viewCountView.setText(info.getVcount()+"");
			replyCountView.setText(info.getRcount()+"");
			approvalCountView.setText(info.getApprovalcount()+"");
			//关联举报删除按钮
			if(info.getUser().getId()==AppState.currentUser.getId()){
				reportButton.setVisibility(View.GONE);
				deleteButton.setVisibility(View.VISIBLE);
			} else{
				reportButton.setVisibility(View.VISIBLE);
				deleteButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 截图保存后按分享类型分享
	 */
	void shareImage(int shareType) {
		// Type 4 goes through ShareImageSaveThread instead of ShareTwitterUtil. A running thread is
		// interrupted first so only one save runs at a time.
		if (shareType == 4) {
			if (threadRunning) {
				saveThread.interrupt();
				saveThread = null;
				threadRunning = false;
			}
			saveThread = new ShareImageSaveThread(this);
			saveThread.start();
		} else {
			//转换为分享工具使用的类型
			if (shareType == 3) {
				// Maps the dialog index to the share tool's type: 3 becomes 4 and 2 becomes 3,
				// while 0 and 1 pass unchanged.
				shareType = 4;
			} else if (shareType == 2) {
				shareType = 3;
			}
			// A new ShareTwitterUtil with a fixed caption is built on every call.
			shareDialog = new ShareTwitterUtil(this, "机场实景，图片分享！");
			shareDialog.shareTo(shareType);
		}
	}

	/**
	 * Parses Build.VERSION.SDK as an integer, and returns 0 if parsing throws.
	 */
	public static int getSdkVersion(){
        int sdkVersion = 0;
        try{
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return sdkVersion;
     }
	
	/**
	 * 加载回复信息
	 */
	final void loadReplies() {
		// Ends any refresh still showing, then asks for page pageIndex of pageSize replies of this
		// topic under value 1. It is called from onCreate, from the load-more listener and after a
		// reply is posted.
		replyListView.onRefreshComplete();
		C2sGetTopicReplyList c2sbean =new C2sGetTopicReplyList();
		c2sbean.setTid(topicInfo.getId());
		c2sbean.setPagesize(pageSize);
		c2sbean.setIndex(pageIndex);
		RequestParams params =new RequestParams("query","1701061", c2sbean, 4);
		RequestContext context =new RequestContext(1,null,"cn.hx.msky.mob.p1.s2c.data.S2cGetTopicReplyList",replyHandler);
		startSilentRequest(params, context);
	}
	
	static boolean isSdCardMounted() {
		// Only the MEDIA_MOUNTED state counts, so a read-only mount gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	private void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// BACK down is consumed and remembered. On the matching up, an open popup is closed,
		// otherwise handleBack runs, and the up event still goes on to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
			backPressed=true;
			return true;
		} else if (backPressed&&event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			backPressed=false;
			if (popupWindow != null && popupWindow.isShowing()) {
				this.dismissPopup();
			} else {
				this.handleBack();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 1, which the reply button uses, triggers a
		// reload.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 1:
				//表示回复话题成功，刷新帖子信息
				replies.removeAll(replies);
				adapter.notifyDataSetChanged();
				//重新加载回复列表
				pageIndex=1;
				// With replyInfo null, load-more does nothing until the first new reply page
				// arrives.
				replyInfo=null;
				replyListView.reset();
				//重新加载帖子信息
				C2sGetTopicInfo1 c2sbean1=new C2sGetTopicInfo1();
				c2sbean1.setId(topicInfo.getId());
				RequestParams params1=new RequestParams("query","1701041", c2sbean1, 4);
				RequestContext context1=new RequestContext(0,null,"cn.hx.msky.mob.p1.s2c.data.S2cGetTopicInfo",replyHandler);
				startSilentRequest(params1, context1);
				loadReplies();
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Any click closes the popup first, so each popup action also dismisses the menu.
		if (popupWindow != null&&popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		switch (v.getId()) {
		case R.id.agree_button:
			C2sGetTopicInfo c2sbean= new C2sGetTopicInfo();
			c2sbean.setId(topicInfo.getId());
			RequestParams params=new RequestParams("query","1701071",c2sbean,4);
			// Approval request under value 2; the response is handled by replyHandler.
			RequestContext context= new RequestContext(2,null,"cn.hx.msky.mob.p1.s2c.data.S2cAppRovalTopic",replyHandler);
			startSilentRequest(params, context);
			break;
		case R.id.reply_button:
            Intent intent=new Intent();
            intent.setClass(this, PostActivity.class);
            // The post screen gets the topic id and the topic author's id; its request code 1 ties
            // its result to onActivityResult.
            C2sAddTopic c2sbean1=new C2sAddTopic();
            c2sbean1.setTid(topicInfo.getId());
            c2sbean1.setTuid(topicInfo.getUser().getId());
            intent.putExtra("data", c2sbean1);
			startActivityForResult(intent, 1);
			break;
    	case R.id.post_image:
    		Intent intent1= new Intent();
    		intent1.setClass(this, LargerMapActivity.class);
    		Bundle bundle=new Bundle();
    		//当sd卡有效时传递文件地址，同时传递图片HTTP地址
    		if(isSdCardMounted())
    			bundle.putString("imagepath", imagePath);
    		// The large image URL is passed only when the topic is known.
    		if(topicInfo!=null)
    			bundle.putString("imageurl",topicInfo.getBigimgurl());
    		intent1.putExtras(bundle);
    		startActivity(intent1);
			break;
    	case R.id.more_button:
    		// The menu item index picked here becomes the share type, through
    		// ShareDialogClickListener.
    		dialog = new AlertDialog.Builder(this)
			.setItems(R.array.menu_items, new ShareDialogClickListener(this)).create();
			dialog.show();
			break;
		case R.id.popup_copy_button:
			// Copies the plain post content with the text-package ClipboardManager and confirms
			// with a short toast.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			   cmb.setText(topicInfo.getContent());
			   Toast.makeText(getApplicationContext(), "已复制到剪贴板!!", Toast.LENGTH_SHORT).show();
			break;
		case R.id.popup_report_button:
			// The positive button sends the report request; the negative button only closes the
			// dialog.
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定举报帖子?")
			.setPositiveButton("确定", new ReportTopicClickListener(this))
			.setNegativeButton("取消", new DismissClickListener(this)).show();
			break;
		case R.id.popup_delete_button:
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定删除帖子?")
			.setPositiveButton("确定", new DeleteTopicClickListener(this))
			.setNegativeButton("取消", new DismissClickListener2(this)).show();
			break;
		case R.id.popup_cancel_button:
			this.dismissPopup();
			break;
		default:
			this.dismissPopup();
			break;
		}
	}
		
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 context=this;
		 setContentView(R.layout.post_details);
		 setSubtitle("帖子详情");
	     //创建popup界面
	     popupLayout= (LinearLayout) LinearLayout.inflate(this,R.layout.popup_layout, null);
	     // Clicks on the popup's own background fall to the default branch of onClick, which
	     // dismisses the popup.
	     popupLayout.setOnClickListener(this);
		 copyButton=(Button) popupLayout.findViewById(R.id.popup_copy_button);
		 copyButton.setText("复制帖子");
		 copyButton.setOnClickListener(this);
		 // The copy button is hidden, so only report or delete and cancel are reachable.
		 copyButton.setVisibility(View.GONE);
		 reportButton=(Button) popupLayout.findViewById(R.id.popup_report_button);
		 reportButton.setText("举报贴子");
		 reportButton.setOnClickListener(this);
		 deleteButton=(Button) popupLayout.findViewById(R.id.popup_delete_button);
		 deleteButton.setText("删除帖子");
		 deleteButton.setOnClickListener(this);
		 cancelButton=(Button) popupLayout.findViewById(R.id.popup_cancel_button);
		 cancelButton.setOnClickListener(this);
		 //load头view
		 headerView=View.inflate(context, R.layout.post_details_header, null);
		 avatarView=(ImageView) headerView.findViewById(R.id.post_avatar);
		 nicknameView=(TextView) headerView.findViewById(R.id.nickname);
		 levelView=(TextView) headerView.findViewById(R.id.user_level);
		 dateView=(TextView) headerView.findViewById(R.id.post_date);
		 timeView=(TextView) headerView.findViewById(R.id.post_time);
		 contentView=(TextView) headerView.findViewById(R.id.post_content_text);
		 imageView=(ImageView) headerView.findViewById(R.id.post_image);
		 imageView.setOnClickListener(this);
		 locationIcon=(ImageView) headerView.findViewById(R.id.location_icon);
		 locationView=(TextView) headerView.findViewById(R.id.post_location_text);
		 viewCountView=(TextView) headerView.findViewById(R.id.view_count_text);
		 replyCountView=(TextView) headerView.findViewById(R.id.reply_count_text);
		 approvalCountView=(TextView) headerView.findViewById(R.id.approval_count_text);
		 //load footer
		 View footerView=View.inflate(context, R.layout.loadmore_view, null);
		 //pull to refresh list view设置头headerview和尾footerview
	     replyListView = (PullToRefreshListView) this.findViewById(R.id.reply_list);
	     // The header holding the post and the load-more footer wrap the reply rows in the same
	     // list.
	     replyListView.addHeaderView(headerView);
	     replyListView.addFooterView(footerView);
	     //底部导航条
	     bottomBar=(LinearLayout) this.findViewById(R.id.bottom_bar);
		 replyButton=(ImageView) this.findViewById(R.id.reply_button);
		 replyButton.setOnClickListener(this);
		 agreeButton=(ImageView) this.findViewById(R.id.agree_button);
		 agreeButton.setOnClickListener(this);
		 moreButton=(ImageView) this.findViewById(R.id.more_button);
		 moreButton.setOnClickListener(this);
		 //获取话题信息
		 topicInfo=(S2cGetTopicInfo) getIntent().getSerializableExtra("data");
		 //加载头布局
		 showTopicInfo(topicInfo);
		 
		//发送请求更新查阅数量
		C2sGetTopicInfo c2sbean= new C2sGetTopicInfo();
		c2sbean.setId(topicInfo.getId());
		c2sbean.setView(1);
		RequestParams params2=new RequestParams("query","1701041",c2sbean,4);
		RequestContext context2= new RequestContext(0,null,"cn.hx.msky.mob.p1.s2c.data.S2cGetTopicInfo",replyHandler);
		startSilentRequest(params2, context2);
		 //加载回复信息
		 replies= new ArrayList<TopicReply>();
		 adapter= new PostDetailsAdapter(this);
		 replyListView.setAdapter(adapter);
		 adapter.notifyDataSetChanged();
		 loadReplies();
		 //添加下拉加载监听器
		 replyListView.setOnLoadMoreListener(new ReplyLoadMoreListener(this));
	 }
	
	
	/**
	 * 创建菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The menu is cleared first, so repeated calls keep a single item, id 2, always shown as
		// an action.
		menu.clear();
		MenuItemCompat.setShowAsAction(menu.add(0, 2, 0, "更多").setIcon(R.drawable.more_icon), MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	/**
	 * 菜单被选择 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item opens the same popup. It is created once and reused, with popupLayout as
		// its content and the window's decor view as its anchor.
		View view=getWindow().getDecorView();
		LinearLayout root=this.popupLayout;
		if (popupWindow == null ) {
			popupWindow = new PopupWindow(root,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 创建popWindow
			popupWindow.setAnimationStyle(R.style.MenuAnim);
		}
		// The popup is shown full screen at the center of the decor view; outside touches and
		// focus are enabled after it is first shown.
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);// 使其获取焦点
		return super.onOptionsItemSelected(item);
	}
	
}
