/*
 * Created per guide row with that row's listing and position. A click on a non-archive row does
 * nothing. Otherwise it marks the row as focused in the adapter and starts PlayerExo with a
 * timeshift URL. The URL is built from the programme's start time and length, the activity's
 * helper account values and the channel's stream id.
 */
package app.core.main.ui.guide;

import android.view.View;

import com.velvenor.app.data.model.guide.EpgListing;
import com.velvenor.app.ui.guide.AdapterEPG;
import com.velvenor.app.ui.guide.GuideActivity;
import com.velvenor.app.ui.player.PlayerExo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A click on an archived guide row plays that programme from the server's catch-up archive.
 */
public final class EpgItemClickListener implements View.OnClickListener {
    public final AdapterEPG adapter;
    public final boolean isArchive;
    public final EpgListing listing;
    public final int position;

    public EpgItemClickListener(AdapterEPG adapter, boolean isArchive, EpgListing listing, int position) {
        this.adapter = adapter;
        this.isArchive = isArchive;
        this.listing = listing;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!isArchive) {
            return;
        }
        adapter.focusedPosition = position;
        // Assumes the adapter's listener is the GuideActivity; any other listener throws
        // ClassCastException.
        GuideActivity activity = (GuideActivity) adapter.listener;
        long start = Long.parseLong(listing.getStartTimestamp());
        // Timestamps are epoch seconds held as strings, and the length is in whole minutes,
        // truncated. For example, start 1000 and stop 4600 give 3600 / 60 = 60, while a 90-second
        // programme gives 1. A non-numeric value throws NumberFormatException.
        long minutes = (Long.parseLong(listing.getStopTimestamp()) - start) / 60;
        // A fixed English locale keeps the digits ASCII whatever the device language. The helper's
        // time zone, not the device's, decides the hour written into the URL.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", new Locale("en"));
        format.setTimeZone(TimeZone.getTimeZone(activity.helper.getTimeZone()));
        // start * 1000L turns seconds into the milliseconds Date expects. The long multiply avoids
        // int overflow.
        String url = activity.helper.getServerUrl() + "/timeshift/" + activity.helper.getUsername() + "/"
                + activity.helper.getPassword() + "/" + minutes + "/" + format.format(new Date(start * 1000L)) + "/"
                + activity.channel.getStreamId() + ".m3u8";
        PlayerExo.start(adapter.context, url, listing.getTitle());
    }
}
