/*
 * Turns each guide state into the days row and the listings. Any state that is not loading,
 * failure included, rebuilds epgListings and daysAdapter, with an empty day list when the state is
 * not Success. It then selects the current day by start time and shows that day's listings.
 */
package com.velvenor.app.ui.live.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velvenor.app.data.model.GuideDayModel;
import com.velvenor.app.data.model.guide.EpgListing;
import com.velvenor.app.ui.live.AdapterDays;
import com.velvenor.app.ui.live.LiveZalPlayer;

import java.util.ArrayList;
import java.util.List;

import app.common.UiState;

/**
 * Shows the EPG of the current stream: while it loads the EPG views are hidden; then the days row
 * is filled, the now/next panel updated and today's listings shown.
 */
public final class EpgDaysObserver implements Observer<UiState> {
    public final LiveZalPlayer player;

    public EpgDaysObserver(LiveZalPlayer player) {
        this.player = player;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(UiState state) {
        if (state instanceof UiState.Loading) {
            player.hideEpgViews();
            return;
        }
        player.loginLoadingView.setVisibility(View.GONE);
        ArrayList<GuideDayModel> days = new ArrayList<>();
        // Only Success carries data; every other state ends as an empty day list, which clears the
        // EPG list below.
        if (state instanceof UiState.Success) {
            days.addAll((List<GuideDayModel>) ((UiState.Success<?>) state).getData());
        }
        ArrayList<EpgListing> listings = new ArrayList<>();
        for (GuideDayModel day : days) {
            // Days with null listings add nothing instead of failing.
            if (day.getEpgListings() != null) {
                listings.addAll(day.getEpgListings());
            }
        }
        player.epgListings = listings;
        player.daysAdapter = new AdapterDays(player, days, player);
        player.daysAdapter.mode = player.focusState.getValue();
        player.rv_days.setAdapter(player.daysAdapter);
        // updateEpgInfo runs before the empty check, so it runs for every state that is not
        // loading.
        player.updateEpgInfo();
        if (days.isEmpty()) {
            player.epgAdapter = null;
            player.rv_epg.setAdapter(null);
            return;
        }
        // Today is the last day that starts before now; the first day when all start later.
        long now = System.currentTimeMillis() / 1000L;
        int today = 0;
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getStartTime() <= now) {
                today = i;
            }
        }
        player.daysAdapter.selectedPosition = today;
        player.setEpgDay(days.get(today), today);
        player.rv_days.setVisibility(View.VISIBLE);
        player.rv_epg.setVisibility(View.VISIBLE);
    }
}
