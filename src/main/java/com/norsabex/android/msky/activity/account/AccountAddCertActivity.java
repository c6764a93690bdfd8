/*
 * Screen for adding, editing or deleting a certificate of the current user, with its mode driven
 * by the launching intent. A "no" extra marks an existing certificate and prefills its number and
 * type. An "id" extra turns submit into an edit request and enables a delete menu item. onClick
 * picks the type, opens AccountChangeInfoActivity for the names, and validates the number before
 * sending an add (300316) or edit (300317) request. A confirmed delete dialog sends 300349, all
 * replies go to the shared handler, and handleBack returns edited names to the caller.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddCert;
import cn.hx.msky.mob.p1.c2s.param.C2sDeletCert;

import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 增加证件页面
 * 
 * @category 账户
 */
public class AccountAddCertActivity extends AbstractActivity implements View.OnClickListener, ISimpleDialogListener {

    /**
     * True when the launching intent has no "no" extra; it decides the first layout and whether
     * the delete menu item appears.
     */
    boolean isNewCert = false;
    LinearLayout detailLayout;
    LinearLayout selectLayout;
    TextView chnNameView;
    TextView engNameView;
    TextView certTypeView;
    EditText certNoEdit;
    Button submitButton;
    /**
     * Selected type: 0 ID card, 1 passport, 2 other, as set by the type choices in onClick. Type 0
     * hides the English-name row and uses the ID-card check on submit.
     */
    int certType = 0;
    /**
     * Set only from AccountChangeInfoActivity results, so both stay null unless the user edited
     * that name; handleBack returns them as they are.
     */
    String chnName;
    String engName;
    /**
     * Holds the delete confirmation dialog so that a negative click can dismiss it.
     */
    private android.support.v4.app.DialogFragment loadingDialog;

    /**
     * Indexed by the intent's type extra, so that value must lie in 0..5. Index 0 shows ID card, 1
     * passport, and 2 to 5 the same other-document label.
     */
    String[] certTypeNames = {
            "身份证", "护照", "其他证件", "其他证件", "其他证件", "其他证件"
    };
    /**
     * Receives the replies to the add, edit and delete requests, which differ only in their
     * RequestContext first value.
     */
    private Handler handler = new AddCertHandler(AccountAddCertActivity.this);

    /**
     * isNew true shows detailLayout and hides selectLayout; false does the reverse and adapts the
     * name rows to certType, so certType must be set before this is called.
     */
    private void switchMode(boolean isNew) {
        if (isNew) {
            detailLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.INVISIBLE);
            // When the caller says the account already has an ID card, that choice and its
            // separator are removed with GONE.
            if(getIntent() != null && getIntent().getBooleanExtra("hasID", false)){
                //如果账户已有身份证，隐藏身份证按钮
                findViewById(R.id.accountAddCertSelectID).setVisibility(View.GONE);
                findViewById(R.id.accountAddCertSelectIDSep).setVisibility(View.GONE);
            }
        } else {
            // A zero or missing validateChnName extra makes the Chinese-name row tappable and
            // colours it as required; otherwise the row stays passive.
            if(getIntent().getIntExtra("validateChnName", 0) == 0) {
                findViewById(R.id.accountAddCertChineseName).setOnClickListener(this);
                chnNameView.setTextColor(getResources().getColor(R.color.required_field));
            }

            // ID cards need no English name, so its row and icon are removed. Other types show the
            // row and, unless validateEngName is non-zero, make it editable and required.
            if(certType == 0) {
                findViewById(R.id.accountAddCertEnglishName).setVisibility(View.GONE);
                findViewById(R.id.accountAddCertEnglishNameIcon).setVisibility(View.GONE);
            }
            else {
                View view = findViewById(R.id.accountAddCertEnglishName);
                view.setVisibility(View.VISIBLE);
                if(getIntent().getIntExtra("validateEngName", 0) == 0) {
                    engNameView.setTextColor(getResources().getColor(R.color.required_field));
                    view.setOnClickListener(this);
                }
                findViewById(R.id.accountAddCertEnglishNameIcon).setVisibility(View.VISIBLE);
                
            }
            
            detailLayout.setVisibility(View.INVISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        Intent intent;

        switch (v.getId()) {
        // 通过身份证增加证件
        case R.id.accountAddCertSelectID:
            certTypeView.setText(R.string.account_cert_type_idcard);
            // Each type choice stores its code before calling switchMode(false), which reads
            // certType to lay out the English-name row.
            certType = 0;
            switchMode(false);
            break;
        // 通过护照增加证件
        case R.id.accountAddCertSelectPassport:
            certTypeView.setText(R.string.account_cert_type_passport);
            certType = 1;
            switchMode(false);
            break;
        // 通过其他证件增加证件
        case R.id.accountAddCertSelectOther:
            certTypeView.setText(R.string.account_cert_type_other);
            certType = 2;
            switchMode(false);
            break;
        // 增加中文名
        case R.id.accountAddCertChineseName:
            intent = new Intent(this, AccountChangeInfoActivity.class);
            intent.putExtra("type", "chnname");
            intent.putExtra("data", getIntent().getStringExtra("chnName"));
            // Request codes 1 and 2 are matched in onActivityResult to tell the Chinese-name and
            // English-name results apart.
            startActivityForResult(intent, 1);
            break;
        // 增加英文名
        case R.id.accountAddCertEnglishName:
            intent = new Intent(this, AccountChangeInfoActivity.class);
            intent.putExtra("type", "engname");
            intent.putExtra("surname", getIntent().getStringExtra("surName"));
            intent.putExtra("givenname", getIntent().getStringExtra("givenName"));
            startActivityForResult(intent, 2);
            break;
        case R.id.accountAddCertSubmitButton:

            // The checks run in order and only the first failure shows a toast. For example, a
            // passport (type 1) with an empty user penname stops at the English-surname message
            // before the number format is checked.
            boolean isValidNo = false;
            if (TextUtils.isEmpty(certNoEdit.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), R.string.checkin_toast_pax_docnum, Toast.LENGTH_SHORT).show();
            }// end_if
            else if (TextUtils.isEmpty(this.certTypeView.getText().toString())) {
                Toast.makeText(getApplicationContext(), R.string.checkin_toast_pax_doctype, Toast.LENGTH_SHORT).show();
            }// end_if
            else if (this.certType > 0 && TextUtils.isEmpty(AppState.currentUser.getPenname())) {
                Toast.makeText(getApplicationContext(), R.string.checkin_toast_pax_doc_engsur, Toast.LENGTH_SHORT).show();
            }// end_if
            else if (this.certType > 0
                    && !StringUtils.isMaskedAlphanumeric(certNoEdit.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), R.string.checkin_toast_pax_docnum, Toast.LENGTH_SHORT).show();
            }// end_if
            else if (this.certType == 0 && !StringUtils.isValidIdCard(certNoEdit.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), R.string.checkin_toast_pax_docnum, Toast.LENGTH_SHORT).show();
            }// end_if
            else {
                isValidNo = true;
            }// end_if

            if (!isValidNo) {
                break;
            }// end_if

            long id;

            // No id extra (default -1) means a new certificate; any other id is edited, and that
            // id is sent with the request.
            if (getIntent().getLongExtra("id", -1) == -1) {
            	//添加证件
            	C2sAddCert c2sCheckInput = new C2sAddCert();
                c2sCheckInput.setCertNo(certNoEdit.getText().toString().trim());
                c2sCheckInput.setCertType(certType);

                RequestParams rp = new RequestParams("query", "300316", c2sCheckInput, 3);
                // A first RequestContext value of 0 marks the add reply; the edit uses 2 and the
                // delete uses 1, all on the same handler.
                RequestContext rc = new RequestContext(0, null, "cn.hx.msky.mob.p1.s2c.data.S2cAddCert", handler);
                startRequest(rp, rc);
            }// end_fi
            else {
            	//修改证件
            	id = getIntent().getLongExtra("id", -1);
                C2sAddCert c2sCheckInput = new C2sAddCert();
                c2sCheckInput.setCertNo(certNoEdit.getText().toString().trim());
                c2sCheckInput.setCertType(certType);
                c2sCheckInput.setId(id);

                RequestParams rp = new RequestParams("query", "300317", c2sCheckInput, 3);
                RequestContext rc = new RequestContext(2, null, "cn.hx.msky.mob.p1.s2c.data.S2cAddCert", handler);
                startRequest(rp, rc);
            }
            break;
        }// end_swtich
    }// end_function

    @Override
    protected final boolean handleBack() {
        // Every back press sends both names back with RESULT_OK; a name that was never edited goes
        // back as null.
        Intent data = new Intent();
        data.putExtra("chnName", chnName);
        data.putExtra("engName", engName);
        setResult(RESULT_OK, data);
        return super.handleBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Whenever RESULT_OK is returned, data is expected to carry a "result" extra with the new
        // name text.
        if (resultCode == RESULT_OK) {
            String info = data.getStringExtra("result");

            if (requestCode == 1) {
                chnName = info;
                chnNameView.setText(info);
            }// end_if
            else if (requestCode == 2) {
                engName = info;
                engNameView.setText(info);
            }// end_if
        }// end_if
    }

    /**
     * 创建
     * 
     * @param savedInstanceState
     *            Bundle
     * @return void
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_add_cert);

        detailLayout = (LinearLayout) findViewById(R.id.accountAddCertDetailLayout);
        selectLayout = (LinearLayout) findViewById(R.id.accountAddCertSelectCertTypeLayout);

        findViewById(R.id.accountAddCertSelectID).setOnClickListener(this);
        findViewById(R.id.accountAddCertSelectPassport).setOnClickListener(this);
        findViewById(R.id.accountAddCertSelectOther).setOnClickListener(this);

        chnNameView = (TextView) findViewById(R.id.accountAddCertChineseNameContent);
        engNameView = (TextView) findViewById(R.id.accountAddCertEnglishNameContent);
        certTypeView = (TextView) findViewById(R.id.accountAddCertCertTypeContent);
        certNoEdit = (EditText) findViewById(R.id.accountAddCertCertNoEdit);
        submitButton = (Button) findViewById(R.id.accountAddCertSubmitButton);

        chnNameView.setText(getIntent().getStringExtra("chnName"));
        engNameView
                .setText(StringUtils
                        .joinWithSpace(getIntent().getStringExtra("surName"), getIntent().getStringExtra("givenName")));

        submitButton.setOnClickListener(this);

        Intent intent = this.getIntent();
        // A missing intent or an empty "no" extra means a new certificate.
        if(intent==null || TextUtils.isEmpty(intent.getStringExtra("no"))){
            isNewCert = true;
        }else{
            isNewCert = false;
        }
        
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("no"))) {
            certNoEdit.setText(intent.getStringExtra("no"));
            // Places the cursor after the prefilled number. certType comes from the type extra
            // (default 0) and picks its label from certTypeNames.
            certNoEdit.setSelection(intent.getStringExtra("no").length());
            certType = intent.getIntExtra("type", 0);
            certTypeView.setText(certTypeNames[certType]);
        }

        // An id extra means edit mode, so the submit button takes the confirm label.
        if (intent != null && getIntent().getLongExtra("id", -1) != -1) {
            submitButton.setText(R.string.addcert_confirm_btn);
        }

        // Runs after certType is read from the intent, because switchMode uses it to lay out the
        // name rows.
        switchMode(this.isNewCert);
        setTitle(R.string.account_add_cert_title);
    }
    
    /**
     * 创建选项菜单
     * 
     * @param menu
     *            Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // Delete (item id 2) is offered only for an existing certificate; onOptionsItemSelected
        // matches that same id.
        if(!isNewCert){
        	MenuItem item = menu.add(0, 2, 0, "刪除");  
            item.setIcon(R.drawable.menu_btn_submit);  
        	android.support.v4.view.MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    /**
     * 选项菜单事件
     * 
     * @param item
     *            MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item 2 is the delete entry from onCreateOptionsMenu; the dialog's buttons call back into
        // onPositiveButtonClicked and onNegativeButtonClicked below.
        switch (item.getItemId()) {
        case 2:
            // The dialog is kept in loadingDialog so that c can act on it later.
            // The positive button deletes, so it carries "confirm" (the labels stood reversed).
            loadingDialog=SimpleDialogFragment.createBuilder(getApplicationContext(), getSupportFragmentManager())
                    .setTitle(R.string.checkin_wrong_activation_message_headline_pop).setMessage(R.string.addcert_confirm_dialog_title)
                    .setPositiveButtonText(R.string.confirm).setNegativeButtonText(R.string.cancel).show();
            break;
        }
        return super.onOptionsItemSelected(item);
    }

	// 确认删除证件
	@Override
	public final void onPositiveButtonClicked(int idx) {
		// Sends the id and isrush extras as they were given; a missing id goes as -1 and a missing
		// isrush as 0.
		C2sDeletCert c2sCheckInput = new C2sDeletCert();
		c2sCheckInput.setId(getIntent().getLongExtra("id", -1));
        c2sCheckInput.setRushFlag(getIntent().getIntExtra("isrush", 0));

        RequestParams rp = new RequestParams("query", "300349", c2sCheckInput, 3);
        RequestContext rc = new RequestContext(1, null, "cn.hx.msky.mob.p1.s2c.data.S2cAddCert", handler);
        startRequest(rp, rc);
	}

	// 取消删除，关闭对话框
	@Override
	public final void onNegativeButtonClicked(int idx) {
		// Null only if the dialog was never opened from the menu.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

}// end_class
