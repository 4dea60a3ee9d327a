/*
 * Removes a rated entry from the pending list once the rating dialog reports success, reaching the
 * adapter through the listener's owner field.
 */
package com.melvetro.ent.evalucation.adapter;

import com.melvetro.ent.customview.EvaluateCallback;
import com.melvetro.ent.evalucation.entity.EvalucationEntity;

class EvaDeleteCallback implements EvaluateCallback {
	private final EvalucationEntity entity;

	final TobeEvaClickListener owner;

	EvaDeleteCallback(TobeEvaClickListener owner,
	        EvalucationEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onSuccess() {
		// remove(Object) matches with equals, which EvalucationEntity does not override, so only
		// this same instance is removed; if it is already gone, the list stays as it was.
		owner.owner.items.remove(entity);
		owner.owner.notifyDataSetChanged();
	}
}
