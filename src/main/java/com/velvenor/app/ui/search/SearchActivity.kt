/*
 * Lets the user search one kind of catalogue item, chosen by the "type" extra, and act on the
 * results. Each edit of the search field is written to the view model's matching search-text
 * LiveData. Each emission of the matching results LiveData rebuilds the grid's adapter. The
 * activity is its adapters' click listener: live channels start the player straight away, movies
 * and series open their info screens, and long clicks flip the favourite state and redraw the
 * grid.
 */
package com.velvenor.app.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.catalog.ChannelAdapter
import app.ui.catalog.MovieAdapter
import app.ui.catalog.SeriesAdapter
import app.ui.search.favorites.addMovieToFavorites
import app.ui.search.favorites.addSeriesToFavorites
import app.ui.search.favorites.removeMovieFromFavorites
import app.ui.search.favorites.removeSeriesFromFavorites
import app.utils.AppUtils
import com.mytvnew.app.R
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.ui.movies.info.MoviesInfoActivity
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.ui.series.info.SeriesInfoActivity
import kotlinx.coroutines.launch

/**
 * Searches the channels, movies or series (extra "type": "live", "movie" or "series") of the local
 * catalogue by name. A click opens or plays the item; a long click adds it to or removes it from
 * the favourites.
 */
class SearchActivity : SearchBaseActivity(), ChannelAdapter.ChannelClickListener,
    MovieAdapter.MovieClickListener, SeriesAdapter.SeriesClickListener {

    /**
     * Filled by injectSearch when the context becomes available, before onCreate runs; the channel
     * click reads the server, user name and password from it.
     */
    lateinit var apiSettings: PreferencesHelper

    /**
     * Created on first use; ViewModelProvider(this) takes the factory returned by
     * SearchBaseActivity.getDefaultViewModelProviderFactory.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        type = intent.getStringExtra("type")
        val results = findViewById<RecyclerView>(R.id.searchResultsRv)
        // A device type of 0 gets 3 columns, any other value 5.
        results.layoutManager = GridLayoutManager(this, if (AppUtils.getDeviceType(this) == 0) 3 else 5)
        // Only the results LiveData for the chosen type is observed, so this when and the one in
        // afterTextChanged must map types the same way; a missing or unknown type falls to movies
        // in both.
        when (type) {
            "live" -> viewModel.channelsSearchResults.observe(this) {
                viewModel.channelList = it
                results.adapter = ChannelAdapter(it, this, this)
            }
            "series" -> viewModel.seriesSearchResults.observe(this) { results.adapter = SeriesAdapter(it, this, this) }
            else -> viewModel.moviesSearchResults.observe(this) { results.adapter = MovieAdapter(it, this, this) }
        }
        findViewById<EditText>(R.id.searchEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, so the whole current text is pushed each time, including an
            // empty one after clearing.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                when (type) {
                    "live" -> viewModel.searchTextChannels.value = text
                    "series" -> viewModel.searchTextSeries.value = text
                    else -> viewModel.searchTextMovies.value = text
                }
            }
        })
    }

    override fun onItemClick(channel: ChannelModel, position: Int) {
        // The stream address is built as <server>/live/<user>/<password>/<streamId>.ts, so for
        // streamId 42 it ends in /42.ts.
        PlayerExo.startPlayer(
            this,
            apiSettings.getServerUrl() + "/live/" + apiSettings.getUserName() + "/" + apiSettings.getPassword() + "/" + channel.streamId + ".ts",
            "live"
        )
    }

    override fun onItemLongClick(channel: ChannelModel) {
        // Channels are toggled through the view model, rather than by flipping the flag here as
        // movies and series do; a favourite value of 1 means the item is already a favourite.
        if (channel.getFavorite() == 1) viewModel.removeChannelFromFavorites(channel)
        else viewModel.addChannelToFavorites(channel)
        findViewById<RecyclerView>(R.id.searchResultsRv).adapter?.notifyDataSetChanged()
    }

    override fun onItemClick(movie: MoviesModel, position: Int) {
        val intent = Intent(this, MoviesInfoActivity::class.java)
        intent.putExtra("VodId", movie.streamId.toString())
        startActivity(intent)
    }

    override fun onItemLongClick(movie: MoviesModel) {
        // The flag is flipped on the item before the store is updated in a coroutine, so the
        // redraw below already shows the new state; the coroutine belongs to lifecycleScope and is
        // cancelled if the activity is destroyed first.
        if (movie.favorite == 1) {
            movie.favorite = 0
            lifecycleScope.launch { removeMovieFromFavorites(viewModel, movie) }
        } else {
            movie.favorite = 1
            lifecycleScope.launch { addMovieToFavorites(viewModel, movie) }
        }
        findViewById<RecyclerView>(R.id.searchResultsRv).adapter?.notifyDataSetChanged()
    }

    override fun onItemClick(series: SeriesModel, position: Int) {
        val intent = Intent(this, SeriesInfoActivity::class.java)
        intent.putExtra("SeriesId", series.seriesId.toString())
        startActivity(intent)
    }

    override fun onItemLongClick(series: SeriesModel) {
        if (series.favorite == 1) {
            series.favorite = 0
            lifecycleScope.launch { removeSeriesFromFavorites(viewModel, series) }
        } else {
            series.favorite = 1
            lifecycleScope.launch { addSeriesToFavorites(viewModel, series) }
        }
        findViewById<RecyclerView>(R.id.searchResultsRv).adapter?.notifyDataSetChanged()
    }
}
