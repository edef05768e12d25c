/*
 * Sends favourite changes for the stored user to the remote service; setFavourites runs
 * setFavouriteRemote inside CoroutineUtils.safeApiCall and returns its Resource.
 */
package app.repository

import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import com.velvenor.app.data.source.remote.ApiService as RetrofitApiService
import app.data.local.base.util.CoroutineUtils
import app.common.Resource

class HomeRepo(val api: RetrofitApiService, val preferences: PreferencesHelper,@JvmField val favoriteCategoryStore: FavoriteCategoryStore) {
    suspend fun setFavourites(type:String,id:Int,category:String): Resource<Boolean> = CoroutineUtils.safeApiCall{
        setFavouriteRemote(type,id,category)
    }


    /**
     * Returns true whenever api.setFavourite finishes without throwing and ignores its response; a
     * null user name throws NullPointerException before any request.
     */
    suspend fun setFavouriteRemote(type:String, id:Int, category:String): Boolean {
        api.setFavourite("https://service.example/api/setfav.php?", preferences.getUserName()!!, type,id,category)
        return true
    }

}
