/*
 * Shows a four-page introductory pager. initViews inflates one layout per background image, sets
 * the matching text image and marks the current page in a row of four dots. The last page instead
 * hides the dots, shows a forward arrow and takes a LeadEnterClickListener on the whole view. Page
 * changes go to LeadPageChangeListener. finishLead saves the preference flags before handing
 * navigation to Tools.judgeGoToWhere.
 */
package com.melvetro.ent.login.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class LeadAC extends BaseAC {
    /**
     * Parallel arrays indexed by page; the loop runs over bgImages, so textImages needs at least
     * as many entries.
     */
    private int[] bgImages;
    private int[] textImages;
    ViewPager pager;
    private LeadPagerAdapter adapter;
    private List<View> pageViews;
    private int action;
    boolean leadDone;

    /**
     * <p> 功能描述:初始化页面元素
     *
     */
    private void initViews() {
        pager = (ViewPager) findViewById(R.id.ac_ld_vp);
        {
            /* 设置bg */
            pageViews = new ArrayList<View>();
            bgImages = new int[] { R.drawable.bg_lead_1, R.drawable.bg_lead_2, R.drawable.bg_lead_3,
                    R.drawable.bg_lead_4, };
            textImages = new int[] { R.drawable.ic_lead_text_1, R.drawable.ic_lead_text_2, R.drawable.ic_lead_text_3,
                    R.drawable.ic_lead_text_4, };

            View view;
            for (int i = 0; i < bgImages.length; i++) {
                // Inflated with no parent, so the XML root's layout attributes are not applied to
                // the returned view.
                view = LayoutInflater.from(this).inflate(R.layout.layout_lead, null);

                ((ImageView) view.findViewById(R.id.lt_lead_bg_iv)).setImageResource(bgImages[i]);
                ((ImageView) view.findViewById(R.id.lt_lead_text_iv)).setImageResource(textImages[i]);

                // Page i highlights dot i+1 and leaves the rest hollow; for example, page 1 shows
                // dot 2 green. Case 3 is the last of the four images, so adding an image also
                // needs a matching case here.
                switch (i) {
                case 0:
                    ((ImageView) view.findViewById(R.id.lt_lead_point_1_iv))
                            .setImageResource(R.drawable.ic_green_poing);
                    ((ImageView) view.findViewById(R.id.lt_lead_point_2_iv))
                            .setImageResource(R.drawable.ic_hollow_point);
                    ((ImageView) view.findViewById(R.id.lt_lead_point_3_iv))
                            .setImageResource(R.drawable.ic_hollow_point);
                    ((ImageView) view.findViewById(R.id.lt_lead_point_4_iv))
                            .setImageResource(R.drawable.ic_hollow_point);
                    break;
                case 1:
                    ((ImageView) view.findViewById(R.id.lt_lead_point_1_iv))
                            .setImageResource(R.drawable.ic_hollow_point);
                    ((ImageView) view.findViewById(R.id.lt_lead_point_2_iv))
                            .setImageResource(R.drawable.ic_green_poing);
                    ((ImageView) view.findViewById(R.id.lt_lead_point_3_iv))
                            .setImageResource(R.drawable.ic_hollow_point);
                    ((ImageView) view.findViewById(R.id.lt_lead_point_4_iv))
                            .setImageResource(R.drawable.ic_hollow_point);
                    break;
                case 2:
                    ((ImageView) view.findViewById(R.id.lt_lead_point_1_iv))
                            .setImageResource(R.drawable.ic_hollow_point);
                    ((ImageView) view.findViewById(R.id.lt_lead_point_2_iv))
                            .setImageResource(R.drawable.ic_hollow_point);
                    ((ImageView) view.findViewById(R.id.lt_lead_point_3_iv))
                            .setImageResource(R.drawable.ic_green_poing);
                    ((ImageView) view.findViewById(R.id.lt_lead_point_4_iv))
                            .setImageResource(R.drawable.ic_hollow_point);
                    break;
                case 3:
                    ((LinearLayout) view.findViewById(R.id.lt_lead_point_ll)).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.lt_lead_to_next_iv)).setVisibility(View.VISIBLE);
                    // The whole last page receives the click, not just the arrow.
                    view.setOnClickListener(new LeadEnterClickListener(this));
                    break;
                default:
                    break;
                }
                pageViews.add(view);
            }

            adapter = new LeadPagerAdapter(pageViews);
            pager.setAdapter(adapter);
        }
    }

    /**
     * <p> 功能描述:绑定监听器
     *
     */
    private void bindListeners() {
        pager.setOnPageChangeListener(new LeadPageChangeListener(this));
    }

    /**
     * <p> 功能描述: 引导页做完后要做的事 ,调用去向判断方法去向不同的页面
     *
     */
    final void finishLead() {
        // commit writes synchronously, so the first-enter flag and current version code are stored
        // before the routing call runs.
        mPrefer.edit().putBoolean("is_the_first_enter_the_app", false)
                .putInt("last_save_version_code", Tools.getVersionCode(this)).commit();
        Tools.judgeGoToWhere(this, mApp, mPrefer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.ac_lead);

        action = getIntent().getIntExtra("action", 0);
        initViews();
        bindListeners();

    }

}
