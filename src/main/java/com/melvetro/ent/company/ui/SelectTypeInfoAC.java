/*
 * Picker screen that lists one of four fixed string arrays and saves the chosen entry to the
 * server right away. onCreate reads the "from" extra to choose the title, array, result code and
 * server field key, then builds the views, listeners and adapter in that order. A tap goes through
 * SelectTypeItemClickListener to onItemSelected, which sends the field through
 * Tools.saveCompanyInfo with SelectTypeHandler as the reply handler. saveValue, reached through
 * dispatchSaveValue, writes the same field into the local CompanyInfo row.
 */
package com.melvetro.ent.company.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class SelectTypeInfoAC extends BaseAC {
    private TitleBar headBar;
    private ListView listView;
    private List<String> items;
    private StringListAdapter adapter;
    private String selectItem;
    private int titleRes;
    /**
     * Set per caller in onCreate to 112, 115, 116 or 117; it is package-visible so other classes
     * in this package can read it.
     */
    int resultCode;
    private int arrayRes;
    private String typeKey;
    /**
     * Value sent to the server: normally the row's text, but for the "type" list the row index as
     * a string.
     */
    String selectedValue;
    /**
     * Text of the tapped row, kept even when selectedValue holds an index instead.
     */
    String pendingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_simple_select_info);
        // When the extra is missing, -1 matches no case, so titleRes, arrayRes and resultCode stay
        // 0 and typeKey stays null.
        int from = getIntent().getIntExtra("from", -1);
        switch (from) {
        case R.id.ac_cpi_type_rl: {
            titleRes = R.string.hint_choose_type;
            resultCode = 112;
            arrayRes = R.array.type_array;
            // typeKey serves both as the server field name in onItemSelected and as the switch in
            // saveValue that picks the CompanyInfo setter.
            typeKey = "type";
        }
            break;
        case R.id.ac_cpi_category_rl: {
            titleRes = R.string.hint_choose_category;
            resultCode = 115;
            arrayRes = R.array.categroy_array;
            typeKey = "entIndustry";
        }
            break;
        case R.id.ac_cpi_property_rl: {
            titleRes = R.string.hint_choose_property;
            resultCode = 116;
            arrayRes = R.array.property_array;
            typeKey = "entType";
        }
            break;
        case R.id.ac_cpi_scale_rl: {
            titleRes = R.string.hint_choose_scale;
            resultCode = 117;
            arrayRes = R.array.scale_array;
            typeKey = "entSize";
        }
            break;
        default:
            break;
        }
        initViews();
        bindListeners();
        setupAdapter();
    }

    private void bindListeners() {
        headBar.setLeftClickListener(new SelectTypeBackListener(this));
        listView.setOnItemClickListener(new SelectTypeItemClickListener(this));
    }

    private void setupAdapter() {
        Resources res = getResources();
        String[] types = res.getStringArray(arrayRes);
        items = Arrays.asList(types);
        adapter = new StringListAdapter(items, this);
        // The "selectItem" extra is kept both to mark the current row and to detect a tap on it in
        // onItemSelected.
        selectItem = getIntent().getStringExtra("selectItem");
        if (!TextUtils.isEmpty(selectItem)) {
            adapter.setSelected(selectItem);
        }
        listView.setAdapter(adapter);
    }

    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_ssi_head), titleRes, true, R.drawable.ic_head_back, false, 0,
                false, 0);
        listView = (ListView) findViewById(R.id.ac_ssi_ltv);
    }

    private void onItemSelected(int position) {
        String result = items.get(position);
        // Tapping the entry already selected closes the screen without sending a request.
        if (result.equals(selectItem)) {
            finish();
            return;
        }
        selectedValue = result;
        pendingValue = result;
        if ("type".equals(typeKey)) {
            // For the type list the server receives the position, so tapping the third row sends
            // "2", while pendingValue keeps that row's label.
            selectedValue = position + "";
        }
        ArrayList<String> list = new ArrayList<String>();
        // Names and values are parallel lists: "id" pairs with the "resumeId" extra, and typeKey
        // pairs with selectedValue.
        list.add("id");
        list.add(typeKey);
        ArrayList<String> values = new ArrayList<String>();
        values.add(getIntent().getStringExtra("resumeId"));
        values.add(selectedValue);
        Tools.saveCompanyInfo(list, values, this, new SelectTypeHandler(this, false), Tools.getCurrentEntToken(mPrefer));
    }

    // Entry points for the listener and handler classes, which cannot reach the private methods.
    static void dispatchItemSelected(SelectTypeInfoAC ac, int position) {
        ac.onItemSelected(position);
    }

    static void dispatchSaveValue(SelectTypeInfoAC ac, String value) {
        ac.saveValue(value);
    }

    /**
     * Finds the current company's local row by openid and sets only the field named by typeKey. If
     * typeKey matches none of the four names, no field is set but the update still runs. Only the
     * first matching row is touched.
     */
    private void saveValue(String value) {
        String openId = Tools.getCurrentEntOpenId(mPrefer);
        StringBuilder where = new StringBuilder();
        where.append("openid").append(" = ").append("'" + openId + "'");
        FinalDb db = mApp.getDatabase();
        List<CompanyInfo> infoList = db.findAllByWhere(CompanyInfo.class, where.toString());
        if (infoList != null && infoList.size() > 0) {
            CompanyInfo en = infoList.get(0);
            if ("type".equals(typeKey)) {
                en.setType(value);
            } else if ("entIndustry".equals(typeKey)) {
                en.setEntIndustry(value);
            } else if ("entType".equals(typeKey)) {
                en.setEntType(value);
            } else if ("entSize".equals(typeKey)) {
                en.setEntSize(value);
            }
            LogUtils.v("WLL", en.toString());
            db.update(en, where.toString());
        }
    }


}
