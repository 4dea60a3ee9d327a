package com.melvetro.ent.recruit.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melvetro.ent.R;
import com.melvetro.ent.model.OptionModel;

/**
 * Toggles a tapped option in selectedOptions and shows or hides the tapped row's check image to
 * match. pos indexes allOptions directly, with no header offset.
 */
class SimpleSelectItemClickListener implements AdapterView.OnItemClickListener {
    final SimpleSelectInfo2 activity;

    SimpleSelectItemClickListener(SimpleSelectInfo2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        OptionModel option = activity.allOptions.get(pos);
        ImageView selectImg = (ImageView) view.findViewById(R.id.ap_ssi_iv);

        // contains and remove rely on OptionModel's equals to find the tapped option in the
        // selection.
        if (activity.selectedOptions != null && activity.selectedOptions.contains(option)) {
            activity.selectedOptions.remove(option);
            selectImg.setVisibility(View.INVISIBLE);
        } else {
            activity.selectedOptions.add(option);
            // Only the tapped row's image is changed; the adapter is not told to redraw.
            selectImg.setVisibility(View.VISIBLE);
        }
    }
}
