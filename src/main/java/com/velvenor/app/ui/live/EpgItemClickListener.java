/*
 * Builds a catch-up stream address from an EPG listing's start and stop timestamps and the
 * player's server credentials, then starts it in PlayerExo. Clicks on listings without an archive
 * are ignored.
 */
package com.velvenor.app.ui.live;

import android.view.View;

import com.velvenor.app.data.model.guide.EpgListing;
import com.velvenor.app.ui.player.PlayerExo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A click on an archived programme plays it from the server's catch-up archive.
 */
public class EpgItemClickListener implements View.OnClickListener {
    public final AdapterEpg adapter;
    public final boolean hasArchive;
    public final EpgListing listing;

    public EpgItemClickListener(AdapterEpg adapter, boolean hasArchive, EpgListing listing) {
        this.adapter = adapter;
        this.hasArchive = hasArchive;
        this.listing = listing;
    }

    @Override
    public void onClick(View v) {
        if (!hasArchive) {
            return;
        }
        LiveZalPlayer player = (LiveZalPlayer) adapter.listener;
        // Timestamps are Unix seconds held as strings; a non-numeric value throws
        // NumberFormatException here.
        long start = Long.parseLong(listing.getStartTimestamp());
        // Duration in whole minutes, rounded down: a 5400-second programme gives 90.
        long minutes = (Long.parseLong(listing.getStopTimestamp()) - start) / 60;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", new Locale("en"));
        // The start time is formatted in the time zone from apiSettings, so the path carries the
        // programme's start as server-local year-month-day:hour-minute.
        format.setTimeZone(TimeZone.getTimeZone(player.apiSettings.getTimeZone()));
        String url = player.serverUrl + "/timeshift/" + player.username + "/" + player.password + "/" + minutes + "/"
                + format.format(new Date(start * 1000L)) + "/" + player.liveViewModel.currentStreamId.getValue() + ".m3u8";
        PlayerExo.start(adapter.context, url, listing.getTitle());
    }
}
