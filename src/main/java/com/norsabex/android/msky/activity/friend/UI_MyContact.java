/*
 * Shows the device address book as an expandable list with a used group and an unused group, and
 * syncs it with a server. Contacts read from the phone and SIM by getContacts3 go into the shared
 * cache LocalContactHolder.contacts, keyed by name plus mobile and stored through DbManager.
 * uploadUnsyncedContacts sends contacts with gate 0 in batches of up to 50. onUploadResult then
 * marks that batch gate 1, copies server data into matching entries, redraws the list and asks for
 * the next batch. LocalContactHolder.initialized stays true during such a run and keeps the
 * loading view up; the search box selects the first prefix match.
 */
package com.norsabex.android.msky.activity.friend;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sContactList;
import cn.hx.msky.mob.p1.c2s.param.C2sContactStub;
import cn.hx.msky.mob.p1.s2c.data.S2cFriends;
import cn.hx.msky.mob.p1.s2c.data.S2cFriendsContact;
import cn.hx.msky.mob.p1.s2c.data.S2cFriendsStub;
import cn.hx.msky.mob.p1.s2c.data.S2cInviteFriends;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.ContactListAdapter;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.FlightGroup;
import com.norsabex.android.msky.bean.FlightInfo;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.LocalContactHolder;
import com.norsabex.android.msky.util.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

/**
 * 我的联系人
 */
public class UI_MyContact extends AbstractActivity implements SearchView.OnCloseListener,
SearchView.OnQueryTextListener, OnClickListener {
    
    /**
     * Tag for the Log calls; the static helpers read it through the activity instance passed to
     * them.
     */
    String TAG = "UI_MyContact";
    
    /** 邀请操作所选联系人的位置*/
    int selectedGroup;
    /**
     * Set together with selectedGroup by setSelectedPosition. onInviteResult reads both when the
     * invite reply comes, so they must still name the invited child at that point.
     */
    int selectedChild;
    
    /** 所有的联系人是否全部导入*/
    boolean allImported = true;
    
    /**
     * Child clicks go to FriendInviteClickListener; updateAdapter gives it a new adapter on every
     * call.
     */
    ExpandableListView listView;    
    /**
     * Replaced by every updateAdapter call, with group 0 holding used contacts and group 1 unused
     * ones; onQueryTextChange and onInviteResult read it, and onDestroy sets it to null.
     */
    ContactListAdapter adapter;
    /**
     * Shown while LocalContactHolder.initialized is true; updateAdapter and uploadUnsyncedContacts
     * hide it once a run has ended.
     */
    LinearLayout loadingView;
    /**
     * Created in onCreateOptionsMenu, so it is null until the options menu has been built.
     */
    SearchView searchView;
    
    
    /**
     * Columns asked of the SIM provider; getContacts3 reads only index 0 as the name and index 1
     * as the number.
     */
    private static final String[] CONTACT_PROJECTION = new String[] { 
        "display_name",   // 0
        "data1",          // 1
        "_id",            // 2
        "data1"           // 3
    };
    
    /** 加载联系人时，如果通讯录为空 ，提示用户 */
    Handler emptyHandler = new ToastHandler(this);
    
    /** 上传通讯录的结果 */
    Handler resultHandler = new NetResponseHandler(this);
    
    Handler errorHandler = new ProgressCancelHandler(this);
    
    /**
     * 处理上传通讯录的返回结果，并继续上传下一批
     */
    static void onUploadResult(UI_MyContact contact, Bundle bundle) {
        // First pass: each contact in the batch just sent, held in LocalContactHolder.contactList
        // by uploadUnsyncedContacts, is looked up again by its name+mobile key, with a missing
        // part counted as empty. For example, no name and mobile 555 give key 555.
        ArrayList<Integer> uploadedIds = new ArrayList<Integer>();
        for (FlightInfo sent : LocalContactHolder.contactList) {
            String name = sent.getArrival();
            if (StringUtils.isEmptyString(name)) name = "";
            String mobile = sent.getDate();
            if (StringUtils.isEmptyString(mobile)) mobile = "";
            FlightInfo stored = LocalContactHolder.contacts.get(name + mobile);
            if (stored != null) {
                uploadedIds.add(Integer.valueOf(stored.getId()));
                // Gate 1 keeps the contact out of the next uploadUnsyncedContacts batch; without
                // it the same contacts would be picked again.
                stored.setGate(1);
            }
        }
        // The value returned by getInstance is not used; the call with the application context
        // comes before each static DbManager call in this class.
        DbManager.getInstance(contact.getApplicationContext());
        DbManager.saveSelectedIds(uploadedIds);
        
        // The reply is cast to S2cFriendsContact, the type named in the upload request. A null or
        // empty contact array skips the merge, but the gate marks made above still stand.
        S2cFriendsStub[] friends = ((S2cFriendsContact) bundle.getSerializable("data")).getContacts();
        if (friends != null && friends.length > 0) {
            for (int i = 0; i < friends.length; i++) {
                S2cFriendsStub stub = friends[i];
                if (stub == null) continue;
                
                String name = StringUtils.isEmptyString(stub.getName()) ? "" : stub.getName();
                String mobile = stub.getMobile();
                if (StringUtils.isEmptyString(mobile)) mobile = "";
                
                FlightInfo flightInfo = LocalContactHolder.contacts.get(name + mobile);
                if (flightInfo == null) continue;
                
                // Server values overwrite the cached ones, name and mobile included, and
                // checked=true moves the contact into the used group on the next updateAdapter.
                flightInfo.setDeparture(stub.getClientId());
                flightInfo.setFlightNo(String.valueOf(stub.getFriendID()));
                flightInfo.setStops(stub.getIsTwitterBind());
                flightInfo.setSeatCount(stub.getIsuser());
                flightInfo.setArrival(stub.getName());
                flightInfo.setDate(stub.getMobile());
                flightInfo.setChecked(true);
                // The cached entry is changed either way, but its database row is only updated
                // while the app context is set.
                if (AppState.appContext != null) {
                    DbManager.getInstance(contact.getApplicationContext());
                    DbManager.updateContact(flightInfo);
                }
            }
        }
        // Stores the upload time in milliseconds since the epoch before the list is redrawn.
        PreferenceData.putMQLong(contact, "last_upload_time", new Date().getTime());
        contact.updateAdapter();
        // Starts the next batch. The chain ends when uploadUnsyncedContacts finds no contact with
        // gate 0 and clears LocalContactHolder.initialized.
        contact.uploadUnsyncedContacts();
    }
    
    private static boolean isCursorEmpty(Cursor cursor) {
        // ContentResolver.query can return null, and a null cursor is treated the same as one with
        // zero rows.
        return cursor == null || cursor.getCount() == 0;
    }
    
    /**
     * 处理好友列表的返回结果
     */
    static void onFriendListResult(UI_MyContact contact, Bundle bundle) {
        // Uses the same key matching and field copy as the second pass of onUploadResult, with
        // these differences: the friend id comes from getId, gates are left unchanged, the row is
        // updated without the appContext check, and no further request follows.
        S2cFriendsStub[] friends = ((S2cFriends) bundle.getSerializable("data")).getS2cFriendsStub();
        if (friends != null && friends.length > 0) {
            for (int i = 0; i < friends.length; i++) {
                S2cFriendsStub stub = friends[i];
                if (stub == null) continue;
                
                String name = stub.getName();
                if (StringUtils.isEmptyString(name)) name = "";
                String mobile = stub.getMobile();
                if (StringUtils.isEmptyString(mobile)) mobile = "";
                
                FlightInfo flightInfo = LocalContactHolder.contacts.get(name + mobile);
                if (flightInfo == null) continue;
                
                flightInfo.setDeparture(stub.getClientId());
                flightInfo.setFlightNo(stub.getId());
                flightInfo.setStops(stub.getIsTwitterBind());
                flightInfo.setSeatCount(stub.getIsuser());
                flightInfo.setArrival(stub.getName());
                flightInfo.setDate(stub.getMobile());
                flightInfo.setChecked(true);
                DbManager.getInstance(contact.getApplicationContext());
                DbManager.updateContact(flightInfo);
            }
        }
        // Redraws the list so newly matched contacts appear in the used group.
        contact.updateAdapter();
    }
    
    /**
     * 处理邀请好友的返回结果
     */
    static void onInviteResult(UI_MyContact contact, Bundle bundle) {
        // Only a pstatus of exactly "1" counts as success; any other value shows the failure toast
        // and leaves the contact unchanged.
        if (((S2cInviteFriends) bundle.getSerializable("data")).getPstatus().equals("1")) {
            // The invited contact is found through the position stored by setSelectedPosition, so
            // the adapter must not have been rebuilt in a different order since the click.
            FlightInfo child = (FlightInfo) contact.adapter.getChild(contact.selectedGroup, contact.selectedChild);
            // Duration 1 records the invite on the contact and is written to the database at once.
            child.setDuration(1);
            DbManager.getInstance(contact.getApplicationContext());
            DbManager.updateContact(child);
            contact.adapter.notifyDataSetChanged();
            Toast.makeText(contact, "邀请成功！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(contact, "邀请失败！", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 把通讯录中新增的联系人加入本地数据
     * @return 是否有新增的联系人
     */
    static boolean importNewContacts(UI_MyContact contact) {
        boolean added = false;
        C2sContactStub[] stubs = contact.getContacts3();
        // Only tops up an existing cache. With no device contacts, or an empty or null cache, it
        // returns false without changing anything, and the first fill is left to importContacts.
        if (stubs == null || stubs.length == 0 || LocalContactHolder.contacts == null
                || LocalContactHolder.contacts.size() == 0) {
            return added;
        }
        
        for (C2sContactStub stub : stubs) {
            if (stub == null) continue;
            
            String name = stub.getName();
            String mobile = stub.getMobile();
            // A row needs at least a name or a mobile, since with both empty the key would be
            // empty.
            if (StringUtils.isEmptyString(name) && StringUtils.isEmptyString(mobile)) continue;
            
            if (StringUtils.isEmptyString(name)) name = "";
            if (StringUtils.isEmptyString(mobile)) mobile = "";
            String key = name + mobile;
            if (!LocalContactHolder.contacts.containsKey(key)) {
                FlightInfo flightInfo = new FlightInfo();
                flightInfo.setArrival(stub.getName());
                flightInfo.setDate(stub.getMobile());
                LocalContactHolder.contacts.put(key, flightInfo);
                DbManager.getInstance(contact.getApplicationContext());
                // Each new contact is written to the database as soon as it is put in the cache.
                DbManager.saveContact(flightInfo);
                added = true;
            }
        }
        
        if (added) {
            DbManager.getInstance(contact.getApplicationContext());
            // When anything was added, the cache is replaced by what the database returns, so its
            // entries are the stored rows rather than the objects created above.
            LocalContactHolder.contacts = DbManager.getFlightBeans();
        }
        return added;
    }
    
    static void uploadContacts(UI_MyContact contact) {
        Log.e(contact.TAG, "uploadContacts()-------------------------");
        // Marks a run as started and shows the loading view before the work moves to a background
        // thread; updateAdapter keeps the view visible while the flag stays true.
        LocalContactHolder.initialized = true;
        contact.loadingView.setVisibility(View.VISIBLE);
        new Thread(new ListRefreshRunnable(contact)).start();
    }
    
    static void getFriendList(UI_MyContact contact) {
        Log.e(contact.TAG, "getFriendList()-------------------------");
        // No upload run goes with this request, so the flag is cleared and the loading view hidden
        // at once.
        LocalContactHolder.initialized = false;
        contact.loadingView.setVisibility(View.GONE);
        // A silent request with request id 1 whose reply is parsed as S2cFriends. Upload batches
        // use id 0 and S2cFriendsContact, and both replies go to resultHandler.
        contact.startSilentRequest(new RequestParams("query", "100080", ""),
                new RequestContext(1, null, "cn.hx.msky.mob.p1.s2c.data.S2cFriends", contact.resultHandler));
    }
    
    /**
     * 把通讯录的联系人全部导入本地数据库
     */
    static void importContacts(UI_MyContact contact) {
        // Full import: unlike importNewContacts, it also runs on an empty cache and writes the
        // whole map back at the end.
        C2sContactStub[] stubs = contact.getContacts3();
        // An empty or unreadable address book returns before the already_import_new preference is
        // written, so that flag stays unset.
        if (stubs == null || stubs.length == 0) return;
        
        for (C2sContactStub stub : stubs) {
            if (stub == null) continue;
            
            // The key is the name followed by the mobile, leaving out missing parts. Name Ann with
            // mobile 555 gives Ann555, and mobile 555 alone gives 555, the same form the other
            // methods build.
            String key = StringUtils.isEmptyString(stub.getName()) ? "" : stub.getName();
            if (!StringUtils.isEmptyString(stub.getMobile())) key = key + stub.getMobile();
            
            // Entries with an empty key are skipped, and so are keys already cached, so contacts
            // that are already in the cache keep their stored state.
            if (!StringUtils.isEmptyString(key) && !LocalContactHolder.contacts.containsKey(key)) {
                FlightInfo flightInfo = new FlightInfo();
                flightInfo.setArrival(stub.getName());
                flightInfo.setDate(stub.getMobile());
                // New contacts start as non-users and unchecked, which places them in the unused
                // group.
                flightInfo.setStops(0);
                flightInfo.setSeatCount(0);
                flightInfo.setChecked(false);
                LocalContactHolder.contacts.put(key, flightInfo);
            }
        }
        
        if (LocalContactHolder.contacts != null && LocalContactHolder.contacts.size() > 0) {
            DbManager.getInstance(contact.getApplicationContext());
            // The whole map is saved and then read back, so afterwards the cache holds the
            // database's copies.
            DbManager.saveFlightBeans(LocalContactHolder.contacts);
            DbManager.getInstance(contact.getApplicationContext());
            LocalContactHolder.contacts = DbManager.getFlightBeans();
        }
        PreferenceData.putMQString(contact, "already_import_new", "yes");
    }
    
    static void showConfirmDialog(UI_MyContact contact) {
        // Only shows the dialog; what confirming or cancelling does is up to the two listeners,
        // which both receive this activity.
        new AlertDialog.Builder(contact).setTitle(R.string.tip).setMessage(R.string.tip_message)
                .setPositiveButton("确定", new AllowUploadClickListener(contact))
                .setNegativeButton("取消", new CancelDialogListener(contact))
                .show();
    }
    
    
    /**
     * 分别从sim表和通讯录表读取信息，并合并
     */
    final C2sContactStub[] getContacts3(){                   
        Log.i(TAG, "getContacts() phone start");
        
        // Phone contacts are read with only the name and number, in that order, so getString(0)
        // and getString(1) below are the name and number.
        String[] PHONES_PROJECTION = new String[] {
            Phone.DISPLAY_NAME, Phone.NUMBER
        };
        
        ContentResolver resolver = getContentResolver();        
        Cursor phoneCursor =    resolver.query(Phone.CONTENT_URI,PHONES_PROJECTION, null, null, null);
        
        // phoneSize sizes the array in both the phone-only branch and the merged branch.
        int phoneSize = phoneCursor.getCount();
        Log.i(TAG, "getContacts() phone cursor size=" + phoneSize);
        Log.i(TAG, "getContacts() sim start");
        
        Uri iccUri = Uri.parse("content://icc/adn");
        Cursor simCursor = getContentResolver().query(iccUri, CONTACT_PROJECTION, null, null, null);        
        
        Log.i(TAG, "getContacts() sim cursor size=" + phoneSize);        
        
        // Stays null when both sources are empty, so callers get null rather than an empty array.
        C2sContactStub[] contacts = null;
        if (isCursorEmpty(phoneCursor)){
            if (isCursorEmpty(simCursor)){  
                // Both sources are empty: the empty handler gets a message with what 0, and no
                // array is built.
                Message msg = new Message();
                msg.what = 0;
                emptyHandler.sendMessage(msg);
            } else{ //只有 sim 表内的联系人信息
                // The array is sized by row count, but skipped rows leave null slots at the end,
                // which importContacts and importNewContacts step over.
                contacts = new C2sContactStub[simCursor.getCount()];
                int conSize = 0;
                while (simCursor.moveToNext()) {
                    String simName = simCursor.getString(0); //获取联系人对象
                    
                    if ( simName == null || simName.equals(""))
                        continue;  
                    
                    String simPhoneNumber = simCursor.getString(1);
                    if ( StringUtils.isEmptyString(simName) || StringUtils.isEmptyString(simPhoneNumber) )
                        continue;
                    
                    contacts[conSize] = new C2sContactStub();
                    contacts[conSize].setName( simName);                    
                    // A leading +86 is cut before StringUtils.extractDigits, so +8613800000000
                    // becomes 13800000000; other formats go to extractDigits unchanged.
                    if (simPhoneNumber.startsWith("+86")) simPhoneNumber = simPhoneNumber.substring(3);
                    contacts[conSize].setMobile( (StringUtils.extractDigits( simPhoneNumber))); //sim卡内的联系人号码
                    conSize++;   
                }
            }
            

        }else{
            if (isCursorEmpty(simCursor)){
                // Phone only: the same row filtering and +86 handling as the SIM-only branch.
                contacts = new C2sContactStub[phoneSize];
                 int conSize = 0;
                while (phoneCursor.moveToNext()) {                    
                    String myPhoneName = phoneCursor.getString(0);
                    if ( myPhoneName == null || myPhoneName.equals(""))
                        continue;                   
                    
                    String myPhoneNumber = phoneCursor.getString(1);
                    if ( StringUtils.isEmptyString(myPhoneName) || StringUtils.isEmptyString(myPhoneNumber) )
                        continue;
                    
                    contacts[conSize] = new C2sContactStub();
                    contacts[conSize].setName( myPhoneName);
                    if (myPhoneNumber.startsWith("+86")) myPhoneNumber = myPhoneNumber.substring(3);
                    contacts[conSize].setMobile(StringUtils.extractDigits( myPhoneNumber ));           //手机里的联系人号码
                    conSize++;
                }
            } else {
                // Both sources: the array can hold every row of each; phone rows are copied first,
                // then SIM rows.
                contacts = new C2sContactStub[phoneSize+simCursor.getCount()];
                int conSize = 0;
                while (phoneCursor.moveToNext()) {                    
                    String myPhoneName = phoneCursor.getString(0);
                    if ( myPhoneName == null || myPhoneName.equals(""))
                        continue;
                    
                    String myPhoneNumber = phoneCursor.getString(1);
                    if ( StringUtils.isEmptyString(myPhoneName) || StringUtils.isEmptyString(myPhoneNumber) )
                        continue;
                    
                    contacts[conSize] = new C2sContactStub();
                    contacts[conSize].setName( myPhoneName);
                    if (myPhoneNumber.startsWith("+86")) myPhoneNumber = myPhoneNumber.substring(3);
                    contacts[conSize].setMobile( StringUtils.extractDigits( myPhoneNumber ));           //手机里的联系人号码
                    conSize++;
                }
                
                while (simCursor.moveToNext()) {
                    String simName = simCursor.getString(0);
                    
                    if ( simName == null || simName.equals(""))
                        continue;
                    
                    String simPhoneNumber = simCursor.getString(1);
                    if ( StringUtils.isEmptyString(simName) || StringUtils.isEmptyString(simPhoneNumber) )
                        continue;
                    
                    if (simPhoneNumber.startsWith("+86")) simPhoneNumber = simPhoneNumber.substring(3);
                    
                    //跳过手机里已有的同名同号联系人
                    boolean b = true;
                    // A SIM row is dropped when a stored stub has the same name and the same
                    // processed number. For example, Ann +8613800000000 on the SIM matches Ann
                    // 13800000000 on the phone. SIM stubs added earlier are scanned too, so a SIM
                    // contact repeated on the SIM is also kept only once.
                    for (int i=0; i<conSize; i++){
                        if (contacts[i].getName().equals(simName) && contacts[i].getMobile().equals(StringUtils.extractDigits(simPhoneNumber))){
                            b = false;
                            break;
                        }
                    }
                    
                    if (b){
                        contacts[conSize] = new C2sContactStub();
                        contacts[conSize].setName( simName);
                        contacts[conSize].setMobile( StringUtils.extractDigits( simPhoneNumber ));
                        conSize++;
                    }
                }
            }
        }

        // Both cursors are closed on every path, and an exception from close is ignored so the
        // stubs are still returned.
        try{
            if (phoneCursor != null) phoneCursor.close();
            if (simCursor != null) simCursor.close();//使用完后关闭cursor
        } catch(Exception e){            
        }
        
        Log.i(TAG, "getContacts() end");        
        return contacts;
    }
    
    /**
     * 将contacts里的联系人进行分组
     * 
     */
    final void updateAdapter() {
        // Rebuilds both groups from scratch on each call; nothing from the previous adapter is
        // reused.
        ArrayList<FlightGroup> flightGroups = new ArrayList<FlightGroup>();
        
        FlightGroup usedGroup = new FlightGroup();
        usedGroup.setTitle("已使用");
        ArrayList<FlightInfo> usedFlightInfos = new ArrayList<FlightInfo>();
        
        FlightGroup unusedGroup = new FlightGroup();
        unusedGroup.setTitle("未使用");
        ArrayList<FlightInfo> unusedFlightInfos = new ArrayList<FlightInfo>();
        
        // The keys are copied to an array and sorted with ChineseNameComparator, and that order
        // carries over to each group.
        Set<String> key = LocalContactHolder.contacts.keySet();
        FlightInfo flightInfo;
        String[] keynames = new String[key.size()];
        key.toArray(keynames);
        
        Arrays.sort(keynames, new ChineseNameComparator(this) );
        
        for(int i=0; i<keynames.length; i++){
            flightInfo = LocalContactHolder.contacts.get(keynames[i]); //取得contacts里的联系人
            if (flightInfo == null) continue;
            
            // The checked flag decides the group: contacts matched to a server entry by the result
            // handlers go to used, and the rest go to unused.
            if (flightInfo.isChecked())
                usedFlightInfos.add(flightInfo);
            else 
                unusedFlightInfos.add(flightInfo);
            
            // Any contact still at gate 0, meaning not yet uploaded, clears allImported.
            if (flightInfo.getGate() == 0)
                allImported = false;
        }
        
        //已使用的在某页
        usedGroup.setFlights(usedFlightInfos);
        // The used group is added first, so it is group 0 and the unused group is group 1;
        // onQueryTextChange and expandGroup(1) rely on this order.
        flightGroups.add(usedGroup);
        
        //未使用的在某页
        unusedGroup.setFlights(unusedFlightInfos);                    
        flightGroups.add(unusedGroup);
        
        // A new adapter is built on every call, so positions stored by setSelectedPosition refer
        // to the list as it was when the user clicked.
        adapter = new ContactListAdapter(this, flightGroups);
        
        listView.setAdapter(adapter);
        listView.expandGroup(1);    //未使用的联系人默认展开
        // While a run is active, LocalContactHolder.initialized is true and the loading view stays
        // up; it is hidden here only once the run has ended.
        if (!LocalContactHolder.initialized) loadingView.setVisibility(View.GONE);
    }
    
    /**
     * 上传前，需要重置 contacts的数据
     * 上传通讯录，只上传序号为0的，即未上传的，每次最多50个
     */
    final void uploadUnsyncedContacts(){
        // Without a network the run ends here: the flag is cleared and the loading view hidden,
        // which also stops the chain from onUploadResult.
        if (!checkNetwork()){
            LocalContactHolder.initialized = false;
            loadingView.setVisibility(View.GONE);
            return;
        }

        //联系人中没有一个要导入的，则不向服务器发起请求
        if (LocalContactHolder.contacts == null || LocalContactHolder.contacts.size() == 0) return;

        // contactList is replaced with the new batch. onUploadResult reads it to know which
        // contacts the reply covers, so it must not change before that reply arrives.
        LocalContactHolder.contactList = new ArrayList<FlightInfo>();
        FlightInfo f;

        ArrayList<FlightInfo> fs = new ArrayList<FlightInfo>();
        Set<String> set = LocalContactHolder.contacts.keySet();
        String[] s = new String[set.size()];
        Iterator<String> iterator = set.iterator();
        // ss counts only contacts taken into the batch, so skipped keys overwrite s[ss], and the
        // loop stops after 50 picks. For example, 120 unsent contacts go out as batches of 50, 50
        // and 20 over three replies.
        int ss = 0;
        while (iterator.hasNext()) {
            s[ss] = iterator.next();
            f = LocalContactHolder.contacts.get(s[ss]);
            if (null != f && f.getGate() == 0){
                LocalContactHolder.contactList.add(f);
                fs.add(f);
                ss++;
                if(ss>=50)break;
            }
        }
                
        if (LocalContactHolder.contactList.size() > 0) {
            
            C2sContactList request = new C2sContactList(); 
            // The client id is AppState.loginState turned into a string.
            request.setClientId(new StringBuilder(String.valueOf(AppState.loginState)).toString());
            // The array is sized from contactList and filled from fs, which hold the same contacts
            // in the same order.
            C2sContactStub[] c2sContactStubs = new C2sContactStub[LocalContactHolder.contactList.size()];
            
            FlightInfo flightInfo;
            int i = 0;
            Iterator<FlightInfo> it = fs.iterator();
            while(it.hasNext()) {
                flightInfo = it.next();
                C2sContactStub item = new C2sContactStub();
                item.setName(flightInfo.getArrival()); //name
                item.setMobile(flightInfo.getDate());
                c2sContactStubs[i] = item;
                i++;
            }
            
            request.setC2sContactStub( c2sContactStubs );                        
            // Request 300079 carries the batch; its reply, with request id 0, is parsed as
            // S2cFriendsContact and goes to resultHandler.
            RequestParams rp = new RequestParams("query", "300079", request, 3);
            RequestContext rc = new RequestContext(0, null, "cn.hx.msky.mob.p1.s2c.data.S2cFriendsContact", resultHandler);
            startSilentRequest(rp, rc);
        } else {
            // No contact has gate 0 left, for example after the batch of 20 above, so the run ends
            // here.
            LocalContactHolder.initialized = false;
            loadingView.setVisibility(View.GONE);
        }
        
    }
    
    public final void setSelectedPosition(int i, int j) {
        // onInviteResult reads these two fields when the invite reply comes, so they must name the
        // invited child by then.
        this.selectedGroup = i;
        this.selectedChild = j;
    }
    
    /*
     *  按搜索框的内容定位联系人
     */
    @Override
    public final boolean onQueryTextChange(String svChoice) {
        // Searches the used group first, and searches the unused group only if the used group has
        // no match.
        ArrayList<FlightInfo> usedInfos = ((FlightGroup) adapter.getGroup(0)).getFlights();
        boolean matched = false;
        // An empty query matches the first contact with a non-null name, because every string
        // starts with the empty string.
        int i = 0;
        while(i < usedInfos.size()) {
            FlightInfo flightInfo = usedInfos.get(i);
            // Matching is a case-sensitive prefix test on name or mobile, so 138 matches
            // 13800000000 but not 0138; the loop stops at the first hit, leaving i at its index.
            if (flightInfo.getArrival() != null && flightInfo.getArrival().startsWith(svChoice)) { //名称匹配
                matched = true;
                break;
            }
            if (flightInfo.getDate() != null && flightInfo.getDate().startsWith(svChoice)) { //手机匹配
                matched = true;
                break;
            }
            i++;
        }
        // With no match in either group, nothing is selected and the list keeps its current
        // visibility.
        if (!matched)   {
            ArrayList<FlightInfo> unusedInfos = ((FlightGroup) adapter.getGroup(1)).getFlights();
            int j = 0;
            while(j < unusedInfos.size()) {
                FlightInfo flightInfo = unusedInfos.get(j);
                if (flightInfo.getArrival() != null && flightInfo.getArrival().startsWith(svChoice)) { //名称匹配                    
                    matched = true;
                    break;
                }
                if (flightInfo.getDate() != null && flightInfo.getDate().startsWith(svChoice)) { //手机匹配
                    matched = true;
                    break;
                }
                j++;
            }
            
            if (matched){
                // Here j is the index of the match within the unused group, which is group 1.
                listView.setSelectedChild(1, j, true);  //未使用的联系人组下
                listView.setVisibility(View.VISIBLE);
            }
            return false;
        }
        
        listView.setSelectedChild(0, i, true); //已使用的联系人组下
        listView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // The list already follows the text as it changes; submit adds nothing.
        return false;
    }

    /**
     * 恢复显示联系人列表
     */
    @Override
    public final boolean onClose() {        
        // Shows the list hidden when the search field opened; returning false lets SearchView go
        // on with its default close.
        listView.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * 监听 搜索框 的点击事件
     */
    @Override
    public void onClick(View v) {
        // The magnifier icon shows the list and closes the search field by calling SearchView's
        // private onCloseClicked through reflection.
        if (v.getId() == R.id.search_mag_icon){
            listView.setVisibility(View.VISIBLE);
            try{
                Method method = searchView.getClass().getDeclaredMethod("onCloseClicked", new Class[]{});
                method.setAccessible(true);
                // Any failure of the reflective call, such as the method not being found, is
                // ignored, and the list is shown either way.
                method.invoke(searchView, new Object[]{});
            }catch(Exception e){}
            
        } else if (v == searchView){
            // The list is hidden while the search field is open; onClose and a matching search show it
            // again.
            listView.setVisibility(View.INVISIBLE);
        } 
        
    }
    
    //initialize
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendcontact_module);
        
        // Publishes resultHandler through the static holder; onDestroy clears it again.
        LocalContactHolder.handler = resultHandler;
        
        Log.i(TAG, "onCreate()------------------------------");
        
        loadingView = (LinearLayout)findViewById(R.id.avatarFrame);
        // The initialized flag lives in a static holder, so a run started earlier can still be in
        // progress when this activity is created; in that case the loading view is shown at once.
        if (LocalContactHolder.initialized) loadingView.setVisibility(View.VISIBLE);
        
        View btn = findViewById(R.id.search_mag_icon);
        btn.setOnClickListener(this);
        
        listView = (ExpandableListView)findViewById(R.id.listView);        
        listView.setOnChildClickListener(new FriendInviteClickListener(this));
        setSubtitle("纵横友人");
        
        // Called from the UI thread, runOnUiThread runs ContactLoadTask right away, before
        // onCreate returns.
        runOnUiThread( new ContactLoadTask(this));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       
        // Built with the action bar's themed context so the SearchView takes the bar's theme.
        searchView = new SearchView(getActionBar().getThemedContext());
        searchView.setQueryHint("搜索");
        searchView.setOnQueryTextListener((SearchView.OnQueryTextListener)this);
        // Opening the search field calls onClick with v equal to searchView, which hides the list.
        searchView.setOnSearchClickListener((OnClickListener)this);
        searchView.setOnCloseListener((SearchView.OnCloseListener)this);
        
        MenuItem item = menu.add("搜索").setIcon(R.drawable.actionbar_search_icon);
        
        MenuItemCompat.setActionView(item, searchView);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }
        
    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy()------------------------------");
        // Unregisters the handler set in onCreate and drops the adapter;
        // LocalContactHolder.initialized is left as it is.
        LocalContactHolder.handler = null;
        adapter = null;
        super.onDestroy();
    }
    
}
