/*
 * Picker screen that shows one of four string arrays, chosen by the "from" extra, and hands a
 * chosen entry back to the caller instead of saving it. onCreate sets the title, result code and
 * array, then builds the views, listeners and adapter in that order, marking the caller's current
 * choice. returnResult puts the chosen text under "selectItem", sets the matching result code and
 * finishes the screen.
 */
package com.melvetro.ent.company.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.TitleBar;

import java.util.Arrays;
import java.util.List;

public class SimpleSelectInfoAC extends BaseAC {
    private TitleBar headBar;
    private ListView listView;
    /**
     * Package-visible, unlike the other fields, so classes in this package can read the list.
     */
    List<String> items;
    private StringListAdapter adapter;
    private int titleRes;
    private int resultCode;
    private int arrayRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_simple_select_info);
        // When the extra is absent, -1 matches no case and titleRes, resultCode and arrayRes all
        // stay 0.
        int from = getIntent().getIntExtra("from", -1);
        switch (from) {
        case R.id.ac_cpi_type_rl: {
            titleRes = R.string.hint_choose_type;
            resultCode = 112;
            arrayRes = R.array.type_array;
        }
            break;
        case R.id.ac_cpi_category_rl: {
            titleRes = R.string.hint_choose_category;
            resultCode = 115;
            arrayRes = R.array.categroy_array;
        }
            break;
        case R.id.ac_cpi_property_rl: {
            titleRes = R.string.hint_choose_property;
            resultCode = 116;
            arrayRes = R.array.property_array;
        }
            break;
        case R.id.ac_cpi_scale_rl: {
            titleRes = R.string.hint_choose_scale;
            resultCode = 117;
            arrayRes = R.array.scale_array;
        }
            break;
        default:
            break;
        }
        initViews();
        bindListeners();
        setupAdapter();
    }

    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_ssi_head), titleRes, true, R.drawable.ic_head_back, false, 0,
                false, 0);
        listView = (ListView) findViewById(R.id.ac_ssi_ltv);
    }

    private void bindListeners() {
        headBar.setLeftClickListener(new SimpleSelectBackListener(this));
        listView.setOnItemClickListener(new SimpleSelectItemListener(this));
    }

    private void setupAdapter() {
        Resources res = getResources();
        String[] types = res.getStringArray(arrayRes);
        items = Arrays.asList(types);
        adapter = new StringListAdapter(items, this);
        // The caller's current choice is highlighted in the adapter; a missing or empty extra
        // leaves every row unmarked.
        String category = getIntent().getStringExtra("selectItem");
        if (!TextUtils.isEmpty(category)) {
            adapter.setSelected(category);
        }
        listView.setAdapter(adapter);
    }

    /**
     * For example, from the category row the caller gets the chosen text with result code 115.
     * With an unmatched "from", the code stays 0, the same value as Activity.RESULT_CANCELED.
     */
    final void returnResult(String result) {
        Intent data = new Intent();
        data.putExtra("selectItem", result);
        setResult(resultCode, data);
        finish();
    }


}
