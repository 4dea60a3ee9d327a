/*
 * A multi-line editor for the company introduction, capped at 400 characters. A length filter
 * limits typing and a text watcher follows each change. The text passed in "data" is loaded with
 * the cursor at the end. submitChange sends the company id and the trimmed text to the server
 * under the "entNote" column with the company token. saveIntroduction writes an introduction into
 * the cached CompanyInfo row.
 */
package com.melvetro.ent.company.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class EditComIntroduction extends BaseAC
{

	/**
	 * The character limit given to the input's length filter in setListeners.
	 */
	private final int maxLength = 400;

	private TitleBar headBar;
	ImageView clearIcon;
	EditText inputEt;
	TextView wordCountTv;

	String originalText;// 原始文字

	private void initViews()
	{
		headBar = TitleBar.create(findViewById(R.id.ac_eci_head), R.string.enterprise_introduction, true,
				R.drawable.ic_head_back, false, 0, true, R.string.confirm);

		clearIcon = (ImageView) findViewById(R.id.ac_eci_edit_iv);
		inputEt = (EditText) findViewById(R.id.ac_eci_edit_et);
		wordCountTv = (TextView) findViewById(R.id.ac_eci_word_count_tv);
	}

	private void setListeners()
	{
		headBar.setLeftClickListener(new EditComIntroBackListener(this));
		headBar.setRightClickListener(new EditComIntroSaveListener(this));
		// Typing or pasting stops at 400 characters; for example, pasting 50 characters into 380
		// keeps only the first 20.
		inputEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		// Added before loadInitialText runs, so the watcher is also called for the initial text.
		inputEt.addTextChangedListener(new EditComIntroTextWatcher(this));
	}

	private void loadInitialText()
	{
		originalText = getIntent().getStringExtra("data");
		inputEt.setText(originalText);

		// Places the cursor after the existing text; null or empty text is skipped.
		if (!TextUtils.isEmpty(originalText))
			inputEt.setSelection(originalText.length());
	}

	final void submitChange()
	{
		// The two lists pair by index: "id" with the company id from "resumeId", and "entNote"
		// with the trimmed input.
		ArrayList<String> columnsName = new ArrayList<>();
		columnsName.add("id");
		columnsName.add("entNote");

		ArrayList<String> columnsData = new ArrayList<>();
		columnsData.add(getIntent().getStringExtra("resumeId"));
		columnsData.add(inputEt.getText().toString().trim());
		Tools.saveCompanyInfo(
				columnsName,
				columnsData,
				this,
				new EditComIntroResultHandler(this, false),
				Tools.getCurrentEntToken(mPrefer));
	}

	final void saveIntroduction(String introduction)
	{
		// Finds the cached row by the current open id and replaces only its introduction; when no
		// row matches, nothing is saved.
		String whereClause = "openid = '" + Tools.getCurrentEntOpenId(mPrefer) + "'";
		FinalDb finalDb = mApp.getDatabase();
		@SuppressWarnings("unchecked")
		List<CompanyInfo> companyInfoList = finalDb.findAllByWhere(CompanyInfo.class, whereClause);
		if (companyInfoList != null && companyInfoList.size() > 0)
		{
			CompanyInfo info = companyInfoList.get(0);
			info.setEntNote(introduction);
			LogUtils.v("WLL", info.toString());
			finalDb.update(info, whereClause);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_company_introduction);

		initViews();
		setListeners();
		loadInitialText();
	}

}
