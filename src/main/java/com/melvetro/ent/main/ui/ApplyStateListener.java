/*
 * Callback that MainPageFragment fires to say whether the badge request reported any applications.
 */
package com.melvetro.ent.main.ui;

public interface ApplyStateListener
{
	void onHasApplications();
	void onNoApplications();
}
