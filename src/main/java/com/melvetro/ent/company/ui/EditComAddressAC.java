/*
 * A single-line editor for the company address. It shows the text passed in the "data" extra with
 * the cursor at the end. submitChange sends the company id and the trimmed text to the server
 * through Tools.saveCompanyInfo with the current company token. saveAddress writes an address into
 * the locally cached CompanyInfo row.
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

public class EditComAddressAC extends BaseAC
{

	private TitleBar headBar;
	EditText inputEt;
	String originalText;// 原始文字

	private void initViews()
	{
		headBar = TitleBar.create(findViewById(R.id.ac_sie_head), R.string.enterprise_detail_address, true,
				R.drawable.ic_head_back, false, 0, true, R.string.confirm);

		inputEt = (EditText) findViewById(R.id.ac_simpleinfo_edit_et);
	}

	private void setListeners()
	{
		headBar.setLeftClickListener(new EditComAddressBackListener(this));
		headBar.setRightClickListener(new EditComAddressSaveListener(this));
	}

	private void loadInitialText()
	{
		originalText = getIntent().getStringExtra("data");
		inputEt.setText(originalText);

		// Moves the cursor after the existing text; null or empty text is skipped, since there is
		// nothing to move past.
		if (!TextUtils.isEmpty(originalText))
			inputEt.setSelection(originalText.length());
	}

	final void submitChange()
	{
		// Names and values are parallel lists: index 0 pairs "id" with the company id from the
		// "resumeId" extra, and index 1 pairs "entAddress" with the input. Both lists must keep
		// the same order.
		ArrayList<String> columnsName = new ArrayList<>();
		columnsName.add("id");
		columnsName.add("entAddress");

		ArrayList<String> columnsData = new ArrayList<>();
		columnsData.add(getIntent().getStringExtra("resumeId"));
		// Leading and trailing spaces are dropped, so "  Road 5 " is sent as "Road 5".
		columnsData.add(inputEt.getText().toString().trim());
		Tools.saveCompanyInfo(
				columnsName,
				columnsData,
				this,
				new EditComAddressResultHandler(this, false),
				Tools.getCurrentEntToken(mPrefer));
	}

	final void saveAddress(String address)
	{
		// Only the first cached row for the current open id is changed; when none matches, nothing
		// is written.
		String whereClause = "openid = '" + Tools.getCurrentEntOpenId(mPrefer) + "'";
		FinalDb finalDb = mApp.getDatabase();
		@SuppressWarnings("unchecked")
		List<CompanyInfo> companyInfoList = finalDb.findAllByWhere(CompanyInfo.class, whereClause);
		if (companyInfoList != null && companyInfoList.size() > 0)
		{
			CompanyInfo info = companyInfoList.get(0);
			info.setEntAddress(address);
			LogUtils.v("WLL", info.toString());
			finalDb.update(info, whereClause);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_singleline_info_edit);

		initViews();
		setListeners();
		loadInitialText();
	}

}
