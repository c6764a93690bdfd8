/*
 * Runs the check-in seat selection screen. onCreate reads the travel info from the intent, shows
 * the flight line and requests that flight's seat maps, and the static helpers below let other
 * classes reach the private seat and card logic. Each passenger is one PosterInfo in
 * passengerSeats, indexed in step with passengerNames and handed to SeatView, which reports picks,
 * deselections, conflicts and overscrolls back through the SeatViewListener and
 * CheckinPersonListener callbacks. Companions come from a contact list (request 99) and
 * frequent-flyer cards from a card list (request 199). The Done menu item turns every chosen seat
 * into a C2sPaCheckInMessage and passes them to the result screen.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sFlightBean;
import cn.hx.msky.mob.p1.c2s.param.C2sPaCheckInMessage;
import cn.hx.msky.mob.p1.c2s.param.C2sPaCheckIns;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravelInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cPassengerInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cSeatMapInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cSeatMapList;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.bean.PosterInfo;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.view.CheckinPersonListener;
import com.norsabex.android.msky.view.CheckinfoPersonView;
import com.norsabex.android.msky.view.MyScrollView;
import com.norsabex.android.msky.view.SeatView;
import com.norsabex.android.msky.view.SeatViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 值机选座页面
 */
public class CheckInfoSelectSeats extends AbstractActivity implements
        View.OnClickListener, SeatViewListener, CheckinPersonListener {

    /**
     * 乘客选座信息列表
     * PosterInfo is SeatView's seat bean: title = selected seat, subtitle = reserved seat,
     * width/height/depth = row, column and map index of the seat; thumbUrl = coupon,
     * imageUrl = FFP number, linkUrl = FFP type, qrUrl = ticket number.
     */
    private List<PosterInfo> passengerSeats;

    /**
     * 乘客名称列表
     */
    private List<String> passengerNames;

    /**
     * 乘客信息切换栏
     */
    private CheckinfoPersonView personView;

    /**
     * 座位图
     */
    SeatView seatView;

    /**
     * 常旅客信息显示图标
     */
    ImageView cardIcon;

    /**
     * 底部面板"常旅客"显示TextView
     */
    private TextView cardInfoView;

    /**
     * 下半部分底部面板
     */
    LinearLayout bottomPanel;

    /**
     * 当前选座乘客在列表中的索引
     */
    private int currentIndex = 0;

    /**
     * Shows the chosen seat of the passenger in focus; set to null whenever focus moves to a
     * passenger who still has to pick.
     */
    TextView selectedSeatView;

    /**
     * 当前显示的座位图索引
     */
    private int seatMapIndex;

    /**
     * 完整的座位图列表
     */
    S2cSeatMapList seatMapList;

    /**
     * 第一张座位图切换Button
     */
    Button firstSeatMapTab;

    /**
     * 第二张座位图切换Button
     */
    Button secondSeatMapTab;

    /**
     * 滚动控制器
     */
    private MyScrollView scrollView;

    /**
     * 航班信息显示TextView
     */
    private TextView flightInfoView;

    /**
     * Set while a slide animation runs so repeated overscroll callbacks start no second animation;
     * cleared again through resetAnimating.
     */
    boolean animating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkin_select_seats_layout);
        setSubtitle("值机选座");
        cardInfoView = (TextView) findViewById(R.id.checklnfo_select_seat_card_info);
        // Underlines the card text so it reads as a link; its clicks go to onClick.
        cardInfoView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cardInfoView.getPaint().setAntiAlias(true);
        cardInfoView.setOnClickListener(this);
        personView = (CheckinfoPersonView) findViewById(R.id.select_seats);
        passengerNames = new ArrayList<String>();
        personView.init();
        personView.setListener(this);
        cardIcon = (ImageView) findViewById(R.id.checkinfo_select_seat_card_view);
        seatView = (SeatView) findViewById(R.id.checkinfo_seat_select_view1);
        seatView.setSeatListener(this);
        passengerSeats = new ArrayList<PosterInfo>();
        // The same list object is handed to the seat view; this class never adds to it directly,
        // so entries arrive through seatView.addSeat or other classes, and every index into it is
        // also used on passengerNames.
        seatView.setSeats(passengerSeats);
        bottomPanel = (LinearLayout) findViewById(R.id.checkinfo_seat_select_bottom_panel);
        flightInfoView = (TextView) findViewById(R.id.checkinfo_seat_select_flight_info);
        selectedSeatView = (TextView) findViewById(R.id.selected_seat);
        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        // 发送选座请求，获取当前值机乘客所在航班的座位图
        C2sFlightBean flightBean = new C2sFlightBean();
        // Without the CheckinTravelInfo extra nothing is requested, so seatMapList stays null and
        // both passenger lists stay empty.
        S2cCheckinTravelInfo travelInfo = (S2cCheckinTravelInfo) getIntent()
                .getSerializableExtra("CheckinTravelInfo");
        if (travelInfo != null) {
            passengerNames.add(travelInfo.getPassengerName());
            personView.setPassengerNames(passengerNames);

            flightBean.setTktNo(travelInfo.getTktNo());
            flightBean.setDeptCode(travelInfo.getDeptCode());
            flightBean.setDestCode(travelInfo.getDestCode());
            flightBean.setFlightDate(travelInfo.getFlightDate());
            flightBean.setFltno(travelInfo.getFltno());
            flightBean.setCoupon(travelInfo.getCoupon());
            flightBean.setResource(getIntent().getIntExtra("resource", 0));

            // Builds flight number, date and departure time with two-space gaps; for flight AB123
            // and date d with no ptdTime the text is "AB123  d  ", the trailing gap kept.
            StringBuilder sb = new StringBuilder();
            sb.append(travelInfo.getFltno());
            sb.append("  ");
            sb.append(travelInfo.getFlightDate());
            sb.append("  ");
            if (!TextUtils.isEmpty(travelInfo.getPtdTime())) {
                sb.append(travelInfo.getPtdTime());
            }
            flightInfoView.setText(sb.toString());
            // The reply goes to responseHandler; the context also carries the text for a failed
            // seat-map fetch.
            startRequest(new RequestParams("query",
                    "300003", flightBean, 3),
                    new RequestContext(1, "获取座位图失败",
                            S2cSeatMapList.class.getName(), responseHandler));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        // Single Done item, always shown in the action bar; its id Menu.FIRST is matched in
        // onOptionsItemSelected.
        MenuItem item1 = menu.add(Menu.NONE, Menu.FIRST + 0, 0, "完成").setIcon(
                R.drawable.menu_done);
        MenuItemCompat.setShowAsAction(item1, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case Menu.FIRST + 0:
            C2sPaCheckIns paCheckIns = new C2sPaCheckIns();
            // One message per passenger in passengerSeats order, so message i belongs to
            // passengerNames.get(i).
            C2sPaCheckInMessage[] checkInMessages = new C2sPaCheckInMessage[passengerSeats
                    .size()];
            PosterInfo seat;
            for (int i = 0; i < passengerSeats.size(); i++) {
                seat = passengerSeats.get(i);
                // Only a null title counts as unchosen; the first such passenger stops submission
                // with a toast naming them, and the partly filled array is dropped.
                if (seat.getTitle() == null) {
                    Toast.makeText(getApplicationContext(),
                            "乘客" + passengerNames.get(i) + "还未选择座位",
                            Toast.LENGTH_SHORT).show();
                    return super.onOptionsItemSelected(item);
                }
                C2sPaCheckInMessage checkInMessage = new C2sPaCheckInMessage();
                checkInMessage.setFfpType(seat.getLinkUrl());
                checkInMessage.setFfpNum(seat.getImageUrl());
                checkInMessage.setTktNo(seat.getQrUrl());
                checkInMessage.setSelectedSeatNum(seat.getTitle());
                checkInMessage.setCoupon(seat.getThumbUrl());
                checkInMessage.setReservedSeatNum(seat.getSubtitle());
                checkInMessages[i] = checkInMessage;
            }
            paCheckIns.setC2sPaCheckInMessages(checkInMessages);
            // 加入统一的值机结果显示页面，显示登机牌
            Intent checkInResultInt = new Intent(this,
                    CheckinfoResultActivity.class);
            checkInResultInt.putExtra("c2s", paCheckIns);
            startActivity(checkInResultInt);
            // Reports RESULT_OK to the caller and closes, leaving the result screen on top.
            setResult(RESULT_OK);
            finish();
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 处理座位图交互页面显示消息的handler
     */
    private Handler responseHandler = new CheckInfoSelectSeatsHandler(this);

    /**
     * 根据乘客信息构建值机座位对象，供其他类调用
     */
    static PosterInfo createPassengerSeat(S2cPassengerInfo passenger) {
        return buildPassengerSeat(passenger);
    }

    /**
     * 为乘客选座，供其他类调用
     */
    static void reserveSeat(CheckInfoSelectSeats activity, String seatNum,
            PosterInfo seat) {
        activity.assignSeat(seatNum, seat);
    }

    /**
     * 显示常旅客信息，供其他类调用
     */
    static void updateCardInfo(CheckInfoSelectSeats activity, String cardType,
            String cardNum) {
        activity.showCardInfo(cardType, cardNum);
    }

    /**
     * 初始化座位图切换Button
     */
    static void initSeatMapTabs(CheckInfoSelectSeats activity) {
        // btn_next is the second map tab and btn_last the first; both route clicks to onClick,
        // which switches the map shown.
        activity.secondSeatMapTab = (Button) activity.findViewById(R.id.btn_next);
        activity.secondSeatMapTab.setOnClickListener(activity);
        activity.firstSeatMapTab = (Button) activity.findViewById(R.id.btn_last);
        activity.firstSeatMapTab.setOnClickListener(activity);
    }

    /**
     * 动画结束后重置动画状态
     */
    static void resetAnimating(CheckInfoSelectSeats activity) {
        // Clears the flag so the next overscroll may start a new slide.
        activity.animating = false;
    }

    /**
     * 为乘客选座
     * 
     * @param seat 乘客选座信息
     * @param s 座位号
     */
    private void assignSeat(String s, PosterInfo seat) {
        // The last character is the column label and the rest the row, e.g. "32A" gives row "32"
        // and column "A"; s needs at least one character and seatMapList must already be loaded.
        String rowNum = s.substring(0, s.length() - 1);
        String colNum = s.substring(s.length() - 1, s.length());
        S2cSeatMapInfo[] list = seatMapList.getS2cSeatMapInfo();
        String[][] seatMap;
        for (int i = 0; i < list.length; i++) {
            seatMap = list[i].getSeatMapResult();
            // Row labels sit in column 0 from row 1 on and column labels in row 0 from column 1
            // on, so index 0 never matches. If seatMap[5][0] is "32" and seatMap[0][1] is "A", the
            // seat gets width 5, height 1 and depth i.
            for (int a = 1; a < seatMap.length; a++) {
                if (seatMap[a][0].equals(rowNum)) {
                    seat.setWidth(a);
                    break;
                }
            }
            // A width of 0 means the row label was not found in this map, so the column search is
            // skipped.
            if (seat.getWidth() != 0) {
                for (int a = 1; a < seatMap[0].length; a++) {
                    if (seatMap[0][a].equals(colNum)) {
                        seat.setHeight(a);
                        break;
                    }
                }
            }
            if (seat.getWidth() != 0 && seat.getHeight() != 0) {
                // The matched cell in seatMapList's own matrix is overwritten with "$", and depth
                // keeps the map index so onSeatConflict can reach the same cell later.
                seatMap[seat.getWidth()][seat.getHeight()] = "$";
                seat.setDepth(i);
                break;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        // Runs on every focus change; the scroll area gets the screen height minus the flight bar
        // and passenger bar, e.g. 1920 - 96 - 144 = 1680 pixels.
        scrollView.setVisibleHeight(screenHeight - flightInfoView.getHeight()
                - personView.getHeight());
    }

    /**
     * 显示常旅客信息
     * 
     * @param cardType 常旅客卡类型
     * @param cardNum 常旅客卡号
     */
    private void showCardInfo(String cardType, String cardNum) {
        // Either value empty hides the text and shows only the icon; with both set the underlined
        // text reads "type number" and the icon is hidden.
        if (TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(cardType)) {
            cardInfoView.setVisibility(View.GONE);
            cardIcon.setVisibility(View.VISIBLE);
        } else {
            cardInfoView.setVisibility(View.VISIBLE);
            cardIcon.setVisibility(View.GONE);
            cardInfoView.setText(cardType.concat(" ").concat(cardNum));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 199 comes back from FFCCardListActivity started in onClick; the chosen card is shown
            // and stored on the passenger currently selected in the person bar.
            if (requestCode == 199) {
                String cardNum = data.getStringExtra("cardNo");
                String cardType = data.getStringExtra("cardType");
                showCardInfo(cardType, cardNum);

                PosterInfo seat = passengerSeats.get(personView.getSelectedIndex());
                // 更新PAxSeat
                seat.setImageUrl(cardNum);
                seat.setLinkUrl(cardType);
            } else if (requestCode == 99) {
                // 添加同行人的选座信息
                S2cPassengerInfo passenger = (S2cPassengerInfo) data
                        .getSerializableExtra("people");
                // 99 comes back from the contact list started by onAddItem; a passenger counts as
                // already present when both ticket number and coupon match an existing entry, and
                // then nothing is added.
                String tktNo = passenger.getTktNum();
                String coupon = passenger.getCoupon();
                // 判断是否已经添加过该乘客的信息
                for (PosterInfo temp : passengerSeats) {
                    if (temp.getQrUrl().equals(tktNo)
                            && temp.getThumbUrl().equals(coupon)) {
                        // 该乘客信息已经包含过，不进行添加
                        return;
                    }
                }

                // 更新乘客名称
                passengerNames.add(passenger.getPassengerName());
                // 更新乘客座位信息
                PosterInfo paxSeat = buildPassengerSeat(passenger);
                // A reserved seat becomes the chosen seat at once: a leading U or u is dropped,
                // e.g. "U12C" becomes "12C", assignSeat locates and marks its cell, and the title
                // is set so Done accepts it.
                if (!TextUtils.isEmpty(paxSeat.getSubtitle())) {
                    char c = paxSeat.getSubtitle().charAt(0);
                    if (c == 'U' || c == 'u') {
                        // 如果是U座位
                        paxSeat.setSubtitle(paxSeat.getSubtitle()
                                .substring(1));
                    }
                    assignSeat(paxSeat.getSubtitle(), paxSeat);
                    paxSeat.setTitle(paxSeat.getSubtitle());
                }
                // Added after the name, so both lists end with this passenger at index
                // passengerNames.size() - 1.
                seatView.addSeat(paxSeat);
                seatView.setEditable(false);
                bottomPanel.setVisibility(View.VISIBLE);
                personView.refreshPassengers();
                // 未选择座位，让用户选座
                if (TextUtils.isEmpty(passenger.getReservedSeatNum())) {
                    // Only a passenger without a reserved seat takes focus, judged on the
                    // unstripped value; one with a reservation leaves the current passenger
                    // selected.
                    showCardInfo(passenger.getFfpType(), passenger.getFfpNum());
                    selectedSeatView.setText(null);
                    int index = passengerNames.size() - 1;
                    seatView.setMaxSelect(index);
                    personView.selectPassenger(index);
                    currentIndex = index;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The two tabs only toggle between map 0 and map 1; tapping the tab already shown does
        // nothing, and btn_next needs seatMapList to hold at least two maps.
        switch (v.getId()) {
        case R.id.btn_last:
            // 切换到前一张座位图
            if (seatMapIndex == 1) {
                firstSeatMapTab.setBackgroundResource(R.drawable.checkinfo_seat_tab_selected_bg);
                secondSeatMapTab.setBackgroundDrawable(null);
                seatView.setSeatMatrix(seatMapList.getS2cSeatMapInfo()[0]
                        .getSeatMapResult());
                seatView.setFloor(0);
                seatMapIndex = 0;
            }
            break;
        case R.id.btn_next:
            // 切换到下一张座位图
            if (seatMapIndex == 0) {
                secondSeatMapTab.setBackgroundResource(R.drawable.checkinfo_seat_tab_selected_bg);
                firstSeatMapTab.setBackgroundDrawable(null);
                seatView.setSeatMatrix(seatMapList.getS2cSeatMapInfo()[1]
                        .getSeatMapResult());
                seatView.setFloor(1);
                seatMapIndex = 1;
            }
            break;
        case R.id.checklnfo_select_seat_card_info:
        case R.id.checkinfo_select_seat_card_view:
            Intent intent = new Intent(this, FFCCardListActivity.class);
            // Passes the selected passenger's current card type and number along with the airline
            // code.
            PosterInfo seat = passengerSeats.get(personView.getSelectedIndex());
            intent.putExtra("cardType", seat.getLinkUrl());
            intent.putExtra("cardNum", seat.getImageUrl());
            intent.putExtra("type", "checkin");
            String num = seatMapList.getS2cPassengerInfo().getFlightNum();
            // The airline code is the first two characters of the flight number, e.g. "AB123"
            // gives "AB"; a number of two characters or fewer stops with a toast.
            if (TextUtils.isEmpty(num) || num.length() <= 2) {
                Toast.makeText(getApplicationContext(), "获取常旅客信息失败",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            intent.putExtra("airline", num.substring(0, 2));
            startActivityForResult(intent, 199);
            break;
        }
    }

    @Override
    public final void onItemSelected(int index) {
        // A tapped passenger tab hands its index to the seat view and shows that passenger's
        // chosen seat and card, without changing currentIndex.
        seatView.setMaxSelect(index);
        PosterInfo seat = passengerSeats.get(index);
        selectedSeatView.setText(seat.getTitle());
        showCardInfo(seat.getLinkUrl(), seat.getImageUrl());
    }

    @Override
    public final void onSeatSelected(int index) {
        PosterInfo seat = passengerSeats.get(index);
        selectedSeatView.setText(seat.getTitle());
        showCardInfo(seat.getLinkUrl(), seat.getImageUrl());
        // 智能排座
        index = index == passengerNames.size() - 1 ? 0 : index;
        while (index < passengerNames.size()) {
            if (TextUtils.isEmpty(passengerSeats.get(index).getSubtitle())
                    && passengerSeats.get(index).getTitle() == null) {
                seatView.setMaxSelect(index);
                personView.selectPassenger(index);
                selectedSeatView.setText(null);
                showCardInfo(passengerSeats.get(index).getLinkUrl(),
                        passengerSeats.get(index).getImageUrl());
                currentIndex = index;
                break;
            }
            index++;
        }
    }

    @Override
    public final void onSeatDeselected(int index) {
        // A deselection at or after the current passenger moves focus to the first passenger from
        // index on whose title is null, reserved seat ignored; one before it moves focus back to
        // that passenger and shows its title.
        if (currentIndex <= index) {
            for (int i = index; i < passengerNames.size(); i++) {
                if (passengerSeats.get(i).getTitle() == null) {
                    seatView.setMaxSelect(i);
                    personView.selectPassenger(i);
                    selectedSeatView.setText(null);
                    showCardInfo(passengerSeats.get(i).getLinkUrl(),
                            passengerSeats.get(i).getImageUrl());
                    currentIndex = i;
                    break;
                }
            }
        } else {
            seatView.setMaxSelect(index);
            personView.selectPassenger(index);
            currentIndex = index;
            selectedSeatView.setText(passengerSeats.get(index)
                    .getTitle());
            showCardInfo(passengerSeats.get(index).getLinkUrl(),
                    passengerSeats.get(index).getImageUrl());
        }
    }

    @Override
    public final void onSeatConflict(int index) {
        // Uses the row, column and map indices stored by assignSeat to overwrite that passenger's
        // cell with "*" in seatMapList's matrix.
        PosterInfo paxSeat = passengerSeats.get(index);
        S2cSeatMapInfo[] seatMapPage = seatMapList.getS2cSeatMapInfo();
        String[][] seatMap = seatMapPage[paxSeat.getDepth()]
                .getSeatMapResult();
        seatMap[paxSeat.getWidth()][paxSeat.getHeight()] = "*";
    }

    @Override
    public final void onAddItem() {
        // 添加常用旅客
        Intent intent = new Intent(this, CheckinfoCommonlyUsedContact.class);
        // Result code 99 is handled in onActivityResult, which appends the picked companion unless
        // their ticket and coupon are already listed.
        intent.putExtra("start", "selectseat");
        startActivityForResult(intent, 99);
    }

    @Override
    public final void onRemoveItem() {
        // Remove and long press set the seat view's selection mode to opposite values, then redraw
        // the passenger bar.
        seatView.setSelectionMode(true);
        personView.refresh();
    }

    @Override
    public final void onItemTapped(int index) {
        // After the seat view drops the entry, focus goes to the first of indices 0 to size-2 with
        // neither a reserved nor a chosen seat. Failing that it falls back to the last such index
        // without a reserved seat, or to size-2 when there is none; e.g. four names scan 0..2 and
        // default to 2.
        seatView.removeSeat(index);

        index = passengerNames.size() - 2;
        boolean b = false;
        for (int i = 0; i < passengerNames.size() - 1; i++) {
            if (TextUtils.isEmpty(passengerSeats.get(i).getSubtitle())
                    && passengerSeats.get(i).getTitle() == null) {
                seatView.setMaxSelect(i);
                personView.selectPassenger(i);
                selectedSeatView.setText(null);
                showCardInfo(passengerSeats.get(i).getLinkUrl(), passengerSeats
                        .get(i).getImageUrl());
                currentIndex = i;
                b = true;
                break;
            } else if (TextUtils.isEmpty(passengerSeats.get(i)
                    .getSubtitle())) {
                // 选最后一个
                index = i;
            }
        }
        if (!b) {
            seatView.setMaxSelect(index);
            personView.selectPassenger(index);
            currentIndex = index;
            selectedSeatView.setText(passengerSeats.get(index)
                    .getTitle());
            showCardInfo(passengerSeats.get(index).getLinkUrl(), passengerSeats
                    .get(index).getImageUrl());
        }
    }

    @Override
    public final void onItemLongPressed() {
        seatView.setSelectionMode(false);
        personView.refresh();
    }

    @Override
    public final void onSeatTapped(int index) {
        // 显示当前已预留座位，并不更新选择座位
        StringBuilder sb = new StringBuilder("乘客");
        // Shows e.g. 乘客<name>已预留12C座位, leaving the name out when empty; the chosen seat is not
        // changed.
        if (!TextUtils.isEmpty(passengerNames.get(index))) {
            sb.append(passengerNames.get(index));
        }
        sb.append("已预留")
                .append(passengerSeats.get(index).getSubtitle())
                .append("座位");
        Toast.makeText(getApplication(), sb.toString(), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * 根据乘客信息构建值机座位对象
     * 
     * @param passenger 乘客信息
     * @return 值机座位对象
     */
    private static PosterInfo buildPassengerSeat(S2cPassengerInfo passenger) {
        // Title and the row, column and map indices are not set here, so Done treats the passenger
        // as unchosen until a seat is assigned.
        PosterInfo paxSeat = new PosterInfo();
        paxSeat.setThumbUrl(passenger.getCoupon());
        paxSeat.setImageUrl(passenger.getFfpNum());
        paxSeat.setLinkUrl(passenger.getFfpType());
        paxSeat.setSubtitle(passenger.getReservedSeatNum());
        paxSeat.setQrUrl(passenger.getTktNum());
        return paxSeat;
    }

    @Override
    public final void onTopOverscroll() {
        // The animating flag blocks re-entry and the seat view's scrolling is locked while the
        // scroll area slides up by the bottom panel's height over one second; the hide listener is
        // attached to that slide.
        if (!animating) {
            seatView.setScrollLocked(true);
            animating = true;
            TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f,
                    -bottomPanel.getHeight());
            animation.setDuration(1000l);
            animation.setFillEnabled(true);
            animation.setAnimationListener(new CheckInfoSelectSeatsHideListener(
                    this));
            scrollView.startAnimation(animation);
        }
    }

    @Override
    public final void onBottomOverscroll() {
        if (!animating) {
            seatView.setScrollLocked(true);
            animating = true;
            // Slides the scroll area down by the panel height for one second, then fades the panel
            // from transparent to opaque over the next second via the 1000 ms start offset; the
            // reset listener sits on the fade, the later of the two.
            TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f,
                    bottomPanel.getHeight());
            animation.setDuration(1000l);
            animation.setFillEnabled(true);
            animation
                    .setAnimationListener(new CheckInfoSelectSeatsShowListener(
                            this));
            scrollView.startAnimation(animation);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setStartOffset(1000l);
            alphaAnimation.setDuration(1000l);
            alphaAnimation
                    .setAnimationListener(new CheckInfoSelectSeatsResetListener(
                            this));
            bottomPanel.startAnimation(alphaAnimation);
        }
    }

}
