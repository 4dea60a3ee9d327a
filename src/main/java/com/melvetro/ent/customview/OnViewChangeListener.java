/*
 * Callback interface with one method taking an int view value.
 */
package com.melvetro.ent.customview;

public interface OnViewChangeListener {
	public void OnViewChange(int view);
}
