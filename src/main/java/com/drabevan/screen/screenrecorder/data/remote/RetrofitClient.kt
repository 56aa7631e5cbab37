/*
 * Builds the sticker API service from a base URL that the caller passes in. Each request has
 * ten-second read, write and connect timeouts, and JSON bodies are converted with Gson.
 */
package com.drabevan.screen.screenrecorder.data.remote

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Each call builds a new OkHttpClient and Retrofit instance, and nothing is cached. Each
     * service returned therefore has its own connection pool.
     */
    private fun getRetrofitInstance(url: String): Retrofit {
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
        // Retrofit rejects a base URL whose path does not end in a slash, so the url argument must
        // keep that form.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun getApiServiceSticker(url: String): StickerApi {
        return getRetrofitInstance(url).create(StickerApi::class.java)
    }
}
