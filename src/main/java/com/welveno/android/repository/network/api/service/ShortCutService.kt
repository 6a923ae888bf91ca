package com.welveno.android.repository.network.api.service

import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.shortcut.ShortCutCategory
import com.welveno.android.repository.network.api.model.shortcut.ShortCutEntry
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Platform shortcut categories and the user's home-grid shortcuts on the app's server. */
interface ShortCutService {

    /**
     * The platform's categories with their shortcuts, as opposed to the user's own grid, which
     * comes from shortcut/entry/list.
     */
    @GET("shortcut/category/list")
    suspend fun loadAllShortCuts(): ApiResponse<List<ShortCutCategory>>

    @GET("shortcut/entry/list")
    suspend fun loadAllShortCutEntry(): ApiResponse<List<ShortCutEntry>>

    /**
     * Removes one entry from the user's home grid by id. Like the two add calls, the response
     * carries no typed data (Any?).
     */
    @POST("shortcut/entry/delete")
    suspend fun deleteShortCut(@Query("id") id: Int): ApiResponse<Any?>

    /** Puts a platform shortcut (by its id) on the user's home grid. */
    @POST("shortcut/entry/add")
    suspend fun addShortCut(@Query("id") id: Int): ApiResponse<Any?>

    /** Puts a link of the user's own (a bookmark or a visited page) on the home grid. */
    @POST("shortcut/entry/addCustom")
    suspend fun addCustomShortCut(
        @Query("name") name: String,
        @Query("link") link: String,
        @Query("icon") icon: String?
    ): ApiResponse<Any?>
}
