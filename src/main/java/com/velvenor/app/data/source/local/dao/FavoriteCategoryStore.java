/*
 * Keeps the catalogue (live categories, channels, movies, series, episodes and last updates) and
 * the user's state for it in Room tables, and reads it back. Fresh server data is written by
 * deleting a table and inserting the new list, so a REPLACE insert always writes every column of
 * the new object, user columns included. Favourite flags, resume positions, chosen season and
 * episode, and favourite category live in the content rows themselves and change through narrow
 * UPDATE statements. Queries that return LiveData run again whenever one of their tables changes.
 * Queries that return a plain List or object run synchronously on the caller's thread.
 */
package com.velvenor.app.data.source.local.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.velvenor.app.data.model.LastUpdateModel;
import com.velvenor.app.data.model.favorite.FavoriteCategory;
import com.velvenor.app.data.model.favorite.FavoriteItem;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.data.model.movie.MoviesCategoriesModel;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.data.model.series.SeriesCategoriesModel;
import com.velvenor.app.data.model.series.SeriesModel;

import java.util.List;

/**
 * The one Room store of the app: categories, channels, movies, series, episodes, last updates and
 * favourite categories. Rows inserted again replace the stored ones.
 */
@Dao
public abstract class FavoriteCategoryStore {

    // Live

    @Query("SELECT * FROM live_categories WHERE locked = 1")
    public abstract List<LiveCategoriesModel> getFavoriteLiveCategories();

    /**
     * Observers get a new list after every change to live_categories, including the empty state
     * between deleteLiveCategories and insertLiveCategories.
     */
    @Query("SELECT * FROM live_categories")
    public abstract LiveData<List<LiveCategoriesModel>> getLiveCategories();

    /**
     * Together with insertLiveCategories this refreshes the table; the locked flags stored in the
     * old rows go with them.
     */
    @Query("DELETE FROM live_categories")
    public abstract void deleteLiveCategories();

    /**
     * A row whose primary key already exists is deleted and written again from the new object, so
     * columns the object leaves at their defaults overwrite stored values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertLiveCategories(List<LiveCategoriesModel> categories);

    /**
     * Only rows whose favorite is exactly 1 match; rows with 0 or NULL do not.
     */
    @Query("SELECT * FROM channels WHERE favorite = 1")
    public abstract List<ChannelModel> getFavoriteChannels();

    /**
     * The num column gives the channel order; rows with equal num come back in no set order.
     */
    @Query("SELECT * FROM channels ORDER BY num")
    public abstract List<ChannelModel> getAllChannels();

    /**
     * Exact text match on category_id; a null categoryId matches nothing, because comparing with
     * NULL in SQL is never true.
     */
    @Query("SELECT * FROM channels WHERE category_id = :categoryId ORDER BY num")
    public abstract List<ChannelModel> getChannelsByCategory(String categoryId);

    /**
     * Room returns null when no channel has this stream_id.
     */
    @Query("SELECT * FROM channels WHERE stream_id = :streamId")
    public abstract ChannelModel getChannel(int streamId);

    /**
     * Favourite flags stored on channel rows are lost with them.
     */
    @Query("DELETE FROM channels")
    public abstract void deleteAllChannels();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertChannels(List<ChannelModel> channels);

    /**
     * Matches the row by primary key and writes all its columns; nothing happens if the row is not
     * stored.
     */
    @Update
    public abstract void updateChannel(ChannelModel channel);

    /**
     * The text is wrapped in % on both sides, so "news" matches "World News HD". SQLite's LIKE
     * ignores ASCII case, an empty text matches every non-null name, and % or _ typed by the user
     * act as wildcards.
     */
    @Query("SELECT * FROM channels WHERE name LIKE '%' || :text || '%' ORDER BY num")
    public abstract LiveData<List<ChannelModel>> getChannelsSearch(String text);

    // Last updates

    @Query("DELETE FROM last_updates")
    public abstract void deleteLastUpdates();

    /**
     * Rows with a primary key already stored are replaced whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertLastUpdates(List<LastUpdateModel> lastUpdates);

    /**
     * Projects movie rows onto the LastUpdateModel columns: id and streamId both come from
     * stream_id, type is fixed to 'movie', directSource is empty and updated is 0. Casting added
     * to an integer sorts numerically, so '1000' comes before '999' in descending order, where
     * text order would put '999' first; text that is not a number casts to 0 and sorts last.
     */
    @Query("SELECT stream_id AS id, stream_id AS streamId, name, stream_icon AS img, 'movie' AS type, "
            + "'' AS directSource, container_extension AS containerExtension, category_id AS categoryId, "
            + "updatedAt, 0 AS updated, favorite FROM movies ORDER BY CAST(added AS INTEGER) DESC LIMIT 20")
    public abstract LiveData<List<LastUpdateModel>> getLastUpdatedMovies();

    /**
     * The same projection for series, using cover as the image, an empty containerExtension and
     * last_modified as the sort key.
     */
    @Query("SELECT series_id AS id, series_id AS streamId, name, cover AS img, 'series' AS type, "
            + "'' AS directSource, '' AS containerExtension, category_id AS categoryId, "
            + "updatedAt, 0 AS updated, favorite FROM series ORDER BY CAST(last_modified AS INTEGER) DESC LIMIT 20")
    public abstract LiveData<List<LastUpdateModel>> getLastUpdatedSeries();

    /**
     * Returns all rows, in no order and with no limit.
     */
    @Query("SELECT * FROM last_updates")
    public abstract LiveData<List<LastUpdateModel>> getLastUpdatedLive();

    /**
     * Up to 10 newest movies, then up to 10 newest series, then every last_updates row. Each part
     * sits in its own subquery so that its ORDER BY and LIMIT apply to that part alone. UNION ALL
     * keeps duplicates and matches columns by position, so last_updates must hold the same eleven
     * columns in this order.
     */
    @Query("SELECT * FROM (SELECT stream_id AS id, stream_id AS streamId, name, stream_icon AS img, 'movie' AS type, "
            + "'' AS directSource, container_extension AS containerExtension, category_id AS categoryId, "
            + "updatedAt, 0 AS updated, favorite FROM movies ORDER BY CAST(added AS INTEGER) DESC LIMIT 10) "
            + "UNION ALL SELECT * FROM (SELECT series_id AS id, series_id AS streamId, name, cover AS img, 'series' AS type, "
            + "'' AS directSource, '' AS containerExtension, category_id AS categoryId, "
            + "updatedAt, 0 AS updated, favorite FROM series ORDER BY CAST(last_modified AS INTEGER) DESC LIMIT 10) "
            + "UNION ALL SELECT * FROM last_updates")
    public abstract LiveData<List<LastUpdateModel>> getDefaultLastUpdates();

    // Movies

    @Query("SELECT * FROM movies WHERE favorite = 1 OR playerTime > 0")
    public abstract List<MoviesModel> getFavoriteMovies();

    /**
     * Favourite flags and resume positions stored on movie rows are lost with them.
     */
    @Query("DELETE FROM movies")
    public abstract void deleteMovies();

    /**
     * REPLACE writes favorite and playerTime from the new objects too, so a refreshed list
     * overwrites the user's state unless the caller copied it across.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMovies(List<MoviesModel> movies);

    /**
     * Clears the favourite flag and resume position of every movie; favoriteCategory stays as it
     * was.
     */
    @Query("UPDATE movies SET favorite = 0, playerTime = 0")
    public abstract void resetMoviesState();

    /**
     * Writes resume position, favourite and time stamp in one statement; a null streamId matches
     * no row.
     */
    @Query("UPDATE movies SET playerTime = :playerTime, favorite = :favorite, updatedAt = :updatedAt WHERE stream_id = :streamId")
    public abstract void updateMovieState(Integer streamId, long playerTime, int favorite, String updatedAt);

    /**
     * Changes only favorite, so favoriteCategory survives unfavouriting; getFavoriteMovieItems
     * needs both favorite = 1 and a matching favoriteCategory.
     */
    @Query("UPDATE movies SET favorite = :favorite WHERE stream_id = :streamId")
    public abstract void updateFavorite(Integer streamId, int favorite);

    /**
     * Boxes the int to the Integer parameter of updateFavorite; the effect is the same.
     */
    public void setMovieFavorite(int streamId, int favorite) {
        updateFavorite(streamId, favorite);
    }

    /**
     * Independent of favorite; a movie shows under a favourite category only once it is also
     * flagged favourite.
     */
    @Query("UPDATE movies SET favoriteCategory = :categoryId WHERE stream_id = :streamId")
    public abstract void setMovieFavoriteCategory(int streamId, int categoryId);

    /**
     * Categories whose locked column is 1.
     */
    @Query("SELECT * FROM movie_categories WHERE locked = 1")
    public abstract List<MoviesCategoriesModel> getFavoriteMovieCategories();

    @Query("DELETE FROM movie_categories")
    public abstract void deleteMovieCategories();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMovieCategories(List<MoviesCategoriesModel> categories);

    /**
     * Same substring match as the channel search, with no ordering.
     */
    @Query("SELECT * FROM movies WHERE name LIKE '%' || :text || '%'")
    public abstract LiveData<List<MoviesModel>> getMoviesSearch(String text);

    /**
     * One entry per matching movie, so repeated genres come back repeated and in no set order;
     * only NULL values are dropped.
     */
    @Query("SELECT genre FROM movies WHERE category_id = :categoryId AND genre IS NOT NULL")
    public abstract List<String> getMovieGenres(String categoryId);

    /**
     * One year per matching movie, duplicates kept.
     */
    @Query("SELECT year FROM movies WHERE category_id = :categoryId AND year IS NOT NULL")
    public abstract List<String> getMovieYears(String categoryId);

    /**
     * One country per matching movie, duplicates kept.
     */
    @Query("SELECT country FROM movies WHERE category_id = :categoryId AND country IS NOT NULL")
    public abstract List<String> getMovieCountries(String categoryId);

    /**
     * One rating per matching movie, duplicates kept.
     */
    @Query("SELECT rating FROM movies WHERE category_id = :categoryId AND rating IS NOT NULL")
    public abstract List<String> getMovieRatings(String categoryId);

    /**
     * Filter values of the movies of a category: genres, years, countries and ratings, in the
     * order of the filter types. There is one source, so sourceId selects nothing.
     */
    public List<String> getValuesAscending(String categoryId, Object sourceId) {
        // Returns getMovieGenres as it comes, with no sorting and no duplicates removed.
        return getMovieGenres(categoryId);
    }

    public List<String> getValuesDescending(String categoryId, Object sourceId) {
        // Returns the years from getMovieYears, unsorted.
        return getMovieYears(categoryId);
    }

    public List<String> getOtherValuesAscending(String categoryId, Object sourceId) {
        // Returns the countries from getMovieCountries, unsorted.
        return getMovieCountries(categoryId);
    }

    public List<String> getOtherValuesDescending(String categoryId, Object sourceId) {
        // Returns the ratings from getMovieRatings, unsorted.
        return getMovieRatings(categoryId);
    }

    // Series

    @Query("SELECT * FROM series_categories")
    public abstract List<SeriesCategoriesModel> getSeriesCategories();

    /**
     * Used with insertSeriesCategories to refresh the table.
     */
    @Query("DELETE FROM series_categories")
    public abstract void deleteSeriesCategories();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSeriesCategories(List<SeriesCategoriesModel> categories);

    /**
     * Every series row, loaded synchronously.
     */
    @Query("SELECT * FROM series")
    public abstract List<SeriesModel> getSeries();

    /**
     * Room returns null when no series has this id.
     */
    @Query("SELECT * FROM series WHERE series_id = :seriesId")
    public abstract SeriesModel getSeriesById(int seriesId);

    /**
     * Favourites and chosen episodes stored on series rows go with them.
     */
    @Query("DELETE FROM series")
    public abstract void deleteSeries();

    /**
     * As with movies, REPLACE overwrites the user columns with the values held by the new objects.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSeries(List<SeriesModel> series);

    /**
     * Resets favourite, chosen season and chosen episode of every series; favoriteCategory is
     * kept.
     */
    @Query("UPDATE series SET favorite = 0, selectedSeason = 0, selectedEpisod = 0")
    public abstract void refreshSeries();

    /**
     * Writes favourite, episode and time stamp but leaves selectedSeason as it was.
     */
    @Query("UPDATE series SET favorite = :favorite, selectedEpisod = :selectedEpisod, updatedAt = :updatedAt WHERE series_id = :seriesId")
    public abstract void updateSeriesUserData(int seriesId, int favorite, int selectedEpisod, String updatedAt);

    /**
     * Fills genre, year and country of one series, for example from its detail call.
     */
    @Query("UPDATE series SET genre = :genre, year = :year, country = :country WHERE series_id = :seriesId")
    public abstract void updateSeriesDetails(int seriesId, String genre, String year, String country);

    /**
     * Changes only favorite; favoriteCategory is kept.
     */
    @Query("UPDATE series SET favorite = :favorite WHERE series_id = :seriesId")
    public abstract void setFavorite(Integer seriesId, int favorite);

    /**
     * Boxes the int to the Integer parameter of setFavorite.
     */
    public void setSeriesFavorite(int seriesId, int favorite) {
        setFavorite(seriesId, favorite);
    }

    /**
     * Independent of favorite, as for movies.
     */
    @Query("UPDATE series SET favoriteCategory = :categoryId WHERE series_id = :seriesId")
    public abstract void setSeriesFavoriteCategory(int seriesId, int categoryId);

    /**
     * Substring match on the name, with no ordering.
     */
    @Query("SELECT * FROM series WHERE name LIKE '%' || :text || '%'")
    public abstract LiveData<List<SeriesModel>> getSeriesSearch(String text);

    /**
     * One genre per series of the category, duplicates kept, NULLs dropped.
     */
    @Query("SELECT genre FROM series WHERE category_id = :categoryId AND genre IS NOT NULL")
    public abstract List<String> getSeriesGenres(String categoryId);

    @Query("SELECT year FROM series WHERE category_id = :categoryId AND year IS NOT NULL")
    public abstract List<String> getSeriesYears(String categoryId);

    @Query("SELECT country FROM series WHERE category_id = :categoryId AND country IS NOT NULL")
    public abstract List<String> getSeriesCountries(String categoryId);

    @Query("SELECT rating FROM series WHERE category_id = :categoryId AND rating IS NOT NULL")
    public abstract List<String> getSeriesRatings(String categoryId);

    /**
     * Filter values of the series of a category. There is one playlist, so playlistId selects
     * nothing.
     */
    public List<String> getGenres(String categoryId, Object playlistId) {
        // Unsorted, with duplicates; the same holds for the three getters below.
        return getSeriesGenres(categoryId);
    }

    public List<String> getYears(String categoryId, Object playlistId) {
        return getSeriesYears(categoryId);
    }

    public List<String> getCountries(String categoryId, Object playlistId) {
        return getSeriesCountries(categoryId);
    }

    public List<String> getRatings(String categoryId, Object playlistId) {
        return getSeriesRatings(categoryId);
    }

    // Episodes

    @Query("SELECT * FROM episodes WHERE series_id = :seriesId AND playerTime > 0")
    public abstract List<EpisodeModel> getFavoriteEpisodes(int seriesId);

    /**
     * An episode with an id already stored replaces the old row, including its playerTime.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertEpisodes(List<EpisodeModel> episodes);

    /**
     * Episodes are keyed by a text id; an unknown id changes nothing.
     */
    @Query("UPDATE episodes SET playerTime = :playerTime, updatedAt = :updatedAt WHERE id = :id")
    public abstract void updateEpisodeState(String id, long playerTime, String updatedAt);

    // Favourite categories

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertCategory(FavoriteCategory category);

    /**
     * Categories of one type, refreshed whenever favorite_categories changes.
     */
    @Query("SELECT * FROM favorite_categories WHERE type = :type")
    public abstract LiveData<List<FavoriteCategory>> getFavoriteCategories(String type);

    /**
     * A movie is listed only if it is flagged favourite and assigned to this category; type is
     * fixed to 'movie'.
     */
    @Query("SELECT stream_id AS id, name, stream_icon AS img, 'movie' AS type, category_id AS categoryId, "
            + "num, container_extension AS containerExtension FROM movies WHERE favorite = 1 AND favoriteCategory = :categoryId")
    public abstract LiveData<List<FavoriteItem>> getFavoriteMovieItems(int categoryId);

    /**
     * Same rule for series; containerExtension is empty.
     */
    @Query("SELECT series_id AS id, name, cover AS img, 'series' AS type, category_id AS categoryId, "
            + "num, '' AS containerExtension FROM series WHERE favorite = 1 AND favoriteCategory = :categoryId")
    public abstract LiveData<List<FavoriteItem>> getFavoriteSeriesItems(int categoryId);

    // Movies browser and details

    @Query("SELECT * FROM movie_categories")
    public abstract LiveData<List<MoviesCategoriesModel>> getMovieCategories();

    /**
     * Exact category match, in no set order.
     */
    @Query("SELECT * FROM movies WHERE category_id = :categoryId")
    public abstract LiveData<List<MoviesModel>> getMoviesByCategory(String categoryId);

    /**
     * The 20 movies with the highest numeric added value.
     */
    @Query("SELECT * FROM movies ORDER BY CAST(added AS INTEGER) DESC LIMIT 20")
    public abstract LiveData<List<MoviesModel>> getLastAddedMovies();

    /**
     * Movies of a category (all movies when categoryId is null) whose genre, year or country
     * matches the LIKE pattern, or whose rating equals the value; type is the FilterType ordinal.
     */
    @Query("SELECT * FROM movies WHERE (:categoryId IS NULL OR category_id = :categoryId) AND "
            + "((:type = 0 AND genre LIKE :value) OR (:type = 1 AND year LIKE :value) "
            + "OR (:type = 2 AND country LIKE :value) OR (:type = 3 AND rating = :value))")
    public abstract LiveData<List<MoviesModel>> getFilteredMovies(String categoryId, int type, String value);

    /**
     * Synchronous; null when the movie is not stored.
     */
    @Query("SELECT * FROM movies WHERE stream_id = :streamId")
    public abstract MoviesModel getMovie(int streamId);

    // Lock screen

    @Query("SELECT * FROM live_categories")
    public abstract List<LiveCategoriesModel> getAllLiveCategories();

    /**
     * Synchronous copy of every movie category, locked or not.
     */
    @Query("SELECT * FROM movie_categories")
    public abstract List<MoviesCategoriesModel> getAllMovieCategories();

    // Series browser and details

    @Query("SELECT * FROM series_categories")
    public abstract LiveData<List<SeriesCategoriesModel>> getSeriesCategoriesLive();

    /**
     * Exact category match, in no set order.
     */
    @Query("SELECT * FROM series WHERE category_id = :categoryId")
    public abstract LiveData<List<SeriesModel>> getSeriesByCategory(String categoryId);

    /**
     * The 20 series with the highest numeric last_modified value.
     */
    @Query("SELECT * FROM series ORDER BY CAST(last_modified AS INTEGER) DESC LIMIT 20")
    public abstract LiveData<List<SeriesModel>> getLastAddedSeries();

    /**
     * Series of a category whose genre, year or country matches the LIKE pattern, or whose rating
     * equals the value; type is the FilterType ordinal.
     */
    @Query("SELECT * FROM series WHERE category_id = :categoryId AND "
            + "((:type = 0 AND genre LIKE :value) OR (:type = 1 AND year LIKE :value) "
            + "OR (:type = 2 AND country LIKE :value) OR (:type = 3 AND rating = :value))")
    public abstract LiveData<List<SeriesModel>> getFilteredSeries(String categoryId, int type, String value);

    /**
     * Emits null while no series has this id, and again after the row is deleted.
     */
    @Query("SELECT * FROM series WHERE series_id = :seriesId")
    public abstract LiveData<SeriesModel> getSeriesLive(int seriesId);

    /**
     * Sorted by season, then by episode number as an integer, so episode "10" follows "9" instead
     * of "1".
     */
    @Query("SELECT * FROM episodes WHERE series_id = :seriesId ORDER BY season, CAST(episode_num AS INTEGER)")
    public abstract LiveData<List<EpisodeModel>> getSeriesEpisodes(int seriesId);

    /** Keeps the last watched season and episode (both indexes) of a series. */
    @Query("UPDATE series SET selectedSeason = :season, selectedEpisod = :episode WHERE series_id = :seriesId")
    public abstract void setLastWatched(int seriesId, int season, int episode);

    /**
     * The episodes of one season of a series, in the order the series screens list them (PlayerExo).
     */
    @Query("SELECT * FROM episodes WHERE series_id = :seriesId AND season = :season ORDER BY CAST(episode_num AS INTEGER)")
    public abstract List<EpisodeModel> getEpisodes(int seriesId, int season);
}
