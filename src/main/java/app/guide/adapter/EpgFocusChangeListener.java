/*
 * Focus listener for one guide listing row. It swaps the row background and, on focus, shows the
 * listing's start date in the guide screen's date label. Gaining focus records the row position in
 * the adapter, picks a background by the highlighted flag, then parses the listing's start time
 * and writes it out as day, month name and year. Losing focus restores the plain bordered
 * background. The adapter's listener must be the GuideActivity, because it is cast to reach
 * date_tv.
 */
package app.guide.adapter;

import android.view.View;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.guide.EpgListing;
import com.velvenor.app.ui.guide.AdapterEPG;
import com.velvenor.app.ui.guide.GuideActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class EpgFocusChangeListener implements View.OnFocusChangeListener {
    public final AdapterEPG adapter;
    public final int position;
    /**
     * Fixed when the row is bound. True gives the plain guide background on focus; false gives the
     * red-bordered one.
     */
    public final boolean highlighted;
    public final AdapterEPG.EpgListingViewHolder holder;

    public EpgFocusChangeListener(AdapterEPG adapter, int position, boolean highlighted, AdapterEPG.EpgListingViewHolder holder){
        this.adapter = adapter;
        this.position = position;
        this.highlighted = highlighted;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
       if (hasFocus) {
                // Stored before anything else, so the adapter knows the focused row even when the
                // date update below is skipped.
                adapter.focusedPosition = position;
                if (highlighted) {
                    holder.linear_epg_item.setBackground(adapter.context.getDrawable(R.drawable.guide_background));

                } else {

                    holder.linear_epg_item.setBackground(adapter.context.getDrawable(R.drawable.guide_background_border_red));

                }
                // With no listings the background still changes, but the date label is left as it
                // was.
                if (adapter.listings.size() > 0) {

                    EpgListing epgListing = adapter.listings.get(position);

                    // The cast throws if the listener is some other type; requireNonNull then only
                    // rejects a null listener.
                    GuideActivity guideActivity = (GuideActivity) adapter.listener;
                    Objects.requireNonNull(guideActivity);


                    // The start time is expected in yyyy-MM-dd hh:mm:ss form. If parsing fails,
                    // startDate stays null and the label keeps its previous text.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", new Locale("en"));
                    Date startDate = null;

                    try {
                         startDate = simpleDateFormat.parse(epgListing.getStart());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (startDate != null) {
                        // Show the listing's start day in the guide header
                        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("dd MMMM yyyy", new Locale("en"));
                        String formattedDate =  simpleDateFormatDate.format(startDate);


                        guideActivity.date_tv.setText(formattedDate);

                        guideActivity.date_tv.setVisibility(View.VISIBLE);
                    }

                }

            } else {
                holder.linear_epg_item.setBackground(adapter.context.getDrawable(R.drawable.guide_background_border));
            }
    }
}
