// Stand-in for the Easemob chat UI's message screen (a sign-in/chat service, not rebuilt): shows the
// extra "msg".
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AlertDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("msg"));
		setContentView(text);
	}
}
