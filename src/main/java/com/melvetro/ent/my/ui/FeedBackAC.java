/*
 * Screen where the user types feedback and submits it. onCreate inflates the layout, then
 * initViews looks up the views, then bindListeners wires them. bindListeners must come after
 * initViews because it uses the fields that initViews sets. The text field is capped at 400
 * characters, and ContentWatcher keeps the icon and counter updated. Submitting starts an
 * AddFeedbackTask, whose result comes back to SubmitResultHandler.
 */
package com.melvetro.ent.my.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.my.task.AddFeedbackTask;
import com.melvetro.ent.tool.Tools;

/**
 * 意见反馈
 *
 */
public class FeedBackAC extends BaseAC implements View.OnClickListener {

    /**
     * Shared by the input length filter; ContentWatcher's counter uses the same 400.
     */
    private final int maxLength = 400;

    private TitleBar titleBar;

    /**
     * Package-visible so that ContentWatcher can toggle it.
     */
    ImageView editIcon;

    /**
     * Package-visible so that SubmitResultHandler can clear it after a successful submit.
     */
    EditText adviceEdit;

    TextView wordCountView;

    private Button submitButton;


    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_fbl_head), R.string.feedback, true, R.drawable.ic_head_back, false,
                0, true, R.string.feedback_list);
        editIcon = (ImageView) findViewById(R.id.ac_fbl_edit_iv);
        adviceEdit = (EditText) findViewById(R.id.ac_fbl_edit_et);
        wordCountView = (TextView) findViewById(R.id.ac_fbl_word_count_tv);
        submitButton = (Button) findViewById(R.id.ac_fbl_submit_bt);
    }

    private void bindListeners() {
        // Left click closes this screen and right click opens the feedback history.
        titleBar.setLeftClickListener(new BackClickListener(this));

        titleBar.setRightClickListener(new OpenHistoryClickListener(this));

        // LengthFilter truncates anything beyond maxLength, so typed or pasted text never exceeds
        // 400 characters.
        adviceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        adviceEdit.addTextChangedListener(new ContentWatcher(this));

        submitButton.setOnClickListener(this);
    }


    private void submitAdvice() {
        String content = adviceEdit.getText().toString();
        // Empty text only shows a toast, and no task is started.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.toast_input_advice, Toast.LENGTH_SHORT).show();
        } else {
            LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_send), false);
            // Task parameters are positional: the saved login token (empty string if none is
            // stored), the current company open id, then the advice text.
            new AddFeedbackTask(this, new SubmitResultHandler(this)).execute(new String[]{mPrefer.getString("last_login_suc_token", ""),
                    Tools.getCurrentEntOpenId(mPrefer), content});
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener.
        switch (v.getId()) {
            case R.id.ac_fbl_submit_bt:
                submitAdvice();
                break;
            default:
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feedback_layout);
        initViews();
        bindListeners();
    }

}
