/*
 * Shows the programme guide for a channel passed in the launching intent: its logo and name in the
 * header, then its listings through a LiveViewModel. onCreate binds the views, reads the "channel"
 * extra and loads the logo with Glide. It then registers EpgListingsObserver on the view model's
 * epgListings before setting epgStreamId to the channel's stream id. The activity serves as the
 * adapter's listener type, which declares no methods.
 */
package com.velvenor.app.ui.guide;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.ui.newLive.LiveViewModel;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.core.main.ui.guide.EpgListingsObserver;
import app.core.main.ui.guide.GuideBaseActivity;

public class GuideActivity extends GuideBaseActivity implements AdapterEPG.EpgActionListener {
    @BindView(R.id.date)
    public TextView date_tv;
    @BindView(R.id.channelLogo)
    public ImageView channelLogo;
    @BindView(R.id.channelName)
    public TextView channelName;
    @BindView(R.id.epg_rv)
    public RecyclerView epg_rv;
    @BindView(R.id.epgLoading)
    public ProgressBar epgLoading;
    @BindView(R.id.no_content_txt)
    public TextView no_content_txt;

    public PreferencesHelper helper;
    public LiveViewModel viewModel;
    public ChannelModel channel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guide);
        ButterKnife.bind(this);

        // The view model is scoped to this activity, so it outlives configuration changes of the
        // same screen.
        viewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        helper.getUsername();
        helper.getPassword();

        if (getIntent() != null) {
            // The extra must hold a parcelable channel under the key "channel".
            channel = getIntent().getParcelableExtra("channel");
            // The placeholder shows until the icon loads or if it fails, and ALL caches both the
            // source and the resized image on disk.
            RequestOptions options = new RequestOptions()
                    .centerInside()
                    .placeholder(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Glide.with(this)
                    .load(channel.getStreamIcon())
                    .apply(options)
                    .into(channelLogo);

            channelName.setText(channel.getName());
            // The observer is registered first, so it receives listings that follow the id change
            // below; setValue must run on the main thread.
            viewModel.epgListings.observe(this, new EpgListingsObserver(this));
            viewModel.epgStreamId.setValue(String.valueOf(channel.getStreamId()));
        }
    }

}
