/*
 * Screen for editing a company's contact phone in a single-line box. onCreate sets up the title
 * bar and input, attaches the back and confirm listeners, then prefills the input from the "data"
 * extra and keeps that as originalValue. submit() sends the trimmed number with the "resumeId"
 * extra through Tools.saveCompanyInfo, and on success EditComLinkPhoneResultHandler calls
 * savePhone() to update the local CompanyInfo row.
 */
package com.melvetro.ent.company.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class EditComLinkPhoneAC extends BaseAC {
    private TitleBar headBar;
    /**
     * Package-visible so the listener and handler classes can read the entered number.
     */
    EditText phoneEdit;
    /**
     * Starting value from the "data" extra, or null if it is missing; null never equals the typed
     * text, so confirm then always submits.
     */
    String originalValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_singleline_info_edit);
        initViews();
        bindListeners();
        // Must follow initViews, since it writes into phoneEdit.
        loadValue();
    }

    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_sie_head), R.string.linked_phone, true, R.drawable.ic_head_back,
                false, 0, true, R.string.confirm);
        phoneEdit = (EditText) findViewById(R.id.ac_simpleinfo_edit_et);
    }

    private void bindListeners() {
        headBar.setLeftClickListener(new EditComLinkPhoneBackListener(this));
        headBar.setRightClickListener(new EditComLinkPhoneSaveListener(this));
    }

    private void loadValue() {
        originalValue = getIntent().getStringExtra("data");
        phoneEdit.setText(originalValue);
        if (!TextUtils.isEmpty(originalValue)) {
            // Places the cursor at the end of the prefilled number; a null or empty value skips
            // this step.
            phoneEdit.setSelection(originalValue.length());
        }
    }

    final void submit() {
        // Parallel lists of field names and values: "id" gets the "resumeId" extra, and
        // "linkManPhone" gets the trimmed number.
        ArrayList<String> list = new ArrayList<String>();
        list.add("id");
        list.add("linkManPhone");
        ArrayList<String> values = new ArrayList<String>();
        values.add(getIntent().getStringExtra("resumeId"));
        values.add(phoneEdit.getText().toString().trim());
        // Only sends the request; the local row is updated later by savePhone when the handler
        // receives code 0.
        Tools.saveCompanyInfo(list, values, this, new EditComLinkPhoneResultHandler(this, false), Tools.getCurrentEntToken(mPrefer));
    }

    /**
     * Looks up the current company's local row by openid and sets its contact phone; with no
     * matching row nothing happens.
     */
    final void savePhone(String value) {
        String openId = Tools.getCurrentEntOpenId(mPrefer);
        StringBuilder where = new StringBuilder();
        where.append("openid").append(" = ").append("'" + openId + "'");
        FinalDb db = mApp.getDatabase();
        List<CompanyInfo> list = db.findAllByWhere(CompanyInfo.class, where.toString());
        if (list != null && list.size() > 0) {
            CompanyInfo c = list.get(0);
            c.setLinkmanphone(value);
            LogUtils.v("WLL", c.toString());
            // Just the first matching row is modified, and it is saved back under the same openid
            // condition.
            db.update(c, where.toString());
        }
    }

}
