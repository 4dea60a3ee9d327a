/*
 * Selection list screen. Options come from a string array resource, and the previous choice
 * arrives as the comma-joined "selectValueStr" extra; both lists go to SimpleSelectAdapter. The
 * title bar's left and right buttons and list taps go to helper listener classes.
 * finishWithSelection returns the chosen display texts, joined with commas, under the same key
 * with resultCode.
 */
package com.melvetro.ent.recruit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.OptionModel;
import com.melvetro.ent.recruit.adapter.SimpleSelectAdapter;

import java.util.ArrayList;

public class SimpleSelectInfo2 extends BaseAC {
    private TitleBar titleBar;
    private int titleResId, resultCode, optionType, optionsArrayId;
    private ListView listView;
    private String[] options;
    private SimpleSelectAdapter adapter;
    ArrayList<OptionModel> allOptions;
    ArrayList<OptionModel> selectedOptions;
    private String selectedValueStr;

    // 此方法用于把拿到的 options 字符串按 , 拆分，然后保存在 ArrayList 中
    private ArrayList<OptionModel> parseOptions(String s) {
        // Splits on commas and builds one TYPE_CHOOSE_TIME model per piece, with the same value
        // and display text; "a,b," yields two models because split drops trailing empty pieces.
        ArrayList<OptionModel> selectModels = new ArrayList<>();
        String[] op = s.split(",");
        for (int i = 0; i < op.length; i++) {
            String temp = op[i];
            OptionModel m = new OptionModel();
            m.setType(OptionModel.TYPE_CHOOSE_TIME);
            m.setRequestValue(temp);
            m.setDisContent(temp);
            selectModels.add(m);
        }
        return selectModels;
    }

    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_ssi_head), titleResId, true, R.drawable.ic_head_back, false, 0, false, 0,
                true, R.string.confirm);
        listView = (ListView) findViewById(R.id.ac_ssi_ltv);
    }

    void finishWithSelection(ArrayList<OptionModel> selectedModels) {
        // Joins display texts with commas and no trailing comma, so a, b, c become "a,b,c"; a null
        // or empty list returns "". parseOptions splits the same format.
        selectedValueStr = "";
        if (selectedModels != null && selectedModels.size() > 0) {
            StringBuilder selectedSb = new StringBuilder();
            for (int j = 0; j < selectedModels.size(); j++) {
                selectedSb.append(selectedModels.get(j).getDisContent());
                if (j < selectedModels.size() - 1)
                    selectedSb.append(",");
            }
            selectedValueStr = selectedSb.toString();
        }
        Intent i = new Intent();
        i.putExtra("selectValueStr", selectedValueStr);
        setResult(resultCode, i);
        finish();
    }

    private void initListeners() {
        titleBar.setLeftClickListener(new SimpleSelectCloseListener(this));
        titleBar.setRightClickListener(new SimpleSelectConfirmListener(this));
        listView.setOnItemClickListener(new SimpleSelectItemClickListener(this));
    }

    private void loadOptions() {
        options = getResources().getStringArray(optionsArrayId);
        allOptions = new ArrayList<>();
        // The previous selection is parsed only when the extra is non-empty; otherwise an empty
        // list is used, so the adapter never receives a null selection.
        String temp = getIntent().getStringExtra("selectValueStr");
        if (!TextUtils.isEmpty(temp)) {
            selectedOptions = parseOptions(temp);
        } else {
            selectedOptions = new ArrayList<>();
        }
        for (int i = 0; i < options.length; i++) {
            OptionModel m = new OptionModel();
            m.setType(optionType);
            m.setRequestValue(options[i]);
            m.setDisContent(options[i]);
            allOptions.add(m);
        }
        adapter = new SimpleSelectAdapter(this, allOptions, selectedOptions);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_simple_select_info);
        getIntent().getIntExtra("from", -1);

        // Views come first, since initListeners attaches to the title bar and list, and
        // loadOptions sets the list's adapter.
        initViews();
        initListeners();
        loadOptions();
    }
}
