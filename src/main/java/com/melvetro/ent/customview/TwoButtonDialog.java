/*
 * Dialog with a title, content text, a confirm button and an optional cancel button, arranged by
 * an int type. The layout is built and arranged in the constructor, so the public setters can be
 * called right after construction; no confirm listener is set here, so callers attach one with
 * setConfirmListener.
 */
package com.melvetro.ent.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvetro.ent.R;

public class TwoButtonDialog extends Dialog {
	private Context context;

	private String title;
	private String content;
	private Button confirmButton;
	private Button cancelButton;
	private int type = 0;
	private TextView contentView;
	private TextView titleView;
	private View view;
	public int result = 0;

	public TwoButtonDialog(Context context, String title, String content,
			int type) {
		super(context, R.style.FilletDialog);
		this.context = context;
		this.content = content;
		this.title = title;
		this.type = type;
		// Must run before initViews so the lookups find the layout's views.
		setContentView(R.layout.dialog_fillet_two_btns);
		initViews();
		setupButtons();
	}

	private void initViews() {
		confirmButton = (Button) findViewById(R.id.dialog_confirm);
		cancelButton = (Button) findViewById(R.id.dialog_cancel);
		contentView = (TextView) findViewById(R.id.dialog_content);
		titleView = (TextView) findViewById(R.id.dialog_title);
		view = findViewById(R.id.view);
	}

	private void setupButtons() {
		// Type 0 is confirm only, 1 adds a cancel button that dismisses, 2 left-aligns and sets
		// button texts with a dismissing cancel, 3 is confirm only with the confirm text set; any
		// other value leaves the layout as inflated.
		switch (type) {
		case 0:

			contentView.setText(content);
			titleView.setText(title);

			titleView.setGravity(Gravity.CENTER_HORIZONTAL);
			contentView.setGravity(Gravity.CENTER);

			cancelButton.setVisibility(View.GONE);
			view.setVisibility(View.GONE);

			break;
		case 1:
			contentView.setText(content);
			titleView.setText(title);

			titleView.setGravity(Gravity.CENTER_HORIZONTAL);
			contentView.setGravity(Gravity.CENTER);

			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(new SingleButtonDismissListener(this));
			break;
		case 2:
			titleView.setText(title);

			setupWithCancel();
			break;
		case 3:
			titleView.setText(title);
			setupConfirmOnly();
			break;
		}

	}

	private void setupConfirmOnly() {
		contentView.setText(content);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		contentView.setGravity(Gravity.CENTER);

		confirmButton.setText(R.string.confirm);

		cancelButton.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
	}

	private void setupWithCancel() {
		contentView.setText(content);

		contentView.setGravity(Gravity.LEFT);
		titleView.setGravity(Gravity.LEFT);
		// Type 2 labels confirm with the check_update_yes string and cancel with the cancel
		// string.
		confirmButton.setText(context.getString(R.string.check_update_yes));

		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(context.getString(R.string.cancel));
		cancelButton.setOnClickListener(new CancelDismissListener(this));
	}

	public void setConfirmTextRes(int resId) {
		confirmButton.setText(resId);
	}

	public void setConfirmListener(View.OnClickListener l) {
		confirmButton.setOnClickListener(l);
	}

	public void setConfirmText(String str) {
		confirmButton.setText(str);
	}

	public void setCancelTextRes(int resId) {
		cancelButton.setText(resId);
	}

	/**
	 * Replaces the dismissing listener set for types 1 and 2, so the new listener must dismiss the
	 * dialog itself if that is wanted.
	 */
	public void setCancelListener(View.OnClickListener l) {
		cancelButton.setOnClickListener(l);
	}

	public void setCancelText(String str) {
		cancelButton.setText(str);
	}
}
