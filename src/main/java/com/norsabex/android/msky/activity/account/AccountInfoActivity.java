/*
 * Shows the current user's account fields, taken from AppState.currentUser and from the
 * S2cUserinfoinit passed in the "data" extra, and opens an editor for each editable field with its
 * own request code. onActivityResult uses codes 0 to 4 to put the editor's "result" extra back
 * into the matching view. The avatar is handled in two steps: the camera (code 5) writes to
 * tempImageFile, then the crop screen (code 6) writes under the head directory, after which an
 * upload thread posts the file while a progress dialog shows. Whether a field can be edited is
 * decided once in onCreate from the validate flags and the reg type.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoinit;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.img.CropImgActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.img.BitmapUtil;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.UploadThread;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/***************************************************************************
 * 
 * 帐号信息 activity
 * 
 ***************************************************************************/

public class AccountInfoActivity extends AbstractActivity implements OnClickListener {
	ImageView avatarView;
	/**
	 * Set only when the camera is launched, and read when its result comes back with code 5.
	 */
	File tempImageFile;
	private TextView nicknameView;
	private TextView loginNameView;
	/** 手机号 */
	private TextView mobileView;
	/** 中文姓名 */
	private TextView chineseNameView;

	/** 英文姓名 */
	private TextView englishNameView;

	/** 准备将此数据对象传到下一个Activity */
	private S2cUserinfoinit userInfo;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountinfo);
		setSubtitle("帐户信息");
		loginNameView = (TextView) findViewById(R.id.loginname);
		nicknameView = (TextView) findViewById(R.id.nickname);
		mobileView = (TextView) findViewById(R.id.mobile);
		chineseNameView = (TextView) findViewById(R.id.chinesename);
		englishNameView = (TextView) findViewById(R.id.englishname);
		avatarView = (ImageView) findViewById(R.id.head_image);
		// 顶部姓名 邮箱显示
		loginNameView.setText(AppState.currentUser.getPnickname());
		//昵称显示
		nicknameView.setText(AppState.currentUser.getPnickname2());
		// 手机
		mobileView.setText(AppState.currentUser.getPmob());
		//头像按钮
		findViewById(R.id.changeavatarbutton).setOnClickListener(this);
		// 昵称后面的箭头
		findViewById(R.id.account_nick).setOnClickListener(this);
		//手机箭头
		findViewById(R.id.account_mop).setOnClickListener(this);

		// The screen that starts this one must supply this extra; every name field below reads it
		// without a null check.
		userInfo = (S2cUserinfoinit) getIntent().getSerializableExtra("data");

		// 姓名数据
		if (userInfo.getChnNameComplete() == 1) {
			// The name is shown only when the server marks the Chinese name as complete (1);
			// otherwise a not-set placeholder is shown.
			chineseNameView.setText(userInfo.getChnName());
		} else {
			chineseNameView.setText("未设置");
		}
		//中文名箭头
		if (userInfo.getValidateChnName() == 1) {
			// A validated name (1) hides the arrow and gets no click listener, so it cannot be
			// opened for editing.
			findViewById(R.id.account_chn_arrow).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.account_chn).setOnClickListener(this);
		}
		//英文名数据
		if (userInfo.getEngNameComplete() == 1) {
			// Builds the given name, then the surname, with a space only when both are present.
			// For example, given name "Ming" and surname "Li" give "Ming Li", while only a surname
			// "Li" gives "Li".
			StringBuilder sb = new StringBuilder();
			//英文名
			if (!TextUtils.isEmpty(userInfo.getGivenName())) {
				sb.append(userInfo.getGivenName());
			}
			//英文姓
			if (!TextUtils.isEmpty(userInfo.getSurName())) {
				if(sb.length()>0){
					sb.append(" ");
				}
				sb.append(userInfo.getSurName());
			}
			
			englishNameView.setText(sb.toString());
		} else {
			englishNameView.setText("未设置");
		}
		//英文名箭头
		if (userInfo.getValidateEngName() == 1) {
			findViewById(R.id.account_eng_arrow).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.account_eng).setOnClickListener(this);
		}
		//修改登录邮箱
		// Only a third-party account (reg type set) may set a login name once; the change clears
		// the reg type, which hides the arrow as below.
		if(StringUtils.isEmptyString(AppState.currentUser.getRegType())){
			findViewById(R.id.accountimage).setVisibility(View.INVISIBLE);
		}else{
			//修改登录邮箱事件监听
			findViewById(R.id.loginnameimage).setOnClickListener(this);
		}
		//从文件加载图片
		Bitmap bmp = ImageCache.loadImage(ImageCache.getHeadDir().concat(ImageCache.md5FileName(AppState.currentUser.getPnickname())),new AccountAvatarLoadCallback(this));
		// The cached file name is built by md5FileName from the login name. A null result shows
		// the default head image; a loaded bitmap is shown rounded.
		if(bmp==null){
			avatarView.setImageResource(R.drawable.head_default);
		}else{
			avatarView.setImageBitmap(BitmapUtil.roundBitmap(bmp));
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//只处理正常返回的回调
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The login name can be set only once, so the listener is removed and the arrow
			// hidden, matching what onCreate does once the reg type is empty.
			case 0:
				//登录邮箱修改成功，不可再次修改
				loginNameView.setText(data.getStringExtra("result"));
				findViewById(R.id.loginnameimage).setOnClickListener(null);
				findViewById(R.id.accountimage).setVisibility(View.INVISIBLE);
				break;
			case 1:
				//昵称修改成功
				nicknameView.setText(data.getStringExtra("result"));
				break;
			case 2:
				//手机号修改成功
				mobileView.setText(data.getStringExtra("result"));
				break;
			case 3:
				//中文姓名修改成功
				chineseNameView.setText(data.getStringExtra("result"));
				break;
			case 4:
				//英文姓名修改成功，结果为"名 姓"
				String res = data.getStringExtra("result");
				// Splits on the last space, the reverse of how the editor joined the two parts.
				// "Ming Li" gives given name "Ming" and surname "Li", and a result with no space
				// becomes the given name with an empty surname. Updating userInfo makes the next
				// edit start from these values.
				int sep = res.lastIndexOf(' ');
				userInfo.setSurName(sep < 0 ? "" : res.substring(sep + 1));
				userInfo.setGivenName(sep < 0 ? res : res.substring(0, sep));
				englishNameView.setText(data.getStringExtra("result"));
				break;
			case 5:
				//拍照调用裁剪activity
				Intent intent = new Intent(this,CropImgActivity.class);
				// The camera wrote the photo into tempImageFile; the crop screen reads it and
				// saves to a .tmp path named from the login name, and it returns with code 6.
				intent.putExtra("filePath", tempImageFile.getAbsolutePath());
				intent.putExtra("savePath",ImageCache.getHeadDir().concat(ImageCache.md5FileName(AppState.currentUser.getPnickname())).concat(".tmp"));
				startActivityForResult(intent, 6);
				break;
			case 6:
				//头像裁剪完毕回调，上传头像
				SysProgress.showProgressWithHandler(AccountInfoActivity.this, new Handler());
				//获取接口地址
				String uploadUrl = new StringBuilder(String.valueOf(getString(R.string.camurl))).append("uploadhead").toString();
				//获取文件地址
				String filePath = data.getStringExtra("result");
				//建立文件对象
				File f = new File(filePath);
				Map<String,String> params = new HashMap<String , String>();
				//添加rpid
				params.put("rpid", "200106");
				// 建立并开启上传线程
				new UploadThread(uploadUrl,f,params,getApplicationContext(),new AccountInfoUploadHandler(this, data)).start();
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		// One intent is shared by all cases; each case sets its target and the request code that
		// onActivityResult switches on.
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.loginnameimage:
			// 跳到登录邮箱二级页
			it.setClass(this, AccountChangeInfoActivity.class);
			it.putExtra("type", "loginname");
			startActivityForResult(it, 0);
			break;
		case R.id.account_nick:
			// 点了昵称的 更多页
			it.setClass(this, AccountChangeInfoActivity.class);
			it.putExtra("type", "nickname");
			it.putExtra("data", AppState.currentUser.getPnickname2());
			startActivityForResult(it, 1);
			break;
		case R.id.account_mop:
			// 手机二级页
			it.setClass(this, ModifyMobileActivity.class);
			startActivityForResult(it, 2);
			break;
		case R.id.account_chn:
			// 跳到中文二级页
			it.setClass(this, AccountChangeInfoActivity.class);
			it.putExtra("type", "chnname");
			it.putExtra("data", userInfo.getChnName());
			startActivityForResult(it, 3);
			break;
		case R.id.account_eng:
			// 跳到英文二级页
			it.setClass(this, AccountChangeInfoActivity.class);
			it.putExtra("type", "engname");
			// 把英文名的数据传过去
			it.putExtra("surname", userInfo.getSurName());
			it.putExtra("givenname", userInfo.getGivenName());
			startActivityForResult(it, 4);
			break;
		case R.id.changeavatarbutton:
			//首先检测是否加载了SD卡
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				//查看头像文件夹是否存在，不存在就新建
				File headFolder = new File(ImageCache.getHeadDir());
				// mkdirs also creates missing parent folders; its return value is not checked.
				if(!headFolder.exists()){
					headFolder.mkdirs();
				}
				tempImageFile = new File(ImageCache.getHeadDir().concat("face").concat(".tmp"));
				Intent takePhoto = new Intent("android.media.action.IMAGE_CAPTURE");
				// a content Uri: a file Uri is refused from targetSdk 24 on
				takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempImageFile));
				// Both grants let the camera app use the content Uri. The photo lands in
				// tempImageFile rather than in the result intent, which is why code 5 reads the
				// field.
				takePhoto.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				takePhoto.putExtra("noFaceDetection", true); 
				startActivityForResult(takePhoto,5);
			}else{
				// Without mounted external storage the camera is not started and tempImageFile is
				// left unchanged.
				Toast.makeText(getApplicationContext(), "请先加载SD卡", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
