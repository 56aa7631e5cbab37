package com.drabevan.screen.screenrecorder.di

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.drabevan.screen.screenrecorder.data.remote.RetrofitClient
import com.drabevan.screen.screenrecorder.data.remote.StickerApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    /**
     * Both providers are singleton-scoped, so every injection site shares one SharedPreferences
     * and one StickerApi instance.
     */
    @Provides
    @Singleton
    fun provideSharedPreference(app: Application): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(app.applicationContext)
    }

    /**
     * The base URL can be pointed elsewhere (e.g. a local server) with the system property
     * "sticker.api.url"; it must end in '/'.
     */
    @Provides
    @Singleton
    fun apiSticker(): StickerApi {
        return RetrofitClient.getApiServiceSticker(
            System.getProperty("sticker.api.url", "https://sticker-api.example/")
        )
    }
}
