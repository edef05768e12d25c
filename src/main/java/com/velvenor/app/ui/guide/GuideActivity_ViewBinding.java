/*
 * Fills the guide screen's six view fields on a GuideActivity from the given source view, matching
 * each field to one layout id. If a view is missing or of another class, the lookup throws.
 */
package com.velvenor.app.ui.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mytvnew.app.R;

public class GuideActivity_ViewBinding implements Unbinder {
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        // date_tv takes the view with id date. The string argument only names the field in the
        // error message.
        target.date_tv = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date_tv'"), R.id.date, "field 'date_tv'", android.widget.TextView.class);
        target.channelLogo = Utils.castView(Utils.findRequiredView(source, R.id.channelLogo, "field 'channelLogo'"), R.id.channelLogo, "field 'channelLogo'", android.widget.ImageView.class);
        target.channelName = Utils.castView(Utils.findRequiredView(source, R.id.channelName, "field 'channelName'"), R.id.channelName, "field 'channelName'", android.widget.TextView.class);
        target.epg_rv = Utils.castView(Utils.findRequiredView(source, R.id.epg_rv, "field 'epg_rv'"), R.id.epg_rv, "field 'epg_rv'", androidx.recyclerview.widget.RecyclerView.class);
        target.epgLoading = Utils.castView(Utils.findRequiredView(source, R.id.epgLoading, "field 'epgLoading'"), R.id.epgLoading, "field 'epgLoading'", android.widget.ProgressBar.class);
        target.no_content_txt = Utils.castView(Utils.findRequiredView(source, R.id.no_content_txt, "field 'no_content_txt'"), R.id.no_content_txt, "field 'no_content_txt'", android.widget.TextView.class);
    }

    /**
     * Leaves every bound field set to its view.
     */
    @Override
    public void unbind() {
    }
}
