/*
 * Screen for editing a company's contact person in a single-line box. onCreate builds the title
 * bar and box, wires the back and confirm listeners, then fills the box from the "data" extra and
 * keeps it as originalValue. Confirm calls submit(), which sends the new value through
 * Tools.saveCompanyInfo; EditComLinkManResultHandler then calls saveLinkman() to update the local
 * CompanyInfo row and returns the value to the caller.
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

public class EditComLinkManAC extends BaseAC {
    private TitleBar headBar;
    /**
     * Package-visible so the save listener and result handler can read the typed text.
     */
    EditText linkmanEdit;
    /**
     * Text the screen opened with; it is null if no "data" extra was given, and a null value never
     * equals the typed text, so confirm then always submits.
     */
    String originalValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_singleline_info_edit);
        initViews();
        bindListeners();
        // Runs last so that linkmanEdit already exists when the text is set.
        loadValue();
    }

    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_sie_head), R.string.responsible_man, true,
                R.drawable.ic_head_back, false, 0, true, R.string.confirm);
        linkmanEdit = (EditText) findViewById(R.id.ac_simpleinfo_edit_et);
    }

    private void bindListeners() {
        headBar.setLeftClickListener(new EditComLinkManBackListener(this));
        headBar.setRightClickListener(new EditComLinkManSaveListener(this));
    }

    private void loadValue() {
        originalValue = getIntent().getStringExtra("data");
        linkmanEdit.setText(originalValue);
        if (!TextUtils.isEmpty(originalValue)) {
            // Puts the cursor after the prefilled text; skipped when the value is null or empty.
            linkmanEdit.setSelection(originalValue.length());
        }
    }

    final void submit() {
        // Names and values are parallel lists: index 0 pairs "id" with the "resumeId" extra, and
        // index 1 pairs "linkman" with the trimmed box text.
        ArrayList<String> list = new ArrayList<String>();
        list.add("id");
        list.add("linkman");
        ArrayList<String> values = new ArrayList<String>();
        values.add(getIntent().getStringExtra("resumeId"));
        values.add(linkmanEdit.getText().toString().trim());
        // Nothing local changes here; saveLinkman runs only when the result handler receives code
        // 0.
        Tools.saveCompanyInfo(list, values, this, new EditComLinkManResultHandler(this, false), Tools.getCurrentEntToken(mPrefer));
    }

    /**
     * Finds the current company's local row by its openid and stores the new contact name; if no
     * row matches, nothing is written.
     */
    final void saveLinkman(String value) {
        String openId = Tools.getCurrentEntOpenId(mPrefer);
        StringBuilder where = new StringBuilder();
        where.append("openid").append(" = ").append("'" + openId + "'");
        FinalDb db = mApp.getDatabase();
        List<CompanyInfo> list = db.findAllByWhere(CompanyInfo.class, where.toString());
        if (list != null && list.size() > 0) {
            CompanyInfo c = list.get(0);
            c.setLinkman(value);
            LogUtils.v("WLL", c.toString());
            // Only the first match is changed, and it is written back using the same openid
            // condition.
            db.update(c, where.toString());
        }
    }

}
