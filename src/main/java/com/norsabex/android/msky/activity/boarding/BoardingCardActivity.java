/*
 * Shows a boarding pass (passenger, flight, gate, seat, cities, airline logo and barcode image)
 * and offers a passbook shortcut. With a "request_data" extra, onCreate paints cached data from
 * the local database and then requests a fresh pass; CardHandler feeds that reply into
 * loadFromBundle. Without the extra, the pass is read straight from the intent. loadFromBundle
 * saves each received pass as a MediaItem, and bindViews fills the views. Tapping the barcode
 * opens a full-screen image; tapping the passbook button may install a launcher shortcut and
 * requests the passbook, which CardHandler and PassbookRunnable turn into a PassbookActivity
 * screen.
 */
package com.norsabex.android.msky.activity.boarding;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sBoardingPass;
import cn.hx.msky.mob.p1.c2s.param.C2sGetPassbook;
import cn.hx.msky.mob.p1.s2c.data.S2cBoardingPass;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.passbook.PassbookListActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.MediaItem;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

/**
 * 登机牌页面
 */
public class BoardingCardActivity extends AbstractActivity implements
        View.OnClickListener {

    /**
     * Receives the refresh reply (request id 1), the passbook reply (request id 0) and
     * PassbookRunnable's 9527 result, all on the main thread.
     */
    final Handler cardHandler = new CardHandler(this);
    
	/**
	 * Barcode image taken from the intent. loadFromBundle uses it only when the server pass
	 * carries no code.
	 */
	byte[] bitmapBytes;

    private TextView nameText;
    private TextView flightNoText;
    private TextView flyNoText;
    private TextView timeText;
    private TextView gateText;
    private TextView seatText;
    private TextView deptCityText;
    private TextView destCityText;
    private TextView flyNameText;
    private ImageView airlineLogo;
    ImageView barcodeView;

    private Bitmap cardBitmap;
    Button passbookButton;

    private S2cTravelSub travelSub;

    /**
     * True only when a cached pass with image data exists. CardHandler closes the page after a
     * failed refresh only while this is false.
     */
    Boolean hasPass = false; // 判断是否存在相应的登机牌

    private C2sBoardingPass boardingRequest;

    /**
     * While true, bindViews skips the "no boarding pass" toast. Only the request path clears it,
     * right after the cached data is drawn.
     */
    private boolean loading = true; // 判断是否正在加载

    /**
     * Set when TravelStore holds no passbook for this ticket, coupon and user. bindViews shows the
     * passbook button only then.
     */
    private boolean shortcutMissing;

    /**
     * Flight date from the "flydate" extra, compared with today to choose the refresh method.
     */
    private String flyDate;

    /**
     * The pass on screen. Its title and url hold the ticket number and coupon used for the
     * passbook request and parsing.
     */
    MediaItem passCard; // 多媒体记录
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.boardingcard);
        setSubtitle("登机牌"); // 标题
        nameText = (TextView) findViewById(R.id.name_text); // 乘机人
        flightNoText = (TextView) findViewById(R.id.flight_no_text); // 登机号
        timeText = (TextView) findViewById(R.id.time_text); // 登机时间
        flyNoText = (TextView) findViewById(R.id.fnum_text); // 航班号
        gateText = (TextView) findViewById(R.id.gate_text); // 登机口
        seatText = (TextView) findViewById(R.id.seat_text); // 座位号
        deptCityText = (TextView) findViewById(R.id.dept_city_text); // 起飞城市
        destCityText = (TextView) findViewById(R.id.dest_city_text); // 目的城市
        flyNameText = (TextView) findViewById(R.id.flyname_text); // 航空公司名称
        barcodeView = (ImageView) findViewById(R.id.barcode_image);
        airlineLogo = (ImageView) findViewById(R.id.airlogo);

        passbookButton = (Button) findViewById(R.id.passbook_button);
        passbookButton.setOnClickListener(this);

        barcodeView.setOnClickListener(this);

        // if we need to reget boarding pass, there will be a request data
        boardingRequest = (C2sBoardingPass) getIntent().getExtras().get("request_data");
        flyDate = getIntent().getStringExtra("flydate");
        // Refresh path: draw local data first, then ask the server again.
        if (boardingRequest != null) {

            boardingRequest.setSupportPK("1");
            
            // The passbook key strips dashes from the ticket number, e.g. "781-2345678901" becomes
            // "7812345678901", and adds the tour index and the current user's nickname.
            if (TravelStore.getInstance(getApplicationContext())
                    .getPassbook(boardingRequest.getEtno().replaceAll("-", ""),
                    		boardingRequest.getTourIndex(),
                            AppState.currentUser.getPnickname()) == null) {
                shortcutMissing = true;
            }

            // retrieve data from local database
            MediaItem media = DbManager.getInstance(this).getBoardingPass(
            		boardingRequest.getEtno(), boardingRequest.getTourIndex());
            TravelStore store = TravelStore.getInstance(this);

            // retrieve db data
            travelSub = store.getTravelSub(boardingRequest.getEtno(), boardingRequest.getTourIndex());

            // A cached record counts as a pass only when it carries image bytes.
            if (media != null && media.getData() != null) {
                hasPass = true;
                // The cached card serves the barcode and passbook taps until the reply arrives.
                passCard = media;
            }

            // The segment is drawn at once. With no image, bindViews hides the barcode without a
            // toast, since loading is still true here.
            if (travelSub != null) {
                bindViews(media, travelSub);
            }

            // if has media data, then load it first
            // however, we still need to re-get boarding pass data
            loading = false;
            
            
            // cp stays 0 when the date comparison throws, so a missing or bad date picks the same
            // method as a result of 0.
            int cp= 0;
            try{
            	cp = StringUtils.compareDates(flyDate, StringUtils.getCurrentDate());
            }catch(Exception ex){
            	
            }
            //请求登机牌数据
            boolean notToday = cp == -1;
            // Only a comparison result of -1 selects "200329"; every other result selects
            // "200129".
            String method = notToday ? "200329" : "200129";

            RequestContext context;
            // Request id 1 routes the reply to loadFromBundle. The getting-pass text is passed
            // only when a cached pass is already shown; otherwise it is null.
            if (hasPass) {
            	context =  new RequestContext(1, getString(R.string.getting_boarding_pass), "cn.hx.msky.mob.p1.s2c.data.S2cBoardingPass", cardHandler);
            } else {
            	context =  new RequestContext(1, null, "cn.hx.msky.mob.p1.s2c.data.S2cBoardingPass", cardHandler);
            }
            startRequest(
            		new RequestParams("query", method, boardingRequest,3),
            		context
            	);
        } else {
        	//use the boarding pass data passed in intent from another page not from db
            S2cBoardingPass data = (S2cBoardingPass) getIntent().getExtras()
                    .getSerializable("data");
            // The shortcut check uses the first segment's ticket and coupon. If the intent has no
            // segments, shortcutMissing stays false.
            if (data != null && data.getS2ctravelSub() != null
                    && data.getS2ctravelSub().length != 0) {
            	S2cTravelSub sub = data.getS2ctravelSub()[0];
                if (TravelStore.getInstance(
                        getApplicationContext()).getPassbook(sub.getPflytknum()
                                .replaceAll("-", ""),
                                sub.getPcoupon(),
                                AppState.currentUser.getPnickname()) == null) {
                    shortcutMissing = true;
                }
            }
            
            // The key is spelled "bitmatBytes" and must match the sender's key exactly.
            bitmapBytes = getIntent().getByteArrayExtra("bitmatBytes");
            loadFromBundle(getIntent().getExtras());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        return true;
    }

    /**
     * Saves the boarding pass passed in the bundle and shows it.
     * 
     * @param data bundle holding the S2cBoardingPass under "data"
     */
    void loadFromBundle(Bundle data) {

        // Called both from onCreate and from CardHandler with the reply's data. A missing pass
        // closes the screen.
        S2cBoardingPass boardingPass = (S2cBoardingPass) data.getSerializable("data");
        if (boardingPass == null) {
        	finish();
        	return;
        }
        
        
        S2cTravelSub[] travels = boardingPass.getS2ctravelSub();
        // An empty reply shows a toast and hides the barcode and button without saving anything.
        if (travels == null || travels.length == 0) {
            Toast.makeText(this, getString(R.string.msg_found_no_boarding), Toast.LENGTH_LONG).show();
            barcodeView.setVisibility(View.INVISIBLE);
            passbookButton.setVisibility(View.GONE);
            return;
        }


        // Only the first segment is shown and stored.
        S2cTravelSub travelSub = travels[0];
        
		// build media record according to the returned bean of server 
		MediaItem box = new MediaItem();
		// passenger name
		box.setPath(boardingPass.getRealName());
		// coupon
		box.setUrl(travelSub.getPcoupon());
		// tktNo
		box.setTitle(travelSub.getPflytknum());
		//defensive secure
		if (boardingPass.getBdPassCode() != null ){
			// The server's code bytes win; the intent bytes are the fallback. With neither, data
			// stays null and bindViews treats the card as having no barcode.
			box.setData(boardingPass.getBdPassCode().toByteArray());
		} else if (this.bitmapBytes != null){
			box.setData(bitmapBytes);
		}
	
		//save media record to database
		DbManager.saveBoardingPass(box);
		// Replacing passCard makes later barcode taps and passbook requests use the refreshed
		// record.
		this.passCard = box;

        bindViews(passCard, travelSub);

    }

    
    /**
     * The segment part and the card part are filled independently, and either argument may be
     * null.
     */
    private void bindViews(MediaItem passCard,  S2cTravelSub travelSub) {
    	
    	if (travelSub != null) {
    		  
    		  //起降机场城市名字
    		  String deptCity = AirportDataStore.getInstance(this).getCityData(travelSub.getPbegaddress()).getCityName();
    		  String destCity = AirportDataStore.getInstance(this).getCityData(travelSub.getPendaddress()).getCityName();
    		      		  
    		  //航站楼
    		  String bt = travelSub.getPflybegterm();//起飞航站楼
    		  String bt2 = travelSub.getPflyendterm();//到达航站楼
    		  // A terminal is appended only when it is a real value, with "--" treated as empty,
    		  // e.g. a city name plus "T3".
    		  if(bt != null && !bt.equals("") && !bt.equals("--")) {
    			  deptCity = deptCity+bt;
    		  }
    		  if(bt2 != null && !bt2.equals("") && !bt2.equals("--")) {
    			  destCity = destCity+bt2;
    		  }    		  
    		  
    		  //登机号
    		  if(travelSub.getBdNum() != null && !travelSub.getBdNum().trim().equals(""))
    		  flightNoText.setText("登机号："+travelSub.getBdNum());
    		  
    		  //登机口
    		  String gateNum = travelSub.getPboardinggatenum();
    		  // A blank gate is shown as "待定".
    		  if(gateNum ==null || gateNum.trim().equals("")) {
    			  gateNum = "待定";
    		  }
    		  
    		  //登机时间
    		  String time = travelSub.getBdTime();
    		  timeText.setText(time);
    		  
    		  flyNoText.setText(travelSub.getPflynum());//航班号
    		  gateText.setText(gateNum);//登机口
    		  seatText.setText(travelSub.getPseatnum());//座位

    		  deptCityText.setText(deptCity);//起飞城市
    		  destCityText.setText(destCity);//降落城市

    		  flyNameText.setText(travelSub.getPflyname());
    		
    		  String flightno = travelSub.getPflynum();
    		  // The first two characters pick the airline logo, e.g. "CA1234" gives "CA". The
    		  // flight number must therefore have at least two characters.
    		  String code = flightno.substring(0,2);

    		  int logoID = StringUtils.getWeatherIconByCode(code);
    		  airlineLogo.setImageResource(logoID);
    	 }
        if (passCard != null) {
            nameText.setText(passCard.getPath());//设置乘机人姓名
            byte[] data = passCard.getData();
            if (data != null && data.length > 0) {
            	// The decoded bitmap is kept in a field so onDestroy can recycle it.
            	this.cardBitmap = BitmapFactory.decodeByteArray(data, 0,
                    data.length);
                barcodeView.setVisibility(View.VISIBLE);
                barcodeView.setImageBitmap(cardBitmap);
                // The shortcut button appears only when a barcode is shown and no stored passbook
                // exists.
                if (shortcutMissing) {
                  //显示快捷方式
                    passbookButton.setVisibility(View.VISIBLE);
                }
                // Returning here skips the hiding at the end of the method.
                return;
            }

            //if during network operation, do not alter message to warn user empty card
            if (loading) return;
            
            Toast.makeText(BoardingCardActivity.this,
                    getString(R.string.msg_found_no_boarding), Toast.LENGTH_LONG)
                    .show();
        }

        // Reached when passCard is null, or when it has no image and loading is false.
        barcodeView.setVisibility(View.INVISIBLE); //隐藏相应的条码和快捷方式
        passbookButton.setVisibility(View.GONE);
    }

    /**
     * check if a shortcut has been created in the cellphone
     * 
     * @return true if the launcher already has the shortcut
     */
    private boolean hasLauncherShortcut() {
        // Looks for a favorite titled app_passbook in two launcher providers, in turn. Any
        // exception counts as "not found".
        Cursor cursor = null;
        try {
            Uri uri = Uri
                    .parse("content://com.android.launcher.settings/favorites?notify=true");
            cursor = getContentResolver()
                    .query(uri, new String[] { "title" }, "title=?",
                            new String[] { getString(R.string.app_passbook) },
                            null
                            );
            if (cursor != null && cursor.moveToNext()) {
                return true;
            }
            // The first cursor is closed before the variable is reused, so the finally block only
            // has the second one left to close.
            if (cursor != null) {
                cursor.close();
            }

            cursor = getContentResolver()
                    .query(Uri
                            .parse("content://com.android.launcher2.settings/favorites?notify=true"),
                            new String[] { "title" },
                            "title=?",
                            new String[] { getString(R.string.app_passbook) }, null);
            if (cursor != null && cursor.moveToNext()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    @Override
    public void onClick(View v) {
    	
        switch (v.getId()) {
        case R.id.barcode_image:
            // The raw bytes, not the decoded bitmap, go to the full-screen activity, which decodes
            // its own copy.
            if (passCard != null) {
                Intent intent = new Intent(this,
                        BoardingCard_ShowActivity.class);
                intent.putExtra("bitmap", passCard.getData());
                startActivity(intent);
            }
            break;
        case R.id.passbook_button:
            
            // The shortcut preference defaults to true when it was never set.
            boolean createShortcut = PreferenceData.getMQBoolean(this,
                    "passbook_shortcut", true);

            // A shortcut is installed only when the preference is on and neither launcher already
            // lists one.
            if (createShortcut && !hasLauncherShortcut()) {
                //没有快捷方式，则在主选单上添加快捷方式
                Intent bootIntent = new Intent("android.intent.action.MAIN");
                bootIntent.setClassName(this, PassbookListActivity.class.getName());
                bootIntent.addCategory("android.intent.category.LAUNCHER");
                bootIntent.putExtra("uintype", 0);

                Intent stationIntent = new Intent();
                stationIntent.putExtra("android.intent.extra.shortcut.INTENT",
                        bootIntent);
                stationIntent.putExtra("android.intent.extra.shortcut.NAME",
                        getString(R.string.app_passbook));
                // 快捷图标
                Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.shortcut_ico);
                // 图标
                stationIntent.putExtra(
                        "android.intent.extra.shortcut.ICON_RESOURCE",
                        iconResource);
                // "duplicate" false asks the launcher not to add a second copy.
                stationIntent.putExtra("duplicate", false);
                stationIntent
                        .setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                sendOrderedBroadcast(stationIntent, null);
            }
            // The passbook request runs whether or not a shortcut was added. Request id 0 sends
            // its reply to CardHandler's pkpass branch.
            C2sGetPassbook request = new C2sGetPassbook();
            request.setTicketNo(passCard.getTitle());
            request.setCoupon(passCard.getUrl());
            startRequest(
            		new RequestParams("query", "200200", request, 3),
            		new RequestContext(0, getString(R.string.message_in_passbookoperate), "cn.hx.msky.mob.p1.s2c.data.S2cGetPkPass", cardHandler)
            	);
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the bitmap decoded in bindViews is recycled here.
        if (cardBitmap!=null && !cardBitmap.isRecycled()) {
            cardBitmap.recycle();
        }
    }
}
