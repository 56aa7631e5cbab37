/*
 * Supplies a fixed two-page pager: page 0 holds a PhotoFragment and page 1 an EmojiFragment.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.emoji.EmojiFragment
import com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.photo.PhotoFragment

class EditStickerVideoPagerAdapter constructor(fm: FragmentManager): FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
       return 2
    }

    /**
     * Builds a new fragment on each call, and any position other than 0 gets EmojiFragment.
     */
    override fun getItem(position: Int): Fragment {
       return  if (position == 0) {
            PhotoFragment()
        }else {
            EmojiFragment()
        }
    }
}
