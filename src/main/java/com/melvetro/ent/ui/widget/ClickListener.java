/*
 * Single-method callback that hands the clicked View to the implementer.
 */
package com.melvetro.ent.ui.widget;

import android.view.View;

public interface ClickListener {
	void click(View v);
}
