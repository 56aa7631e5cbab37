/*
 * Supplies the navigation directions for leaving the music screen: each companion factory wraps
 * one navigation action id in an argument-free ActionOnlyNavDirections that a NavController can
 * navigate with.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.music

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.drabevan.screen.screenrecorder.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class MusicVideoFragmentDirections private constructor() {
    companion object {
        fun actionMusicVideoFragmentToEditVideoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_musicVideoFragment_to_editVideoFragment)

        fun actionMusicVideoFragmentToFragmentDetail(): NavDirections =
            ActionOnlyNavDirections(R.id.action_musicVideoFragment_to_fragmentDetail)

        fun actionMusicVideoFragmentToEditImageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_musicVideoFragment_to_editImageFragment)
    }
}
