package app.repository

import app.data.source.local.PreferencesHelper
import app.data.source.local.db.FavoriteCategoryStore
import app.data.source.remote.RetrofitApiService
import app.data.source.remote.api.CoroutineUtils
import app.utils.Resource

class HomeRepo(val api: RetrofitApiService, val preferences: PreferencesHelper,val db: FavoriteCategoryStore) {
    suspend fun setFavourites(type:String,id:Int,category:String): Resource<Boolean> = CoroutineUtils.safeApiCall{
        setFavouriteRemote(type,id,category)
    }


    suspend fun setFavouriteRemote(type:String, id:Int, category:String): Boolean {
        api.setFavourite("https://service.example/api/setfav.php?", preferences.getUserName()!!, type,id,category)
        return true
    }

}
