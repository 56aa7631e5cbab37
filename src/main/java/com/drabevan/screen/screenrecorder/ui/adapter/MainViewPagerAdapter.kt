/*
 * Supplies four ViewPager2 pages at fixed positions: two VideoFragment pages built with different
 * type strings, then EditFragment, then SettingFragment.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drabevan.screen.screenrecorder.ui.main.edit.EditFragment
import com.drabevan.screen.screenrecorder.ui.main.setting.SettingFragment
import com.drabevan.screen.screenrecorder.ui.main.video.VideoFragment

class MainViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> VideoFragment().newInstance("TYPE_VIDEO")
            1 -> VideoFragment().newInstance("TYPE_IMAGE")
            2 -> EditFragment()
            else -> SettingFragment()
        }
    }

    override fun getItemCount(): Int {
        // This count must match createFragment. With a count of 4, the else branch is reached only
        // for position 3.
        return 4
    }

}
