/*
 * Looks up the five views of one guide row inside the given source view and stores each in the
 * matching field of the holder. The lookup uses a fixed layout id for each field. If a view is
 * missing, or is not of the expected class, the lookup throws.
 */
package com.velvenor.app.ui.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mytvnew.app.R;

public class AdapterEPG$EpgListingViewHolder_ViewBinding implements Unbinder {
    public AdapterEPG$EpgListingViewHolder_ViewBinding(AdapterEPG.EpgListingViewHolder holder, View source) {
        holder.linear_epg_item = Utils.castView(Utils.findRequiredView(source, R.id.linear_epg_item, "field 'linear_epg_item'"), R.id.linear_epg_item, "field 'linear_epg_item'", androidx.constraintlayout.widget.ConstraintLayout.class);
        holder.epg_name = Utils.castView(Utils.findRequiredView(source, R.id.epg_name, "field 'epg_name'"), R.id.epg_name, "field 'epg_name'", android.widget.TextView.class);
        holder.epg_time_s = Utils.castView(Utils.findRequiredView(source, R.id.epg_time_s, "field 'epg_time_s'"), R.id.epg_time_s, "field 'epg_time_s'", android.widget.TextView.class);
        holder.epg_time_e = Utils.castView(Utils.findRequiredView(source, R.id.epg_time_e, "field 'epg_time_e'"), R.id.epg_time_e, "field 'epg_time_e'", android.widget.TextView.class);
        // The timeShift field takes the view with id is_archive, so the field name and the id
        // differ.
        holder.timeShift = Utils.castView(Utils.findRequiredView(source, R.id.is_archive, "field 'timeShift'"), R.id.is_archive, "field 'timeShift'", android.widget.ImageView.class);
    }

    /**
     * Leaves the holder's fields pointing at their views.
     */
    @Override
    public void unbind() {
    }
}
