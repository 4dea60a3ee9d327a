/*
 * Called by EvaluateHandler when a star rating submission returns result code 0.
 */
package com.melvetro.ent.customview;

public interface EvaluateCallback{
	public void onSuccess();
}
