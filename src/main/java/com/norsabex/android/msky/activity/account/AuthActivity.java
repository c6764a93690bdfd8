/*
 * Lets the user photograph a certificate and upload it with the certificate's number for real-name
 * verification. onCreate reads the certificate type from the intent. When there is no "no" extra,
 * it also requests the account list, which arrives at onAccountListLoaded through
 * accountListHandler. Tapping the photo area prepares a temp JPEG and opens either
 * TakePhotoActivity or the system camera followed by a crop. onActivityResult saves the returned
 * bitmap into that file and shows it. The submit button validates the fields and starts an
 * UploadThread for the file, which reports to uploadHandler.
 */
package com.norsabex.android.msky.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sVerifyETk;
import cn.hx.msky.mob.p1.s2c.data.S2cAccountIDItem;
import cn.hx.msky.mob.p1.s2c.data.S2cAccountList;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.util.TakePhotoActivity;
import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.UploadThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 证件实名认证
 * */
public class AuthActivity extends AbstractActivity  implements
		View.OnClickListener {
	private LinearLayout placeholderLayout;
	private LinearLayout photoContainer;
	private ImageView certImage;
	TextView nameText;
	TextView fullNameText;
	TextView certTypeText;
	TextView certNoText;
	Button submitButton;
	
	/**
	 * Set only by onAccountListLoaded. It stays null when the number came in the "no" extra;
	 * submit then takes the "uploadcertrushExt" branch instead.
	 */
	S2cAccountIDItem selectedCert = null;
	/**
	 * Read from the "type" extra and compared with each certificate's type. A value of 0 hides the
	 * second-name row and validates the number as an ID card. Any value above 0 needs the second
	 * name and the masked alphanumeric check.
	 */
	int certType = 0;
	/**
	 * Label for each certType value, shown in onCreate as certTypeNames[certType]. Indexes 0 to 5
	 * are covered.
	 */
	String[] certTypeNames = new String[]{"身份证", "护照", "其他证件", "其他证件", 
			"其他证件", "其他证件"};

	/**
	 * Receives the reply to the account-list query started in onCreate.
	 */
	private Handler accountListHandler = new AuthHandler(this);;
	/**
	 * Receives the outcome of either UploadThread started on submit.
	 */
	private Handler uploadHandler = new AuthUploadHandler(this);
	Handler fallbackHandler = new AuthButtonHandler(this);

	/**
	 * Fixed temp JPEG, set again on each tap of the photo area. The camera writes to it,
	 * onActivityResult overwrites it with the returned bitmap, and submit uploads it. It is null
	 * until the first tap.
	 */
	File photoFile;

	// Picks the certificate of the current type from the account list and shows its number
	void onAccountListLoaded(Bundle bundle) {
		// Without a bundle or a list there is no certificate to verify, so the screen closes.
		if (bundle == null) {
			finish();
			return;
		}
		S2cAccountList accountList = (S2cAccountList) bundle.getSerializable("data");
		if (accountList == null) {
			finish();
			return;
		}
		List<S2cAccountIDItem> certs = accountList.getCerts();
		// selectedCert is reset to null after each mismatch. It therefore ends as the first
		// certificate whose type equals certType, or null when none matches or the list is empty.
		for (int i = 0; i < certs.size(); i++) {
			selectedCert = certs.get(i);
			if (selectedCert.getCertType() == certType) {
				break;
			}
			selectedCert = null;
		}
		if (selectedCert == null) {
			Toast.makeText(getApplicationContext(), R.string.warn_cert_not_found,
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// An update flag of 1 locks the number field, so the stored number is shown but can't be
		// edited.
		if (selectedCert.getUpdateFlag() == 1) {
			certNoText.setEnabled(false);
		}
		certNoText.setText(selectedCert.getCertNo());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the system camera, whose file is sent on to crop. Requests 3 (crop) and 4
		// (TakePhotoActivity) return a bitmap in the "data" extra.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				Intent intent = new Intent("com.android.camera.action.CROP");
				// a content Uri: a file Uri is refused from targetSdk 24 on
				intent
						.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile),
								"image/*");
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra("crop", "true");
				// A 3:2 crop scaled to 390 x 260 pixels, returned as a bitmap in the result
				// extras.
				intent.putExtra("aspectX", 3);
				intent.putExtra("aspectY", 2);
				intent.putExtra("outputX", 390);
				intent.putExtra("outputY", 260);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 3);
				System.gc();
			} else {
				if ((requestCode == 3)||(requestCode==4)) {
					String fileName = photoFile.getAbsolutePath();

					if (data != null) {
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							Bitmap photo = bundle.getParcelable("data");
							if (photo == null) {
								Toast.makeText(this, "选取结果为空", Toast.LENGTH_SHORT)
										.show();
							} else {
								// The result is re-encoded as JPEG at quality 75 over photoFile,
								// so the preview and the later upload read the same file. Write
								// errors are only printed.
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);

								FileOutputStream fos = null;
								try {
									fos = new FileOutputStream(fileName);
									baos.writeTo(fos);
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								} finally {
									try {
										if (fos != null) {
											fos.close();
										}
										baos.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
								// Frees the bitmap's pixel memory now that it is saved on disk.
								if (photo != null && !photo.isRecycled()) {
									photo.recycle();
								}
								System.gc();
							}
						}
					}

					// The file is decoded even when no bitmap came back, so it previews whatever
					// photoFile holds. decodeFile gives null for a missing file, which leaves the
					// view empty.
					Bitmap bitmap = BitmapFactory.decodeFile(photoFile
							.getAbsolutePath());
					certImage.setImageBitmap(bitmap);
					certImage.setVisibility(View.VISIBLE);
					placeholderLayout.setVisibility(View.GONE);
					photoContainer.setBackgroundDrawable(null);
				}

				// With an "inflict" extra set to true, the screen closes after any successful
				// result other than request 1.
				Bundle extras = getIntent().getExtras();
				if (extras != null) {
					if (extras.containsKey("inflict")) {
						if (extras.getBoolean("inflict"))
							this.finish();
					}
				}
			}
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.auth_photo_container) {
			boolean valid = true;
			// Without mounted external storage, no file is prepared and no capture starts.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Toast.makeText(getApplicationContext(), "请插入SD卡", Toast.LENGTH_SHORT)
						.show();
				valid = false;
			} else {
				StringUtils.createDirectory(AppPaths.tempDir);
				String cacheDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ "norsabexTemp"
						+ File.separator + "temp.jpg";

				photoFile = new File(cacheDir);

				// When ensureDirectory reports -1, the parent folder is created here.
				if (StringUtils.ensureDirectory(photoFile.getParentFile()) == -1) {
					photoFile.getParentFile().mkdirs();
				}

				// Removing the previous photo means a capture that writes nothing leaves no old
				// image to preview or upload.
				photoFile.delete();
			}

			if (valid) {
				// Screens taller than 1000 use the in-app TakePhotoActivity as request 4. Other
				// screens use the system camera as request 1, which writes to photoFile through a
				// FileProvider content Uri with write permission granted.
				if(AppState.screenHeight > 1000){
					Intent intent = new Intent();
					intent.setClass(this, TakePhotoActivity.class);
					startActivityForResult(intent, 4);
				}else{
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
							getPackageName() + ".fileprovider", photoFile));
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra("noFaceDetection", true);
					startActivityForResult(intent, 1);
				}
			}
		} else if (v.getId() == R.id.certSecondSubmitButton) {
			boolean valid = true;
			// Checks run in order and only the first failure is shown. Type 0 needs a valid
			// ID-card number; other types need a second name and a number passing
			// isMaskedAlphanumeric. Finally, a looked-up certificate or a "no" extra must exist.
			if(TextUtils.isEmpty(certNoText.getText().toString().trim())){
				Toast.makeText(getApplicationContext(), R.string.warn_cert_id_empty_please, Toast.LENGTH_SHORT).show();
				valid = false;
			}else if(TextUtils.isEmpty(AppState.currentUser.getPrealname())){
				Toast.makeText(getApplicationContext(), R.string.warn_cert_name_empty_please, Toast.LENGTH_SHORT).show();
				valid = false;
			}else if(certType > 0 && TextUtils.isEmpty(AppState.currentUser.getPenname())){
				Toast.makeText(getApplicationContext(), R.string.warn_cert_name1_empty_please, Toast.LENGTH_SHORT).show();
				valid = false;
			}else if(certType > 0 && !StringUtils.isMaskedAlphanumeric(certNoText.getText().toString().trim())){
				Toast.makeText(getApplicationContext(), R.string.warn_cert_id_empty_please, Toast.LENGTH_SHORT).show();
				valid = false;
			}else if(certType == 0 && !StringUtils.isValidIdCard(certNoText.getText().toString().trim())){
				Toast.makeText(getApplicationContext(), R.string.warn_cert_id_empty_please, Toast.LENGTH_SHORT).show();
				valid = false;
			}else if(selectedCert == null && (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("no")))){
				Toast.makeText(getApplicationContext(), R.string.warn_cert_id_empty_please, Toast.LENGTH_SHORT).show();
				valid = false;
			}
			if (valid) {

				SysProgress.showProgressWithHandler(this,new Handler());

				if (getIntent() != null) {
					// A number passed in "no" selects the uploadcertrushExt endpoint with the
					// intent's "id" extra (0 when absent), then returns before the default upload.
					if (!TextUtils.isEmpty(getIntent().getStringExtra("no"))) {
						String url = getString(R.string.url)
								+ "uploadcertrushExt";
						File uploadFile = photoFile;
						Map<String, String> params = new HashMap<String, String>();
						params.put("rpid", "300171");
						params.put("id", getIntent().getLongExtra("id", 0L)
								+ "");
						UploadThread thread = new UploadThread(url, uploadFile,
								params, getApplicationContext(), uploadHandler);
						thread.start();

						return;
					}
				}

				String url = getString(R.string.url) + "useruploadcertExt";
				File uploadFile = photoFile;
				Map<String, String> params;
				if (selectedCert == null) {
					Toast.makeText(getApplicationContext(),
							R.string.warn_cert_id_empty_please, Toast.LENGTH_SHORT)
							.show();
					params = new HashMap<String, String>();
				} else {
					// The default upload sends the looked-up certificate's number, type and id.
					// The number comes from selectedCert, not from the text field.
					params = new HashMap<String, String>();
					params.put("rpid", "302222");
					params.put("certno",selectedCert.getCertNo());
					params.put("certType", selectedCert.getCertType() + "");
					params.put("id", selectedCert.getId() + "");
				}
				UploadThread thread2 = new UploadThread(url, uploadFile, params,
						getApplicationContext(), uploadHandler);
				thread2.start();
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_auth);

		setTitle(R.string.do_auth);

		placeholderLayout = (LinearLayout) findViewById(R.id.auth_photo_placeholder);
		photoContainer = (LinearLayout) findViewById(R.id.auth_photo_container);
		photoContainer.setOnClickListener(this);
		certImage = (ImageView) findViewById(R.id.certImage);
		nameText = (TextView) findViewById(R.id.certNameText);
		fullNameText = (TextView) findViewById(R.id.certFullNameText);
		certTypeText = (TextView) findViewById(R.id.certTypeText);
		certNoText = (TextView) findViewById(R.id.certIdText);
		submitButton = (Button) findViewById(R.id.certSecondSubmitButton);
		// The name labels come straight from the "chnName" extra and from "surName" and
		// "givenName" joined with a space.
		nameText.setText(getIntent().getStringExtra("chnName"));
		fullNameText.setText(StringUtils.joinWithSpace(
				getIntent().getStringExtra("surName"), getIntent()
						.getStringExtra("givenName")));
		submitButton.setOnClickListener(this);

		Intent intent = getIntent();
		if (intent != null) {
			certType = intent.getIntExtra("type", 0);
		}
		if (intent != null && certType == 0) {
			findViewById(R.id.warn_cert_name1).setVisibility(View.GONE);
			findViewById(R.id.certTypeLayout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.warn_cert_name1).setVisibility(View.VISIBLE);
			findViewById(R.id.certTypeLayout).setVisibility(View.VISIBLE);
		}

		// A number passed in "no" is shown directly and skips the account-list query. Otherwise
		// the query's reply fills the field through onAccountListLoaded.
		if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("no"))) {
			certNoText.setText(intent.getStringExtra("no"));
		} else {
			startRequest(
					new RequestParams("query", "300318",
							new C2sVerifyETk(), 3),
					new RequestContext(0, null,
							"cn.hx.msky.mob.p1.s2c.data.S2cAccountList",
							accountListHandler));
		}

		certTypeText.setText(certTypeNames[certType]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Removes any items the parent added, so the screen shows no options menu entries.
		menu.clear();
		return true;
	}

}
