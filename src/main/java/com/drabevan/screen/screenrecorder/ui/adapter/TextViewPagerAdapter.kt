/*
 * Provides four ViewPager2 pages for text editing: KeyBoardFragment at positions 0 and 2, and
 * FontFragment at positions 1 and 3. The two FontFragment pages differ only in the type string set
 * on them.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drabevan.screen.screenrecorder.ui.main.edit_image.text.font.FontFragment
import com.drabevan.screen.screenrecorder.ui.main.edit_image.text.keyboard.KeyBoardFragment

class TextViewPagerAdapter(fragmentManager: FragmentManager , lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        // Position 2 has no branch of its own and falls to else, which returns a KeyBoardFragment.
        when(position){
            0 -> {
                return KeyBoardFragment()
            }
            1 -> {
                FontFragment().apply {
                    type = "TYPE_FONT"
                    return this
                }
            }
            3 -> {
                FontFragment().apply {
                    type = "TYPE_IMAGE"
                    return this
                }
            }
            else -> return KeyBoardFragment()
        }
    }
}
