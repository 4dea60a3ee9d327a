/*
 * Applies a page of radar person results to the host list, then sets the list's pull state to
 * match. Code 0 carries the page under "mRadarPersonList" and the total under "count". The host
 * flags loaded, refreshing and loadingMore decide how the paging fields move. Code 1 shows the
 * no-data tip and toasts the error text. Afterwards refreshing, loadingMore and personTask are
 * cleared so another request can start.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.main.entity.PersonEntity;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class RadarPersonDataHandler extends DialogHandler {
	final RadarPersonListAc host;

	RadarPersonDataHandler(RadarPersonListAc host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			host.pendingPersons = (ArrayList<PersonEntity>) data.get("mRadarPersonList");
			// count must be a numeric string. A missing or non-numeric value makes
			// Integer.parseInt throw NumberFormatException.
			host.totalCount = Integer.parseInt((String) data.get("count"));
			if (host.pendingPersons != null && host.pendingPersons.size() > 0) {
				host.tipText.setVisibility(View.GONE);
				// A first load starts paging at page 1 and offset 0. lastPage is the index of the
				// last row, so 10 rows give 9.
				if (host.loaded) {
					host.pageIndex = 1;
					host.pageStart = 0;
					host.lastPage = host.pendingPersons.size() - 1;
					if (!host.listView.isShown()) {
						host.listView.setVisibility(View.VISIBLE);
					}
				} else if (host.refreshing) {
					host.pageIndex = 1;
					host.pageStart = 0;
					host.lastPage = host.pendingPersons.size() - 1;
					host.persons.clear();
				} else if (host.loadingMore) {
					host.pageIndex++;
					host.pageStart = host.pageStart + 10;
					host.lastPage = host.lastPage + host.pendingPersons.size();
				}
				host.persons.addAll(host.pendingPersons);
				if (!host.loaded) {
				}
				host.adapter.notifyDataSetChanged();
			} else {
				if (host.totalCount <= 0) {
					host.tipText.setText(R.string.no_data);
					host.tipText.setVisibility(View.VISIBLE);
					host.listView.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			host.totalCount = 0;
			host.tipText.setText(R.string.no_data);
			host.tipText.setVisibility(View.VISIBLE);
			host.listView.setVisibility(View.GONE);
			String resultDec = (String) data.get("resultDec");
			Toast.makeText(host, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}
		if (host.loaded) {
			host.loadingLayout.setVisibility(View.GONE);
			host.setFootHint(true, host.listView);
			// A page shorter than pageSize is treated as the last one, so pull-up loading is
			// turned off. A null page leaves it on.
			if (host.pendingPersons != null && host.pendingPersons.size() < host.pageSize) {
				host.listView.setPullLoadEnable(false);
			} else {
				host.listView.setPullLoadEnable(true);
			}
			host.hasMore = true;
			host.loaded = false;
			host.listView.setPullRefreshEnable(true);
		} else if (host.refreshing) {
			host.hasMore = true;
			host.setFootHint(true, host.listView);
			host.listView.stopRefresh();
			if (host.pendingPersons != null && host.pendingPersons.size() < host.pageSize) {
				host.listView.setPullLoadEnable(false);
			} else {
				host.listView.setPullLoadEnable(true);
			}
			host.listView.setRefreshTime(Tools.getTime(System
					.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (host.loadingMore) {
			host.listView.stopLoadMore();
			host.listView.setPullRefreshEnable(true);
		}
		host.refreshing = false;
		host.loadingMore = false;
		host.personTask = null;
	}
}
