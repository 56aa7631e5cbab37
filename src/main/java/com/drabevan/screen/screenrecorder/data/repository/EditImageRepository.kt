/*
 * Supplies the image editor's choice lists: a fixed color palette, fonts found in the app's
 * assets, and crop ratios from CropUtils. The font list is built at call time by listing the fonts
 * asset folder and turning each name into an android_asset URL, so adding a file there adds a
 * font. Every Color and Font is created with false as its second argument.
 */
package com.drabevan.screen.screenrecorder.data.repository

import android.content.Context

import com.drabevan.screen.screenrecorder.data.model.Color
import com.drabevan.screen.screenrecorder.data.model.Font
import com.drabevan.screen.screenrecorder.data.model.RatioCrop
import com.drabevan.screen.screenrecorder.utils.CropUtils

import java.io.File
import java.io.IOException

import javax.inject.Inject

class EditImageRepository @Inject constructor() {

    private fun getListFromAssets(context: Context, folder: String): List<String> {
        val list = arrayListOf<String>()
        try {
            context.assets.list(folder)!!.forEach {
                list.add("file:///android_asset/$folder${File.separator}$it")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return list
    }
    /**
     * Builds a new list of 32 entries on each call: eight grays from white to black, then colors.
     * Because the list is new each time, a caller that changes its entries does not affect other
     * callers.
     */
    fun getListColor(): List<Color> {
        return arrayListOf<Color>().apply {
            add(Color("#ffffff", false))
            add(Color("#D6D6D6", false))
            add(Color("#C2C2C2", false))
            add(Color("#999999", false))
            add(Color("#858585", false))
            add(Color("#707070", false))
            add(Color("#474747", false))
            add(Color("#000000", false))
            add(Color("#0042A9", false))
            add(Color("#2C0977", false))
            add(Color("#61187C", false))
            add(Color("#B51A00", false))
            add(Color("#AD3E00", false))
            add(Color("#7A4A00", false))
            add(Color("#C4BC00", false))
            add(Color("#38571A", false))
            add(Color("#0061FD", false))
            add(Color("#4D22B2", false))
            add(Color("#982ABC", false))
            add(Color("#FE6250", false))
            add(Color("#FF6A00", false))
            add(Color("#FFAB01", false))
            add(Color("#FEFB41", false))
            add(Color("#669D34", false))
            add(Color("#52D6FC", false))
            add(Color("#864FFD", false))
            add(Color("#D357FE", false))
            add(Color("#FF8C82", false))
            add(Color("#FEA57D", false))
            add(Color("#FEC777", false))
            add(Color("#FFF994", false))
            add(Color("#96D35F", false))
        }
    }

    /**
     * The result is empty when the fonts folder has no entries or listing it throws an
     * IOException.
     */
    fun getListFont(context: Context): List<Font> {
        return arrayListOf<Font>().apply {
            getListFromAssets(context, "fonts").forEach {
                add(Font(it, false))
            }
        }
    }

    fun getListRatio(): List<RatioCrop> {
        return CropUtils.listCropEdit()
    }
}
