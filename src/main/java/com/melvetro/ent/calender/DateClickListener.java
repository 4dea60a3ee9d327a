/*
 * Callback interface that receives the Date of a clicked date.
 */
package com.melvetro.ent.calender;

import java.util.Date;

public interface DateClickListener {
	public void onDateClicked(Date date);
}
