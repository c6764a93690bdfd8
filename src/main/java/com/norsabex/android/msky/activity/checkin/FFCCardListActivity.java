/*
 * Shows the user's frequent-flyer cards, fetched with loadCardList, in one of two modes chosen by
 * the launch intent. Without a type extra it is a management list: long press goes to
 * CardLongClickListener and delete confirmation to onClick. While any card has status 2, message
 * 95533 is posted to refreshHandler every 10 seconds until retryCount reaches maxRetryCount; this
 * is stopped in onPause and restarted in onResume. With a type extra it is a picker, and the
 * chosen or typed card type and number go back to the caller through finishWithCard. The static
 * helpers let listener, adapter and handler classes read and drive this activity's fields, such as
 * the verification dialog state.
 */
package com.norsabex.android.msky.activity.checkin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAdvdata;
import cn.hx.msky.mob.p1.c2s.param.C2sAirlineCode;
import cn.hx.msky.mob.p1.c2s.param.C2sDeletefft;
import cn.hx.msky.mob.p1.s2c.data.S2cFFPAirlineVericode;
import cn.hx.msky.mob.p1.s2c.data.S2cGetFFP;
import cn.hx.msky.mob.p1.s2c.data.S2cGetffplist;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.BitmapTools;
import com.norsabex.android.msky.util.ImageDimension;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 常客卡列表页面
 */
public class FFCCardListActivity extends AbstractActivity implements View.OnClickListener {
    // 常客卡列表
    ListView cardListView;
    /**
     * Built with this activity and refreshed through notifyDataSetChanged whenever showCardList
     * changes ffpList.
     */
    FfpCardAdapter cardAdapter;
    /**
     * showCardList either replaces this with the server's list reference or clears it in place
     * when the reply has no cards; hasPendingFfp and the delete request read it.
     */
    List<S2cGetFFP> ffpList = new ArrayList<S2cGetFFP>();
    private TextView cardTypeText;
    EditText cardNumInput;
    /**
     * Size of the first file in the card image cache, read in onCreate. Both stay 0 when external
     * storage is not mounted or the folder is missing or empty.
     */
    int imageWidth, imageHeight;
    // 从server端获取的验证码，在输入时弹窗使用
    S2cFFPAirlineVericode vericodeResponse = new S2cFFPAirlineVericode();
    // 删除常客卡的确认对话框
    Dialog deleteDialog;
    private TextView sizeInfoText;
    // 验证码对话框
    Dialog verifyDialog;
    // 刷新次数
    int retryCount = 0;
    /**
     * scheduleRefresh posts no further message once retryCount reaches 9; onActivityResult sets
     * the count back to 0 when it reloads the list.
     */
    private final int maxRetryCount = 9;
    // 启动刷新
    boolean refreshScheduled;
    // 选择模式
    boolean selectMode = false;
    // 验证码参数，对话框中使用
    ImageView dialogVericodeImage;
    Button dialogButton;
    EditText dialogVericodeInput;
    String airlineCode; // 航司代码
    /**
     * Like dialogVericodeImage and dialogButton, this is reassigned by showVerifyDialog each time
     * it builds a dialog, so it points at the latest dialog's view.
     */
    ProgressBar vericodeProgress;
    // 点击时间控制
    long lastClickTime;
    /**
     * 240 is also the request code of the add menu item. Since 240 % 100 is 40, a successful
     * return from it reaches this case in onActivityResult and reloads the list.
     */
    private static final int USE_TOKEN = 240;

    // 处理请求结果和定时刷新
    Handler refreshHandler = new CardListHandler(this);
    // 卡号输入框获取焦点后在子线程中执行
    private Runnable refreshTask = new CardListHideKeyboardRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffc_card_list);

        setSubtitle("常客卡");

        cardListView = (ListView) findViewById(R.id.card_listview);
        sizeInfoText = (TextView) findViewById(R.id.size_info);

        // 非选择模式
        if (getIntent().getStringExtra("type") == null) {
            // No type extra means management mode: the select bar is hidden, the empty view shows
            // for an empty list, and rows react to long press only.
            findViewById(R.id.ffc_selectbar).setVisibility(View.GONE);
            sizeInfoText.setVisibility(View.VISIBLE);
            ((ImageView) findViewById(android.R.id.empty))
                    .setImageResource(R.drawable.check_in_settings_emptyframe_bg);
            cardListView.setEmptyView(findViewById(R.id.empty_view));
            // 长按列表项
            cardListView.setOnItemLongClickListener(new CardLongClickListener(this));

        } else { // 选择模式
            // Picker mode: the type and number fields are prefilled from the cardType and cardNum
            // extras, and row taps go to CardItemClickListener.
            selectMode = true;
            findViewById(R.id.empty_view).setVisibility(View.GONE);
            findViewById(R.id.cardtype).setOnClickListener(this);
            cardTypeText = (TextView) findViewById(R.id.card_type);
            cardNumInput = (EditText) findViewById(R.id.card_number_input);

            cardTypeText.setText(getIntent().getStringExtra("cardType"));
            cardNumInput.setText(getIntent().getStringExtra("cardNum"));

            findViewById(R.id.recommend_ffc).setOnClickListener(this);
            findViewById(android.R.id.button1).setOnClickListener(this);
            // list
            cardListView.setOnItemClickListener(new CardItemClickListener(this));
        }
        // 计算默认的图片宽高
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(ImageCache.getFfcardDir());
            // Only the first entry of the folder listing is measured.
            if (dir.exists() && dir.list().length > 0) {
                File file = new File(dir, dir.list()[0]);
                ImageDimension dimen = BitmapTools.getImageDimensionFromFile(file.getAbsolutePath());
                imageWidth = dimen.width;
                imageHeight = dimen.height;
            }
        }

        cardAdapter = new FfpCardAdapter(this);
        // After the adapter is set, loadCardList(true) below makes the first load with progress;
        // loadCardList(false), reachable through reloadCardList, sends the same request silently.
        cardListView.setAdapter(cardAdapter);
        // 开始时显示进度条
        loadCardList(true);
    }

    private void loadCardList(boolean showProgress) {
        C2sAdvdata param = new C2sAdvdata();
        // The list request sends 0 for haveFutureTrip plus the screen size from AppState, with
        // context code 0 and refreshHandler as the receiver.
        param.setHaveFutureTrip(0);
        param.setScreenHeight(AppState.screenHeight);
        param.setScreenWidth(AppState.screenWidth);
        RequestParams reqParams = new RequestParams("query", "1101061", param,
                3);
        RequestContext reqContext = new RequestContext(0,
                getString(R.string.checkinnais_ffc_cardlist_fail_hint),
                "cn.hx.msky.mob.p1.s2c.data.S2cGetffplist", refreshHandler);
        if (showProgress) {
            startRequest(reqParams, reqContext);
        } else {
            startSilentRequest(reqParams, reqContext);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // 先清空
        menu.clear();
        MenuItem item = menu.add(0, 2, 0, "添加").setIcon(R.drawable.actionbar_add);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, not only the add item with id 2, opens FFCCardAddActivity with
        // request code 240.
        Intent intent = new Intent(this, FFCCardAddActivity.class);
        startActivityForResult(intent, 240);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag and removing pending message 95533, the code scheduleRefresh posts,
        // stops the periodic refresh while the screen is not visible.
        refreshScheduled = false;
        refreshHandler.removeMessages(95533);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen restarts the delay if the last list still had a card in status
        // 2.
        if (hasPendingFfp(ffpList)) {
            scheduleRefresh();
        } else {
            refreshScheduled = false;
        }
    }

    final void requestAirlineVericode(String airlineCode) {
        C2sAirlineCode param = new C2sAirlineCode();
        param.setAirlineCode(airlineCode);
        RequestParams requestparam = new RequestParams("query", "1101011",
                param, 3);
        // Context code 3 marks the code-image reply for refreshHandler. It is sent with
        // startSilentRequest while the dialog's own progress bar is visible.
        RequestContext reqContext = new RequestContext(3,
                "获取验证码失败！", "cn.hx.msky.mob.p1.s2c.data.S2cFFPAirlineVericode", refreshHandler);
        startSilentRequest(requestparam, reqContext);
    }

    final void scheduleRefresh() {
        // Picker mode never schedules a refresh, and refreshScheduled is left as it is.
        if (selectMode) {
            return;
        }
        if (retryCount < maxRetryCount) {
            refreshScheduled = true;
            // Posts message 95533 after 10000 ms; refreshScheduled records that one is pending.
            refreshHandler.sendEmptyMessageDelayed(95533, 10000);
        } else {
            refreshScheduled = false;
        }
    }

    // 返回选择的常客卡
    private void finishWithCard(String cardType, String cardNo) {
        // The caller receives the card as cardType and cardNo extras with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("cardType", cardType);
        intent.putExtra("cardNo", cardNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    private static boolean hasPendingFfp(List<S2cGetFFP> list) {
        for (S2cGetFFP ffp : list) {
            // Status 2 is the one getStatusText labels as querying; an empty list returns false.
            if (ffp.getStatus() == 2) {
                return true;
            }
        }
        return false;
    }

    protected final void showCardList(S2cGetffplist result) {
        sizeInfoText.setText(result.getSizeInfo());
        // A null or empty reply clears the shown list. This branch returns before the refresh
        // logic, so refreshScheduled keeps its earlier value.
        if (result.getList() == null || result.getList().size() <= 0) {
            ffpList.clear();
            cardAdapter.notifyDataSetChanged();
            return;
        }
        ffpList = result.getList();
        cardAdapter.notifyDataSetChanged();
        // 如果数据表中有待执行任务，重新刷新
        if (hasPendingFfp(ffpList)) {
            scheduleRefresh();
        } else {
            refreshScheduled = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Any request code that is a multiple of 100, such as 100 or 300, reloads with
            // retryCount reset; 240 matches USE_TOKEN next and does the same.
            if (requestCode % 100 == 0) {
                retryCount = 0;
                loadCardList(true);
            } else if (requestCode == USE_TOKEN) {
                retryCount = 0;
                loadCardList(true);
            }
            // 从常客卡类型列表返回页面
            else if (requestCode == 241) {
                // Code 241 comes from the card type picker started in onClick, and the chosen type
                // arrives in the frequentFlyerCard extra.
                cardTypeText.setText(data.getStringExtra("frequentFlyerCard"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.cardtype: // 选择常客卡类型
            // Reuses this activity's own launch intent, extras included, pointed at the type list;
            // setClass changes the intent that getIntent returns from then on.
            Intent intent = getIntent();
            intent.setClass(this, CheckinfoFrequentFlyerCardListActivity.class);
            startActivityForResult(intent, 241);
            break;

        case R.id.recommend_ffc: // 卡号输入框获取焦点
            cardNumInput.setFocusable(true);
            cardNumInput.requestFocus();
            // refreshTask, a CardListHideKeyboardRunnable, runs on a new thread each time this
            // field is tapped.
            new Thread(refreshTask).start();
            break;

        case android.R.id.button1: // 确定
            // Type and number are checked in that order; the first empty one shows a toast and
            // nothing is returned to the caller.
            String cardType = cardTypeText.getText().toString();
            if (TextUtils.isEmpty(cardType)) {
                Toast.makeText(this, "请选择您的常客卡类型", Toast.LENGTH_LONG).show();
                break;
            }
            String cardNo = cardNumInput.getText().toString();
            if (TextUtils.isEmpty(cardNo)) {
                Toast.makeText(this, "请填写您的常客卡号", Toast.LENGTH_LONG).show();
                break;
            }
            finishWithCard(cardType, cardNo);
            break;

        case R.id.cardcenter_cancel: // 验证码对话框----取消按钮
            if (verifyDialog != null && verifyDialog.isShowing()) {
                verifyDialog.dismiss();
            }
            // The reference is cleared even when the dialog was not showing, so the next
            // showVerifyDialog starts fresh.
            verifyDialog = null;
            break;

        case R.id.ok: // the delete dialog CardLongClickListener builds
            deleteDialog.dismiss();
            // The tag holds the row position as an Integer; deleteDialog must be non-null here,
            // since dismiss is called on it first.
            int position = (Integer) view.getTag();

            // 删除常客卡，请求码中带有列表位置
            C2sDeletefft param = new C2sDeletefft();
            param.setFfpId(ffpList.get(position).getFfpId());
            RequestParams reqParams = new RequestParams("query", "399002", param,
                    3);
            // The context code carries the row position as (position + 1) * 100, so row 0 gives
            // 100 and row 2 gives 300; adding 1 keeps row 0 off code 0, which loadCardList uses.
            RequestContext reqContext = new RequestContext((position + 1) * 100,
                    "删除常客卡失败",
                    "cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem", refreshHandler);
            startRequest(reqParams, reqContext);
            break;
        case R.id.cancel:
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            break;
        default:
            break;
        }
    }

    // 通过反射弹出键盘，失败时使用普通方式
    static void showSoftInput(View view, InputMethodManager manager) {
        try {
            // Calls showSoftInputUnchecked by reflection and falls back to the public
            // showSoftInput on the given view if the method is missing or the call throws.
            Method method = manager.getClass().getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
            method.setAccessible(true);
            method.invoke(manager, 0, null);
        } catch (Exception e) {
            manager.showSoftInput(view, 0);
        }
    }

    // 根据查询状态显示状态文字或里程数
    static void showCardStatus(FFCCardListActivity activity, int status, String text, String mileage,
            CardViewHolder holder) {
        // Statuses -1, 1-3 and 5-8 show the status text. Status 4 puts the text into the mileage
        // field, and 1025 shows the mileage value. Other values leave the holder's
        // views as they were, which carries over when a row view is reused.
        switch (status) {
        case -1:
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 7:
        case 8:
            holder.actionTextView.setVisibility(View.VISIBLE);
            holder.cardNameView.setVisibility(View.GONE);
            holder.actionIconView.setVisibility(View.GONE);
            holder.actionTextView.setText(text);
            break;
        case 4:
            holder.actionTextView.setVisibility(View.GONE);
            holder.cardNameView.setVisibility(View.VISIBLE);
            holder.actionIconView.setVisibility(View.VISIBLE);
            holder.cardNameView.setText(text);
            break;
        case 1025:
            holder.actionTextView.setVisibility(View.GONE);
            holder.cardNameView.setVisibility(View.VISIBLE);
            holder.actionIconView.setVisibility(View.VISIBLE);
            holder.cardNameView.setText(mileage);
            break;
        default:
            break;
        }
        // In picker mode the action icon is hidden even for statuses 4 and 1025, which make it
        // visible above.
        if (activity.selectMode) {
            holder.actionIconView.setVisibility(View.GONE);
        }
    }

    // 显示验证码对话框
    static void showVerifyDialog(FFCCardListActivity activity, S2cGetFFP ffp, int position, Handler handler) {
        // The dialog and its image, progress bar, refresh button and input are stored on the
        // activity, so that showVericodeImage and the listeners can reach them after this returns.
        activity.verifyDialog = new Dialog(activity, R.style.Theme_dialog);
        activity.verifyDialog.setContentView(R.layout.dialog_layout_ffvericode);
        activity.dialogVericodeImage = (ImageView) activity.verifyDialog.findViewById(R.id.vericode_image);
        activity.vericodeProgress = (ProgressBar) activity.verifyDialog.findViewById(R.id.vericode_progress);
        activity.vericodeProgress.setVisibility(View.VISIBLE);
        activity.dialogVericodeImage.setVisibility(View.GONE);
        // The code request goes out before the dialog is shown; its reply arrives on
        // refreshHandler, not on the handler passed in, which goes to the confirm listener.
        activity.requestAirlineVericode(ffp.getFfpAirlineCode());
        activity.dialogButton = (Button) activity.verifyDialog.findViewById(R.id.refreshvcode);
        activity.dialogButton.setOnClickListener(new FfpCardClickListener(activity, ffp));
        activity.dialogVericodeInput = (EditText) activity.verifyDialog.findViewById(R.id.dialog_vericode_input);
        activity.verifyDialog.setCancelable(true);
        ((Button) activity.verifyDialog.findViewById(R.id.dialog_vericode_confirm_btn))
                .setOnClickListener(new VeriCodeConfirmListener(activity, position, ffp, handler));
        activity.verifyDialog.findViewById(R.id.cardcenter_cancel)
                .setOnClickListener(new VeriCodeCancelListener(activity));
        // The row position is kept both in the confirm listener and as the confirm button's tag.
        activity.verifyDialog.findViewById(R.id.dialog_vericode_confirm_btn).setTag(Integer.valueOf(position));
        activity.verifyDialog.show();
    }

    /**
     * Static bridge so that other classes can reach the private finishWithCard; reloadCardList
     * does the same for loadCardList.
     */
    static void returnSelectedCard(FFCCardListActivity activity, String cardType, String cardNo) {
        activity.finishWithCard(cardType, cardNo);
    }

    static void reloadCardList(FFCCardListActivity activity, boolean showProgress) {
        activity.loadCardList(showProgress);
    }

    // 查询状态对应的提示文字
    static String getStatusText(int status) {
        String text;
        // Status 5 and any unlisted status share the retry text; -1 means the card has no password
        // and 7 that a code is required.
        switch (status) {
        case -1:
            text = "无密码";
            break;
        case 1:
            text = "点击查看里程";
            break;
        case 2:
            text = "查询中...";
            break;
        case 3:
            text = "卡号密码不符";
            break;
        case 4:
            text = "里程数";
            break;
        case 5:
            text = "查询失败，点击重新查询";
            break;
        case 6:
            text = "不支持里程查询";
            break;
        case 7:
            text = "需要输入验证码";
            break;
        case 8:
            text = "验证码错误";
            break;
        default:
            text = "查询失败，点击重新查询";
            break;
        }
        return text;
    }

    // 航司代码对应的图标
    static int getAirlineIcon(String airlineCode) {
        // Empty or unknown codes keep the generic card, the background FfpCardAdapter tests for.
        // Matching ignores case through toUpperCase.
        int icon = R.drawable.card_background;
        if (!TextUtils.isEmpty(airlineCode)) {
            String code = airlineCode.toUpperCase();
            if (code.equals("CA")) {
                icon = R.drawable.ffc_airline_icon_ca;
            } else if (code.equals("MU")) {
                icon = R.drawable.ffc_airline_icon_mu;
            } else if (code.equals("CZ")) {
                icon = R.drawable.ffc_airline_icon_cz;
            } else if (code.equals("HU")) {
                icon = R.drawable.ffc_airline_icon_hu;
            }
        }
        return icon;
    }

    // 显示服务器返回的验证码图片
    static void showVericodeImage(FFCCardListActivity activity) {
        // Needs showVerifyDialog to have set dialogVericodeImage, and a non-null image array in
        // vericodeResponse.
        byte[] vericodeImg = activity.vericodeResponse.getVericodeImg();
        Bitmap bitmap = BitmapFactory.decodeByteArray(vericodeImg, 0, vericodeImg.length);
        activity.dialogVericodeImage.setImageBitmap(bitmap);
    }

    static void stopRefresh(FFCCardListActivity activity) {
        // Only clears the flag; a message already posted stays queued until it fires or onPause
        // removes it.
        activity.refreshScheduled = false;
    }

    static void clearVerifyDialog(FFCCardListActivity activity) {
        // Drops the reference without dismissing the dialog.
        activity.verifyDialog = null;
    }

}
