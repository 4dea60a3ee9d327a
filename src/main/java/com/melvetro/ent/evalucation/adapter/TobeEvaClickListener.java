/*
 * Opens a star rating dialog for one entry when its icon is clicked, and registers
 * EvaDeleteCallback so that a successful rating removes that entry from the adapter.
 */
package com.melvetro.ent.evalucation.adapter;

import android.view.View;

import com.melvetro.ent.customview.StarRatingDialog;
import com.melvetro.ent.evalucation.entity.EvalucationEntity;

class TobeEvaClickListener implements View.OnClickListener {
	private final EvalucationEntity entity;

	final TobeEvaAdapter owner;

	TobeEvaClickListener(TobeEvaAdapter owner, EvalucationEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		StarRatingDialog dialog = new StarRatingDialog(owner.activity, entity);
		dialog.show();
		dialog.setEvaluateListener(new EvaDeleteCallback(this, entity));
	}
}
