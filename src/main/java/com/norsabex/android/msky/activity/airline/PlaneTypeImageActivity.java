/*
 * Shows an aircraft type for an airline. onCreate puts a WebView on screen and asks the server for
 * the type's HTML (service 200141), with the reply going to detailHandler. showPlaneDetail renders
 * such a reply's HTML, or falls back when it is empty. From source 0 the fallback swaps in a
 * placeholder layout and requests the type detail (100043) through imageHandler; from any other
 * source it shows a dialog. requestPlaneImage downloads a type-detail reply's picture URL through
 * imageHandler, and showPlaneImage scales the downloaded bytes into planeImage.
 */
package com.norsabex.android.msky.activity.airline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.hx.msky.mob.p1.c2s.param.C2sAirCorpTypeDetail;
import cn.hx.msky.mob.p1.c2s.param.C2sPlaneModelMap;
import cn.hx.msky.mob.p1.s2c.data.S2cAirCorpTypeDetail;
import cn.hx.msky.mob.p1.s2c.data.S2cPlaneModelMap;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.net.ImageRequest;
import com.norsabex.android.msky.util.BitmapTools;
import com.norsabex.android.msky.util.StringUtils;

/**
 * 显示飞机机型
 */
public class PlaneTypeImageActivity extends AbstractActivity {

	/**
	 * Serves as the content view from onCreate until showPlaneDetail swaps in the placeholder
	 * layout; it is destroyed in onDestroy.
	 */
	WebView webView;
	// 机型图片控件
	ImageView planeImage;
	// 机型位图对象
	Bitmap planeBitmap;
	// 来源页面标识
	int source;

	/**
	 * 机型数据请求回调
	 */
	private final Handler detailHandler = new PlaneTypeImageUpdateHandler(this);

	void showPlaneDetail(final Bundle bundle) {
		S2cPlaneModelMap data = (S2cPlaneModelMap) bundle
				.getSerializable("data");
		if (data == null) {
			// 发生异常时关闭该Activity
			this.finish();
			return;
		}
		String html = data.getHtml();
		// Empty HTML means there is no page to render. Source 0, which is also the value when the
		// intent has no source, falls back to a placeholder and a picture request; any other
		// source gets the no-data dialog.
		if (StringUtils.isEmptyString(html)) {
			if (source == 0) {
				setContentView(R.layout.planehtml_default_screen);
				ImageView image = (ImageView) findViewById(R.id.planeimageNull_text);
				image.setImageBitmap(BitmapTools.loadRawBitmap(this,
						R.drawable.mach_show_default_screen));

				Bundle bb = getIntent().getExtras();
				// planeImage is bound only on this path, so showPlaneImage has a view to fill only
				// after the placeholder layout is set.
				planeImage = (ImageView) findViewById(R.id.mach_image);

				// The type-detail request uses the airline code and plane name from the launching
				// intent; its reply goes to imageHandler rather than detailHandler.
				C2sAirCorpTypeDetail req = new C2sAirCorpTypeDetail();
				req.setRcode(bb.getString("local_aircorp_code"));
				req.setRtypename(bb.getString("local_plane_name"));
				RequestParams mRequestParams = new RequestParams(
                        "query", "100043", req, 3);
				RequestContext mRequestContext = new RequestContext(
						0, "对不起，机型详情查询失败",
						"cn.hx.msky.mob.p1.s2c.data.S2cAirCorpTypeDetail",
						imageHandler);
				startRequest(mRequestParams, mRequestContext);
			} else {
				showNoPlaneDialog();
			}

		} else {
			// With no base URL, the HTML is loaded as UTF-8 text and relative links in it have
			// nothing to resolve against.
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
	}

	/**
	 * 设置机型图片
	 */
	void showPlaneImage(final Bundle bundle) {
		try {
			byte[] b = bundle.getByteArray("response_data");
			if (b != null) {
				planeBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
				// The target width is 200 dp converted to pixels. At density 2.0 that is 400 px,
				// so an 800 px wide picture gets a scale of 0.5 and becomes 400 px wide, with its
				// height halved by the same factor to keep the aspect ratio.
				float size = 200 * (getApplicationContext().getResources()
						.getDisplayMetrics().density);
				float scale = size / planeBitmap.getWidth();
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				Bitmap planeImageCrop = Bitmap.createBitmap(planeBitmap, 0, 0,
						planeBitmap.getWidth(), planeBitmap.getHeight(),
						matrix, true);
				// createBitmap can return the source itself when no change is needed, so the
				// original is recycled only when a new bitmap was made.
				if (planeImageCrop != planeBitmap) {
					planeBitmap.recycle();
				}
				// Dropping the reference keeps onStop from recycling a bitmap that is either
				// already recycled or now on screen.
				planeBitmap = null;
				System.gc();
				planeImage.setImageBitmap(planeImageCrop);
			}
		} catch (Exception e) {
			// Any failure, such as decodeByteArray returning null for unreadable bytes, is only
			// logged, and the image view keeps its previous content.
			AppLog.logError("AirCorpDetailActivity.dealWithPlaneImage",
					e.toString());
		}
	}

	final void showNoPlaneDialog() {
		// The button's reply closes this screen.
		MessageDialog.showDialog(this, new PlaneTypeImageFinishHandler(this), null,
				"对不起，无此机型数据", getString(R.string.ok), null, 0);
	}

	void requestPlaneImage(final Bundle bundle) {
		try {
			S2cAirCorpTypeDetail data = (S2cAirCorpTypeDetail) bundle
					.getSerializable("data");
			String url = data.getPpic();
			AppLog.logDebug("AirCorpDetailActivity.refreshPlaneDetailView",
					"url:" + url);
			// A null or empty picture URL means no download is started.
			if (url != null && !"".equals(url)) {
				ImageRequest request = new ImageRequest();
				request.requestImage(url, imageHandler);
			}
		} catch (Exception e) {
			AppLog.logError("AirCorpDetailActivity.refreshPlaneDetailView",
					e.toString());
		}
	}

	/**
	 * Shared by the type-detail request and the picture download. Field initialisers run before
	 * onCreate, so it is set before any request uses it.
	 */
	Handler imageHandler = new PlaneTypeImageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is built in code and made the whole content view. The smallest initial
        // scale, together with a wide viewport and built-in zoom, makes a wide page start zoomed
        // out and lets the user pinch-zoom it.
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setInitialScale(1);
        // 设置缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);

        Intent intent = getIntent();
        String airlineCode = intent.getStringExtra("local_aircorp_code");
        String planeName = intent.getStringExtra("local_plane_name");
        // source defaults to 0 when absent, which selects the placeholder fallback in
        // showPlaneDetail.
        source = intent.getIntExtra("source", 0);
        String seatnum = intent.getStringExtra("local_seatnum");

        setSubtitle(planeName);

        // 构建请求参数
        C2sPlaneModelMap c2sData = new C2sPlaneModelMap();
        c2sData.setAirline(airlineCode);
        c2sData.setType(planeName);
        c2sData.setTakedSeat(seatnum);

        // 向服务器发送请求，查询机型数据
        RequestParams requestParams = new RequestParams(
                "query", "200141", c2sData, 3);
        // The reply, decoded as S2cPlaneModelMap, goes to detailHandler.
        RequestContext requestContext = new RequestContext(
                0, "获取机型数据失败",
                "cn.hx.msky.mob.p1.s2c.data.S2cPlaneModelMap",
                detailHandler);
        startRequest(requestParams, requestContext);
    }

	@Override
	protected void onDestroy() {
		// The WebView is hidden, its cache and child views are cleared, and it is destroyed before
		// the activity itself is torn down.
		if (webView != null) {
			webView.setVisibility(View.GONE);
			webView.clearCache(true);
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// Recycles a picture still held in this field; after showPlaneImage the field is null, so
		// the displayed bitmap is left alone.
		if (planeBitmap != null) {
			planeBitmap.recycle();
			planeBitmap = null;
		}
		super.onStop();
	}
}
