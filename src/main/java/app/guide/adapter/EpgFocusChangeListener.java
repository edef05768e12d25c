package app.guide.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.guide.EpgListing;
import com.velvenor.app.ui.guide.AdapterEPG;
import com.velvenor.app.ui.guide.GuideActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Focus handler for one guide row. It records the focused position, swaps the row background and
 * shows the listing's start date in the activity header.
 */
public final class EpgFocusChangeListener implements View.OnFocusChangeListener {
    public final AdapterEPG adapter;
    public final int position;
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
        AdapterEPG adapterEPG = adapter;
        int itemPosition = position;
        boolean itemHighlighted = highlighted;
        Objects.requireNonNull(adapterEPG);
       if (hasFocus) {
                adapterEPG.focusedPosition = itemPosition;
                // A highlighted row keeps the plain guide background when focused, and any other
                // row gets a red border.
                if (itemHighlighted) {
                    ViewGroup viewGroup = holder.linear_epg_item;
                    viewGroup.setBackground(adapterEPG.context.getDrawable(R.drawable.guide_background));

                } else {

                    ViewGroup viewGroup2 = holder.linear_epg_item;
                    viewGroup2.setBackground(adapterEPG.context.getDrawable(R.drawable.guide_background_border_red));

                }
                // Skips the date when there are no listings. The position itself is not
                // range-checked.
                if (adapterEPG.listings.size() > 0) {

                    AdapterEPG.EpgActionListener epgActionListener = adapterEPG.listener;
                    EpgListing epgListing = adapterEPG.listings.get(itemPosition);

                    // The adapter's listener must be the GuideActivity, because date_tv is read
                    // from it. Any other listener type throws ClassCastException.
                    GuideActivity guideActivity = (GuideActivity) epgActionListener;
                    Objects.requireNonNull(guideActivity);


                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", new Locale("en"));
                    Date startDate = null;

                    // A parse failure is only logged and leaves startDate null, so the header
                    // keeps its previous text.
                    try {
                         startDate = simpleDateFormat.parse(epgListing.getStart());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (startDate != null) {
                        String startTime = new SimpleDateFormat("hh:mm a", new Locale("en")).format(startDate);

                        // Show the listing's start day in the guide header
                        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("dd MMMM yyyy", new Locale("en"));
                        String formattedDate =  simpleDateFormatDate.format(startDate);


                        guideActivity.date_tv.setText(formattedDate);

                        guideActivity.date_tv.setVisibility(View.VISIBLE);
                    }

                }

            } else {
                // Losing focus always resets to the plain border, whatever the highlight state.
                ViewGroup viewGroup = holder.linear_epg_item;
                viewGroup.setBackground(adapterEPG.context.getDrawable(R.drawable.guide_background_border));
            }
    }
}
