/*
 * Declares two calls: a suspending POST that sends a JSON body and parses the reply into
 * StickerList, and a plain GET that downloads any absolute URL.
 */
package com.drabevan.screen.screenrecorder.data.remote

import com.google.gson.JsonObject
import com.drabevan.screen.screenrecorder.data.model.sticker.StickerList

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface StickerApi {
    /**
     * The leading slash resolves the path against the host root, so any path in the base URL is
     * dropped.
     */
    @POST("/getemoji")
    suspend fun getSticker(@Body body: JsonObject): StickerList

    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>
}
