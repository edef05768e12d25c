/*
 * Replaces the stored series categories and series with fresh remote data while keeping what the
 * user set. Each method fetches through request, parses with AppUtils.fromJsonList, then deletes
 * and reinserts rows. Both always return true.
 */
package app.repository

import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import com.velvenor.app.data.source.remote.ApiService as RetrofitApiService
import app.utils.AppUtils
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.data.model.series.SeriesModel

class SeriesRepo(
    val api: RetrofitApiService,
    preferencesHelper: PreferencesHelper,
    val db: FavoriteCategoryStore
) : BaseRepo(api, preferencesHelper) {
    suspend fun fetchSeriesCategories() : Boolean{
        val response = request("get_series_categories")
        val list = AppUtils.fromJsonList(response, SeriesCategoriesModel::class.java)
        // A null parse leaves the stored rows untouched. Old locked rows are read before the
        // delete: with 10 stored rows, 2 of them locked, and 12 fetched, the 12 are inserted first
        // and then those 2.
        if (list != null) {
            val old = db.getSeriesCategories().filter { it.isLocked }
            db.deleteSeriesCategories()
            db.insertSeriesCategories(list)
            // the locked categories of the old list are written back after the new ones
            db.insertSeriesCategories(old)
        }
        return true
    }
    suspend fun fetchSeries() : Boolean{
        // Filter details are requested before the series list so they can be applied to the newly
        // inserted rows.
        val filterItems = api.getFilteredData("http://catalog.example/filter.php", "series")
        val response = request("get_series")
        val list = AppUtils.fromJsonList(response, SeriesModel::class.java)
        if (list != null) {
            val old = db.getSeries()
            db.deleteSeries()
            db.insertSeries(list)
            db.refreshSeries()
            // carry the user's data of the old entries over to the new ones
            old.forEach {
                // Matches on seriesId, so an old row with a null id throws NullPointerException.
                db.updateSeriesUserData(it.seriesId!!,it.favorite,it.selectedEpisod,it.updatedAt)
                db.setSeriesFavoriteCategory(it.seriesId!!, it.favoriteCategory)
            }
            filterItems.forEach {
                db.updateSeriesDetails(it.streamId,it.genre,it.year ,it.country)
            }
        }
        return true
    }
}
