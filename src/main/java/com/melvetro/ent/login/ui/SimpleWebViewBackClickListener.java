/*
 * Back button in the web screen's title bar; a click finishes SimpleWebViewAC rather than stepping
 * back through the web history.
 */
package com.melvetro.ent.login.ui;

import android.view.View;

//返回按钮监听器
class SimpleWebViewBackClickListener implements View.OnClickListener{

    final SimpleWebViewAC activity;

    SimpleWebViewBackClickListener(SimpleWebViewAC activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
