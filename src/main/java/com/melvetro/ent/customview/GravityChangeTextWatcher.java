/*
 * Switches an EditText between right and left gravity as its text changes: right while the
 * measured text fits the view's width, left once it is wider. Only onTextChanged does any work.
 */
package com.melvetro.ent.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;

import com.melvetro.ent.tool.LogUtils;

public class GravityChangeTextWatcher implements TextWatcher {
	private EditText editText;
	/**
	 * Stays 0 until a change arrives after the view has been laid out, then keeps that first
	 * positive width.
	 */
	private int cachedWidth = 0;
	private int gravity = Gravity.RIGHT;
	public GravityChangeTextWatcher(EditText editText){
		this.editText = editText;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		LogUtils.v("YXD11", "onTextChanged s = " + s + " / width = " + editText.getWidth());
		if(cachedWidth <= 0){
			cachedWidth = editText.getWidth();
		}
		if(cachedWidth > 0){
			String mTextContent = (null == s ? "" : s.toString());
			
			float textWidth = editText.getPaint().measureText(mTextContent);
			// Example: width 300 and text measuring 320 switches to left; comparing with the
			// current gravity avoids calling setGravity on every keystroke.
			if(textWidth > cachedWidth && gravity != Gravity.LEFT){
				gravity = Gravity.LEFT;
				LogUtils.v("YXD11", "GravityChangeTextWatcher 变成多行");
				editText.setGravity(gravity);
			}else if(textWidth <= cachedWidth && gravity != Gravity.RIGHT){
				gravity = Gravity.RIGHT;
				LogUtils.v("YXD11", "GravityChangeTextWatcher 变成单行");
				editText.setGravity(gravity);
			}
			
			LogUtils.v("YXD11", "GravityChangeTextView onDraw width= " + cachedWidth + " / mTextContent = " + mTextContent + " / textWidth = "+ textWidth);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
