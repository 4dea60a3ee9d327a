// Stand-in for the Easemob chat UI's chat screen (a sign-in/chat service, not rebuilt): shows whom
// the chat is with (extras "userNick" and "userId"); sends nothing.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("userNick") + " (" + getIntent().getStringExtra("userId") + ")");
		setContentView(text);
	}
}
