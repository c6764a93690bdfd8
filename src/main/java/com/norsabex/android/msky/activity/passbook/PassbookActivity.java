/*
 * Shows one boarding pass in full. onCreate reads a PassbookBean from the "data" extra, fills the
 * text views, and hands the barcode to an ImageDownloader, which reports to
 * PassbookActivityHandler; that handler stores the image in barcodeBitmap. Tapping the barcode
 * sends that bitmap as PNG bytes to BoardingCard_ShowActivity, and the detail button opens
 * PassbookBackActivity for a result. Confirming delete, or getting result 1 back from the back
 * page, sets result 1 and finishes, so the list activity can drop the entry; onDestroy recycles
 * the bitmap.
 */
package com.norsabex.android.msky.activity.passbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.boarding.BoardingCard_ShowActivity;
import com.norsabex.android.msky.data.PassbookBean;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.util.ImageDownloader;

import java.io.ByteArrayOutputStream;

/**
 * 电子登机牌详情页面
 */

public class PassbookActivity extends AbstractActivity implements OnClickListener, ISimpleDialogListener {

	private TextView nameView;
	private TextView routeTitleView;
	private TextView dateView;// 日期
	private TextView departView;
	private TextView arriveView;
	private TextView boardingTimeView;
	private TextView flightNumView;
	private TextView gateView;
	private TextView seatView;
	/**
	 * Package-private so PassbookActivityHandler can put the downloaded image into it.
	 */
	ImageView barcodeView;
	private ImageView detailButton;

	private TextView departTerminalView;
	private TextView arriveTerminalView;

	private PassbookBean passbook;

	/**
	 * Null until the handler gets message 6661; onClick reads it and onDestroy recycles and clears
	 * it.
	 */
	Bitmap barcodeBitmap;

	/**
	 * Built while the activity is constructed on the main thread, so its handleMessage runs there
	 * and may touch views.
	 */
	private Handler handler = new PassbookActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passbook_activity);

		setSubtitle("航旅登机牌");

		routeTitleView = (TextView) findViewById(R.id.product);

		dateView = (TextView) findViewById(R.id.currDate);
		departView = (TextView) findViewById(R.id.depart);
		arriveView = (TextView) findViewById(R.id.arrive);
		boardingTimeView = (TextView) findViewById(R.id.boardingTime);
		flightNumView = (TextView) findViewById(R.id.flightNo);
		gateView = (TextView) findViewById(R.id.gate);
		seatView = (TextView) findViewById(R.id.seat);
		barcodeView = (ImageView) findViewById(R.id.barcode);
		detailButton = (ImageView) findViewById(R.id.detailButton);
		nameView = (TextView) findViewById(R.id.name);
		departTerminalView = (TextView) findViewById(R.id.departTerminal);
		arriveTerminalView = (TextView) findViewById(R.id.arriveTerminal);
		findViewById(R.id.divider2);

		detailButton.setOnClickListener(this);
		barcodeView.setOnClickListener(this);

		// Without an intent, extras or a "data" entry, passbook stays null; the toast and early
		// return stop the code below from dereferencing it.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				passbook = (PassbookBean) bundle.getSerializable("data");
			}
		}
		if (passbook == null) {
			Toast.makeText(getApplicationContext(), "数据读取错误", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		routeTitleView.setText("云途出行");
		dateView.setText(passbook.getStarttime());
		String depart = passbook.getDepart();
		String arrive = passbook.getArrive();
		// 让两个字宽度与三个字宽度一样
		if (depart.length() == 2) {
			depart = " " + depart + " ";
		}
		if (arrive.length() == 2) {
			arrive = " " + arrive + " ";
		}
		departView.setText(depart);
		arriveView.setText(arrive);
		// An empty terminal value, or one containing the text "null", leaves the layout's own text
		// in place.
		if (!TextUtils.isEmpty(passbook.getDepartTerminal()) && !passbook.getDepartTerminal().contains("null")) {
			departTerminalView.setText(passbook.getDepartTerminal());
		}
		if (!TextUtils.isEmpty(passbook.getArriveTerminal()) && !passbook.getArriveTerminal().contains("null")) {
			arriveTerminalView.setText(passbook.getArriveTerminal());
		}

		boardingTimeView.setText(passbook.getBoardingTime());
		flightNumView.setText(passbook.getFlightnum());
		gateView.setText(passbook.getGate());
		seatView.setText(passbook.getSeatnum());
		nameView.setText(passbook.getName());
		// The handler stores a bitmap sent as message 6661, and shows a read-error toast for any
		// code other than 6661 or 2.
		new ImageDownloader(handler, passbook.getMessage(), null).start();

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.barcode:
			Bitmap bitmap = barcodeBitmap;
			// 条码图片尚未加载完成
			if (bitmap == null) {
				break;
			}
			// The bitmap is passed as bytes in the "bitmap" extra. For PNG, the quality value 100
			// has no effect because the format is lossless.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] byteArray = baos.toByteArray();
			intent = new Intent(PassbookActivity.this, BoardingCard_ShowActivity.class);
			intent.putExtra("bitmap", byteArray);
			startActivity(intent);
			break;
		case R.id.detailButton:
			intent = new Intent(PassbookActivity.this, PassbookBackActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("data", passbook);
			intent.putExtras(bundle);
			// Request code 0 is not checked; onActivityResult reacts only to resultCode 1.
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The delete item goes into moreMenu, which comes from AbstractActivity, only when the
		// "isGetPassenter" extra is false or absent. Its id 1 is the one onOptionsItemSelected
		// matches.
		if (!getIntent().getBooleanExtra("isGetPassenter", false)) {
			moreMenu.add(0, 1, 0, "删\u2000\u2000\u2000\u2000除").setIcon(R.drawable.delete_locus);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// The dialog reports back through ISimpleDialogListener: the positive button runs
			// onPositiveButtonClicked, and the negative button does nothing.
			SimpleDialogFragment.createBuilder(getApplicationContext(), getSupportFragmentManager()).setTitle(R.string.tips).setMessage(
					(CharSequence) "要删除此登机牌吗？").setPositiveButtonText(R.string.delete).setNegativeButtonText(R.string.cancle).show();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPositiveButtonClicked(int arg0) {
		// Deletes the passbook through TravelStore, then posts message 2. The handler turns that
		// into result 1 and finish, so the list drops this entry.
		TravelStore.getInstance(getApplicationContext()).savePassbook(passbook);
		handler.sendEmptyMessageDelayed(2, 1500);
	}

	@Override
	public void onNegativeButtonClicked(int arg0) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PassbookBackActivity sets result 1 when it finishes through its handler; passing that on
		// lets PassbookListActivity remove the entry.
		if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycling frees the pixel memory, and nulling the field makes a late barcode tap hit the
		// null check in onClick.
		if (barcodeBitmap != null) {
			barcodeBitmap.recycle();
			barcodeBitmap = null;
		}
	}

}
