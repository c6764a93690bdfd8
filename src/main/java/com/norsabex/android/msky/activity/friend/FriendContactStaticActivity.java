package com.norsabex.android.msky.activity.friend;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sContactList;
import cn.hx.msky.mob.p1.c2s.param.C2sContactStub;
import cn.hx.msky.mob.p1.s2c.data.S2cFriendsContact;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.airinfo.ShareContentSource;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.FlightInfo;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.Base64Codec;
import com.norsabex.android.msky.util.LocalContactHolder;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.MyAutoIncrTextView;
import com.norsabex.android.msky.view.MyLoadingView;
import com.norsabex.android.msky.view.Scalview;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class FriendContactStaticActivity extends AbstractActivity implements
        ISimpleDialogListener, ShareContentSource {
    private String logTag = FriendContactStaticActivity.class.getSimpleName();
    private Cursor simCursor;
    private static final String[] SIM_PROJECTION = { "display_name", "data1",
            "_id", "data1" };
    private Handler emptyContactHandler = new ContactEmptyHandler(this);
    Handler uiHandler = new Handler();
    int contactCount;
    TextView rankText;
    TextView messageText;
    String[] planetNames = { "大气层", "月球", "小行星", "金星", "银河系" };
    /**
     * These are parallel with planetNames and are indexed by level + 1 for levels -1 to 3. The
     * last slot is 0 and is only reached at level 3.
     */
    Integer[] flyThresholds = { 1020, 344410, 6900000, 41500000, 0 };
    Handler uploadResultHandler = new ContactResponseHandler(this);

    /**
     * The same response object feeds both the UI update on the main thread and a separate
     * background task.
     */
    void handleContactResponse(Bundle bundle) {
        S2cFriendsContact contact = (S2cFriendsContact) bundle.getSerializable("data");
        runOnUiThread(new FriendsContactRunnable(this, contact));
        new Thread(new ContactMatchTask(this, contact)).start();
    }

    void showContactData(S2cFriendsContact contact) {
        try {
            int level = 0;
            ImageView targetPlanet = (ImageView) findViewById(R.id.target_planet);
            ImageView currentPlanet = (ImageView) findViewById(R.id.current_planet);
            // 根据飞行里程确定所处的阶段
            if (contact.getFriendFlyKilos() > flyThresholds[3]) {
                level = 3;
            } else if (contact.getFriendFlyKilos() > flyThresholds[2]) {
                level = 2;
            } else if (contact.getFriendFlyKilos() > flyThresholds[1]) {
                level = 1;
            } else if (contact.getFriendFlyKilos() <= flyThresholds[0]) {
                level = -1;
            }
            // With no friends, the loading level is 0.
            if (contact.getFriendsNum() > 0) {
                // Integer division rounds down. For example, with 9 friends, userPos 3 and a
                // levelCount of 11, (10 - 3) * 10 / 10 = 7. The check below lifts a positive
                // standing that rounds to 0 up to 1, so only userPos == friendsNum + 1 shows 0.
                int progress = (contact.getFriendsNum() + 1 - contact.getUserPos())
                        * (MyLoadingView.levelCount - 1) / (contact.getFriendsNum() + 1);
                if (progress == 0 && contact.getFriendsNum() + 1 - contact.getUserPos() > 0) {
                    MyLoadingView.level = 1;
                } else {
                    MyLoadingView.level = progress;
                }
            } else {
                MyLoadingView.level = 0;
            }
            ((MyAutoIncrTextView) findViewById(R.id.fly_kilos)).animateTo(contact.getFriendFlyKilos());
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.planet_in);
            animation.setInterpolator(AnimationUtils.loadInterpolator(this,
                    android.R.anim.decelerate_interpolator));
            animation.setAnimationListener(new EmptyAnimationListener(this));
            targetPlanet.startAnimation(animation);
            currentPlanet.startAnimation(animation);
            String distanceFormat = getResources().getString(R.string.planet_distance_message);
            String distance;
            try {
                // flyThresholds[level + 1] is the next boundary. For example, 500,000 km gives
                // level 1, and 6,900,000 - 500,000 becomes "6,400,000" because ",###" groups
                // thousands. At level 3 the index is 4 (value 0), so the difference is negative,
                // but case 3 never shows it.
                distance = new DecimalFormat(",###").format(flyThresholds[level + 1]
                        - contact.getFriendFlyKilos());
            } catch (Exception e) {
                distance = String.valueOf(flyThresholds[level + 1] - contact.getFriendFlyKilos());
            }
            String friendsNum = String.valueOf(contact.getFriendsNum());
            // rankText is reused as a holder for several views, and showPlanMessage writes to
            // rankText. It must point at R.id.plan before the switch, and is re-pointed at rank,
            // contact and the change views only afterwards.
            rankText = (TextView) findViewById(R.id.plan);
            try {
                switch (level) {
                case -1:
                    messageText.setText("燃料不足！赶紧邀请好友加满燃料吧！");
                    String fuelContent = String.format(getApplicationContext().getResources()
                            .getString(R.string.fuel_message), "登月计划");
                    SpannableString fuelSpan = new SpannableString(fuelContent);
                    fuelSpan.setSpan(new ForegroundColorSpan(-12533771),
                            fuelContent.indexOf("登月计划"), fuelContent.indexOf("登月计划") + 4,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rankText.setText(fuelSpan);
                    break;
                case 0:
                    showDistanceMessage(distanceFormat, "冲破", level, distance);
                    showPlanMessage(contact, friendsNum, "登月计划", level);
                    break;
                case 1:
                    showDistanceMessage(distanceFormat, "飞跃", level, distance);
                    targetPlanet.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.planet_asteroid));
                    currentPlanet.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.planet_moon));
                    showPlanMessage(contact, friendsNum, "小行星计划", level);
                    break;
                case 2:
                    showDistanceMessage(distanceFormat, "冲破", level, distance);
                    targetPlanet.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.planet_venus));
                    currentPlanet.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.planet_asteroid));
                    showPlanMessage(contact, friendsNum, "金星计划", level);
                    break;
                case 3:
                    messageText.setText("已飞跃金星，即将飞离银河系。一路走好！");
                    targetPlanet.setImageBitmap(null);
                    currentPlanet.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.planet_venus));
                    showPlanMessage(contact, friendsNum, "逃离银河系计划", level);
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageText.setText("已飞跃金星，即将飞离银河系。一路走好！");
            }
            rankText = (TextView) findViewById(R.id.rank);
            // For example, 9 friends with userPos 3 gives 7 here and 2 in the "ahead" count below.
            String rank = String.valueOf(contact.getFriendsNum() + 1 - contact.getUserPos());
            rankText.setText(buildHighlightText(getResources().getString(R.string.rank_message),
                    rank, -16402616));
            rankText = (TextView) findViewById(R.id.contact);
            String ahead = String.valueOf(contact.getUserPos() - 1);
            rankText.setText(buildHighlightText(getResources().getString(R.string.count_message),
                    ahead, -1083120));
            // 与上次记录的里程和排名比较
            long kilosChange = contact.getFriendFlyKilos()
                    - PreferenceData.getMQLong(this, "TOTALKILOS", 0L);
            int rankChange = (int) (contact.getFriendsNum() + 1 - contact.getUserPos()
                    - PreferenceData.getMQLong(this, "LASTPOSITION", 0L));
            rankText = (TextView) findViewById(R.id.kilos_change);
            if (kilosChange > 0L) {
                rankText.setText("增加" + kilosChange + "km");
                rankText.setVisibility(View.VISIBLE);
                rankText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.arrow_up), null);
            } else if (kilosChange < 0L) {
                rankText.setText("下降" + Math.abs(kilosChange) + "km");
                rankText.setVisibility(View.VISIBLE);
                rankText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.arrow_down), null);
            }
            rankText = (TextView) findViewById(R.id.rank_change);
            if (rankChange > 0) {
                rankText.setText("上升" + rankChange + "位");
                rankText.setVisibility(View.VISIBLE);
                rankText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.arrow_up), null);
            } else if (rankChange < 0) {
                rankText.setText("下降" + Math.abs(rankChange) + "位");
                rankText.setVisibility(View.VISIBLE);
                rankText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.arrow_down), null);
            }
            // HideViewsRunnable runs 5 seconds after the figures are shown.
            uiHandler.postDelayed(new HideViewsRunnable(this), 5000L);
            // The new kilos and rank are stored only after the comparison above. Storing them
            // earlier would make every change read as zero.
            PreferenceData.putMQLong(this, "TOTALKILOS", contact.getFriendFlyKilos());
            PreferenceData.putMQLong(this, "LASTPOSITION",
                    contact.getFriendsNum() + 1 - contact.getUserPos());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The format takes three arguments: the action plus the current planet, the next planet, and
     * the distance. Level must be 0 to 2 here, and only the first occurrence of the distance text
     * is coloured.
     */
    private void showDistanceMessage(String format, String action, int level, String distance) {
        String content = String.format(format, action + planetNames[level],
                planetNames[level + 1], distance);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(-10243267), content.indexOf(distance),
                content.indexOf(distance) + distance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setText(spannableString);
    }

    private void showPlanMessage(S2cFriendsContact contact, String friendsNum, String plan, int level) {
        String nextPlanet = planetNames[level + 1];
        String content = String.format(getApplicationContext().getResources()
                .getString(R.string.friend_plan_message), friendsNum, plan,
                String.valueOf(contactCount - contact.getFriendsNum()), nextPlanet);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(-10243267), content.indexOf(friendsNum),
                content.indexOf(friendsNum) + friendsNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(-12533771), content.indexOf(plan),
                content.indexOf(plan) + plan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A plan name can contain the next planet's name: at level 3, "逃离银河系计划" contains "银河系".
        // The last occurrence is used so the highlight does not land inside the plan name.
        spannableString.setSpan(new ForegroundColorSpan(-1083120), content.lastIndexOf(nextPlanet),
                content.lastIndexOf(nextPlanet) + nextPlanet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankText.setText(spannableString);
    }

    /**
     * Enlarges and colours the first occurrence of value in the formatted text. If value appears
     * earlier in the format's fixed text, that earlier spot is styled instead.
     */
    private SpannableString buildHighlightText(String format, String value, int color) {
        String content = String.format(format, value);
        SpannableString spannableString = new SpannableString(content);
        int start = content.indexOf(value);
        spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_title)),
                start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), start, start + value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // 把本地缓存中还没有的联系人加入缓存和数据库，返回是否有新增
    boolean importNewContacts() {
        boolean added = false;
        C2sContactStub[] stubs = getContacts2();
        if (stubs != null && stubs.length != 0 && LocalContactHolder.contacts != null
                && LocalContactHolder.contacts.size() != 0) {
            for (C2sContactStub stub : stubs) {
                if (stub == null) {
                    continue;
                }
                String name = stub.getName();
                String mobile = stub.getMobile();
                if (StringUtils.isEmptyString(name) && StringUtils.isEmptyString(mobile)) {
                    continue;
                }
                if (StringUtils.isEmptyString(name)) {
                    name = "";
                }
                if (StringUtils.isEmptyString(mobile)) {
                    mobile = "";
                }
                String key = name + mobile;
                if (!LocalContactHolder.contacts.containsKey(key)) {
                    FlightInfo localContact = new FlightInfo();
                    localContact.setArrival(stub.getName());
                    localContact.setDate(stub.getMobile());
                    LocalContactHolder.contacts.put(key, localContact);
                    DbManager.getInstance(getApplicationContext());
                    DbManager.saveContact(localContact);
                    added = true;
                }
            }
            if (added) {
                DbManager.getInstance(getApplicationContext());
                LocalContactHolder.contacts = DbManager.getFlightBeans();
            }
        }
        return added;
    }

    /**
     * Fills the cache with every contact not already keyed, then saves the whole map and reloads
     * it from the database. It records "already_import_new" even when nothing was added, but
     * returns early without that flag when there are no contacts.
     */
    void importAllContacts() {
        C2sContactStub[] stubs = getContacts2();
        if (stubs == null || stubs.length == 0) {
            return;
        }
        contactCount = stubs.length;
        for (C2sContactStub stub : stubs) {
            if (stub == null) {
                continue;
            }
            String key = "";
            // Empty parts are left out, so the key equals name + mobile with empties as "", the
            // same key used elsewhere.
            if (!StringUtils.isEmptyString(stub.getName())) {
                key = key + stub.getName();
            }
            if (!StringUtils.isEmptyString(stub.getMobile())) {
                key = key + stub.getMobile();
            }
            if (!StringUtils.isEmptyString(key) && !LocalContactHolder.contacts.containsKey(key)) {
                FlightInfo localContact = new FlightInfo();
                localContact.setArrival(stub.getName());
                localContact.setDate(stub.getMobile());
                localContact.setStops(0);
                localContact.setSeatCount(0);
                localContact.setChecked(false);
                LocalContactHolder.contacts.put(key, localContact);
            }
        }
        if (LocalContactHolder.contacts != null && LocalContactHolder.contacts.size() > 0) {
            DbManager.getInstance(getApplicationContext());
            DbManager.saveFlightBeans(LocalContactHolder.contacts);
            DbManager.getInstance(getApplicationContext());
            LocalContactHolder.contacts = DbManager.getFlightBeans();
        }
        PreferenceData.putMQString(this, "already_import_new", "yes");
    }

    @Override
    public final void onPositiveButtonClicked(int which) {
        PreferenceData.putMQString(this, "ALLOW_UPLOAD_CONTACT", "yes");
        uploadContacts2(true);
    }

    /**
     * initialized is set before either path starts. When once is true, a background refresh runs.
     * Otherwise a request with an empty contact list is sent, and its reply arrives at
     * uploadResultHandler.
     */
    void uploadContacts2(boolean once) {
        Log.e(logTag, "uploadContacts()-------------------------");
        LocalContactHolder.initialized = true;
        if (once) {
            new Thread(new RefreshContactsRunnable(this)).start();
        } else {
            C2sContactList contactList = new C2sContactList();
            contactList.setClientId(AppState.loginState + "");
            contactList.setTimeStamp(System.currentTimeMillis());
            contactList.setC2sContactStub(new C2sContactStub[0]);
            RequestParams rp = new RequestParams("query", "300079",
                    contactList, 3);
            RequestContext rc = new RequestContext(0, null,
                    "cn.hx.msky.mob.p1.s2c.data.S2cFriendsContact",
                    uploadResultHandler);
            startSilentRequest(rp, rc);
        }
    }

    // 询问是否允许上传通讯录
    void showUploadDialog() {
        // "确认" goes on the positive button: onPositiveButtonClicked is what allows the upload.
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setTitle(R.string.upload_contact_title)
                .setMessage(R.string.upload_contact_message).setPositiveButtonText(R.string.confirm).setNegativeButtonText(R.string.cancel)
                .setRequestCode(10).show();
    }

    /**
     * Collects contacts whose gate (upload flag) is 0 and sends them in one request. contactList is
     * kept so markContactsUploaded can flag exactly what was sent. When there is nothing to send,
     * initialized is reset to false. A missing network also resets it and nothing is sent.
     */
    void uploadNewContacts() {
        if (!checkNetwork()) {
            LocalContactHolder.initialized = false;
            return;
        }
        if (LocalContactHolder.contacts == null || LocalContactHolder.contacts.size() == 0) {
            return;
        }
        LocalContactHolder.contactList = new ArrayList<>();
        ArrayList<FlightInfo> newContacts = new ArrayList<>();
        for (String key : LocalContactHolder.contacts.keySet()) {
            FlightInfo localContact = LocalContactHolder.contacts.get(key);
            if (localContact != null && localContact.getGate() == 0) {
                LocalContactHolder.contactList.add(localContact);
                newContacts.add(localContact);
            }
        }
        if (LocalContactHolder.contactList.size() > 0) {
            C2sContactList contactList = new C2sContactList();
            contactList.setClientId(AppState.loginState + "");
            // The full upload sends timestamp 0, while the empty query in uploadContacts2 sends
            // the current time.
            contactList.setTimeStamp(0L);
            C2sContactStub[] stubs = new C2sContactStub[LocalContactHolder.contactList.size()];
            int index = 0;
            for (FlightInfo localContact : newContacts) {
                C2sContactStub stub = new C2sContactStub();
                stub.setName(localContact.getArrival());
                stub.setMobile(localContact.getDate());
                stubs[index] = stub;
                index = index + 1;
            }
            contactList.setC2sContactStub(stubs);
            startSilentRequest(new RequestParams("query", "300079", contactList, 3),
                    new RequestContext(0, null,
                            "cn.hx.msky.mob.p1.s2c.data.S2cFriendsContact",
                            uploadResultHandler));
            return;
        }
        LocalContactHolder.initialized = false;
    }

    /**
     * Flags the contacts in contactList as uploaded, looking them up by the same name + mobile
     * key. Entries no longer in the map are not flagged or sent to the database.
     */
    void markContactsUploaded() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (FlightInfo pending : LocalContactHolder.contactList) {
            String name = pending.getArrival();
            if (StringUtils.isEmptyString(name)) {
                name = "";
            }
            String mobile = pending.getDate();
            if (StringUtils.isEmptyString(mobile)) {
                mobile = "";
            }
            FlightInfo localContact = LocalContactHolder.contacts.get(name + mobile);
            if (localContact != null) {
                ids.add(localContact.getId());
                localContact.setGate(1);
            }
        }
        DbManager.getInstance(getApplicationContext());
        DbManager.saveSelectedIds(ids);
    }

    @Override
    public final void onNegativeButtonClicked(int which) {
        MyLoadingView.level = 0;
    }

    /**
     * Any failure reading the SIM state counts as not ready.
     */
    boolean isSimReady() {
        boolean ready = false;
        try {
            ready = TelephonyManager.SIM_STATE_READY == ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
                    .getSimState();
        } catch (Exception e) {
            ready = false;
            e.printStackTrace();
        }
        return ready;
    }

    private static boolean isCursorEmpty(Cursor c) {
        return c == null || c.getCount() == 0;
    }

    /**
     * Merges phone and SIM contacts into one array sized by the raw cursor counts. Rows lacking a
     * name or number are skipped, leaving null slots at the end, so callers must skip nulls. When
     * both sources are empty, message 0 is sent to emptyContactHandler and null is returned.
     */
    final C2sContactStub[] getContacts2() {
        C2sContactStub[] simUserData = null;
        Log.i(logTag, "getContacts() phone start");
        // 提取手机联系人列表
        String[] PHONE_PROJECTION = { "display_name", "data1" };
        Cursor phoneCursor = this.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, null, null, null);
        Log.i(logTag, "getContacts() phone cursor size="
                + phoneCursor.getCount());
        // 提取SIM联系人列表
        Log.i(logTag, "getContacts() sim start");
        ContentResolver resolver = this.getContentResolver();
        // This is the SIM contacts (ADN) provider. It is queried only when the SIM reports ready.
        // Columns 0 and 1 of SIM_PROJECTION are the name and the number.
        Uri uri = Uri.parse("content://icc/adn");
        if (isSimReady()) {
            simCursor = resolver.query(uri, SIM_PROJECTION, null, null, null);
        }
        Log.i(logTag, "getContacts() sim cursor size=" + phoneCursor.getCount());
        // 验证
        if (isCursorEmpty(phoneCursor) && isCursorEmpty(simCursor)) {

            Message msg = new Message();
            msg.what = 0;
            emptyContactHandler.sendMessage(msg);
        } else if (isCursorEmpty(phoneCursor) && !isCursorEmpty(simCursor)) {
            simUserData = new C2sContactStub[simCursor.getCount()];
            int index = 0;
            while (simCursor.moveToNext()) {
                // 得到联系人名称
                String phoneName = simCursor.getString(0);
                // 得到手机号码
                String phoneNumber = simCursor.getString(1);
                if (StringUtils.isEmptyString(phoneName)
                        || StringUtils.isEmptyString(phoneNumber)) {
                    continue;
                }
                simUserData[index] = new C2sContactStub();
                simUserData[index].setName(phoneName);
                // A leading "+86" is removed before extractDigits, so "+86" followed by 11 digits
                // keeps only the 11 digits.
                if (phoneNumber.startsWith("+86")) {
                    phoneNumber = phoneNumber.substring(3);
                }
                phoneNumber = StringUtils.extractDigits(phoneNumber);
                simUserData[index].setMobile(phoneNumber);
                index = index + 1;
            }
        } else if (!isCursorEmpty(phoneCursor) && isCursorEmpty(simCursor)) {
            simUserData = new C2sContactStub[phoneCursor.getCount()];
            int index = 0;
            while (phoneCursor.moveToNext()) {
                // 得到联系人名称
                String phoneName = phoneCursor.getString(0);
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(1);
                if (StringUtils.isEmptyString(phoneName)
                        || StringUtils.isEmptyString(phoneNumber)) {
                    continue;
                }
                simUserData[index] = new C2sContactStub();
                simUserData[index].setName(phoneName);
                if (phoneNumber.startsWith("+86")) {
                    phoneNumber = phoneNumber.substring(3);
                }
                phoneNumber = StringUtils.extractDigits(phoneNumber);
                simUserData[index].setMobile(phoneNumber);
                index = index + 1;
            }
        } else if (!isCursorEmpty(phoneCursor) && !isCursorEmpty(simCursor)) {
            simUserData = new C2sContactStub[phoneCursor.getCount()
                    + simCursor.getCount()];
            int index = 0;
            while (phoneCursor.moveToNext()) {
                // 得到联系人名称
                String phoneName = phoneCursor.getString(0);
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(1);
                if (StringUtils.isEmptyString(phoneName)
                        || StringUtils.isEmptyString(phoneNumber)) {
                    continue;
                }
                simUserData[index] = new C2sContactStub();
                simUserData[index].setName(phoneName);
                if (phoneNumber.startsWith("+86")) {
                    phoneNumber = phoneNumber.substring(3);
                }
                phoneNumber = StringUtils.extractDigits(phoneNumber);
                simUserData[index].setMobile(phoneNumber);
                index = index + 1;
            }
            while (simCursor.moveToNext()) {
                String phoneName = simCursor.getString(0);
                String phoneNumber = simCursor.getString(1);
                if (StringUtils.isEmptyString(phoneName)
                        || StringUtils.isEmptyString(phoneNumber)) {
                    continue;
                }
                if (phoneNumber.startsWith("+86")) {
                    phoneNumber = phoneNumber.substring(3);
                }
                // A SIM row is dropped when an earlier entry, phone or SIM, has the same name and
                // formatted mobile. Only slots below index are filled, so the loop stops there.
                boolean contains = false;
                for (int i = 0; i < index; i++) {
                    if (simUserData[i].getName().equals(phoneName)
                            && simUserData[i].getMobile().equals(
                                    StringUtils.extractDigits(phoneNumber))) {
                        contains = true;
                        break;
                    } else {
                        contains = false;
                    }
                }
                if (!contains) {
                    simUserData[index] = new C2sContactStub();
                    simUserData[index].setName(phoneName);
                    simUserData[index].setMobile(StringUtils
                            .extractDigits(phoneNumber));
                    index = index + 1;
                }
            }
        }
        // Any exception while closing either cursor is logged and the collected array is still
        // returned.
        try {
            phoneCursor.close();
            simCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(logTag, "getContacts() end");
        return simUserData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_contact_static_ui);
        setSubtitle("纵横友人");
        ((Button) findViewById(R.id.btn_center))
                .setOnClickListener(new OpenMyContactListener(this));
        messageText = (TextView) findViewById(R.id.message);
        rankText = (TextView) findViewById(R.id.rank);
        String msg = getResources().getString(R.string.rank_message);
        // The placeholder "0" is styled at its first occurrence, which assumes the format's fixed
        // text has no earlier "0".
        String content = String.format(msg, "0");
        SpannableString spannableString = new SpannableString(content);
        int color = -16402616;
        float size = getResources().getDimension(R.dimen.text_title);
        spannableString.setSpan(new AbsoluteSizeSpan((int) size),
                content.indexOf("0"), content.indexOf("0") + "0".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color),
                content.indexOf("0"), content.indexOf("0") + "0".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankText.setText(spannableString);

        rankText = (TextView) findViewById(R.id.contact);
        msg = getResources().getString(R.string.count_message);
        content = String.format(msg, "0");
        spannableString = new SpannableString(content);
        color = -1083120;
        size = getResources().getDimension(R.dimen.text_title);
        spannableString.setSpan(new AbsoluteSizeSpan((int) size),
                content.indexOf("0"), content.indexOf("0") + "0".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color),
                content.indexOf("0"), content.indexOf("0") + "0".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankText.setText(spannableString);
        // The contact sync runs off the main thread once the placeholders are set.
        new Thread(new ContactSyncTask(this)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MyLoadingView.level is static and would outlive this activity, so it is overwritten when
        // the activity is destroyed.
        MyLoadingView.level = -10;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Below API 11, the share container gets an explicit share_size height.
        if (Integer.parseInt(Build.VERSION.SDK) < 11) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.share_size));
            ((FrameLayout) findViewById(R.id.share_container))
                    .setLayoutParams(lp);
        }
        RelativeLayout rel = (RelativeLayout) findViewById(R.id.main);
        // The size is read here because the layout has been measured by the time the window has
        // focus.
        int w = rel.getWidth();
        int h = rel.getHeight();
        Scalview sv = new Scalview(getApplicationContext());
        sv.setViewWidth(w);
        rel.addView(sv);
    }

    @Override
    public final String getText() {
        String returnStr = "云程旅行可以看我在小伙伴中的飞行排名啦，小伙伴多了，每天都有变化，赶快邀请小伙伴一起使用 @云程旅行 吧，看看你能和多少个土豪做朋友";
        ByteArrayOutputStream baos = null;
        try {
            LinearLayout ll = (LinearLayout) findViewById(R.id.share_content);
            int width = ll.getWidth();
            int height = ll.getHeight();
            Bitmap b = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            ll.draw(new Canvas(b));
            baos = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // The bitmap is recycled only after compress has copied it into the stream.
            b.recycle();
            PreferenceData.putMQString(this,
                    "share_image",
                    Base64Codec.encode(baos.toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                    baos = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return returnStr;
    }
}
