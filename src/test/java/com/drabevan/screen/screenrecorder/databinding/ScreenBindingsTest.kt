/*
 * Checks that the layouts of each screen family inflate into their Binding with all public view
 * fields set, through assertBindings, and that the generated DataBinderMapperImpl chooses the
 * right configuration-specific Impl class. The mapper test first inflates layouts with a plain
 * LayoutInflater and binds the root afterwards, so the Impl class is chosen from the tag that the
 * resource variant put on the root and not from the layout id alone. A landscape copy of the
 * themed context makes the land variant of dialog_completed_record load.
 */
package com.drabevan.screen.screenrecorder.databinding

import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.drabevan.screen.screenrecorder.DataBinderMapperImpl
import com.drabevan.screen.screenrecorder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each screen family's layouts inflate into their Binding with the views their classes use. */
@RunWith(RobolectricTestRunner::class)
class ScreenBindingsTest {
    @Test
    fun activities() = assertBindings(R.layout.activity_splash, R.layout.acitivy_service_action,
        R.layout.activity_privacy_policy, R.layout.activity_start_service, R.layout.fragment_onboard)

    @Test
    fun homeAndGallery() = assertBindings(R.layout.fragment_home, R.layout.fragment_video, R.layout.fragment_image,
        R.layout.fragment_detail, R.layout.fragment_edit, R.layout.fragment_chose_file, R.layout.fragment_guide,
        R.layout.fragment_floating_permission)

    @Test
    fun imageEditor() = assertBindings(R.layout.fragment_edit_image, R.layout.layout_crop, R.layout.layout_brush,
        R.layout.layout_edit_text, R.layout.layout_font, R.layout.layout_keyboard, R.layout.item_action_edit_text)

    @Test
    fun videoEditor() = assertBindings(R.layout.fragment_edit_video, R.layout.fragment_trim_video,
        R.layout.fragment_crop_video, R.layout.fragment_music_video, R.layout.fragment_sticker_video,
        R.layout.fragment_photo_video, R.layout.fragment_emoji_video, R.layout.fragment_dowload_sticker,
        R.layout.fragment_done_edit, R.layout.layout_edit_text_video)

    @Test
    fun settingsAndPremium() = assertBindings(R.layout.fragment_setting, R.layout.fragment_sound_setting,
        R.layout.fragment_subsription, R.layout.fragment_webview)

    @Test
    fun mapperPicksImplByTag() {
        val context = themed()
        // createConfigurationContext returns a context without the wrapper's theme, so the
        // landscape context is wrapped in Theme_RecordScreen again before inflating.
        val land = ContextThemeWrapper(context.createConfigurationContext(Configuration(context.resources.configuration)
            .apply { orientation = Configuration.ORIENTATION_LANDSCAPE }), R.style.Theme_RecordScreen)
        // Inflating without DataBindingUtil leaves the views unbound, so each later bind call has
        // to pick the Impl class from the root's tag.
        fun root(ctx: android.content.Context, layout: Int) = LayoutInflater.from(ctx).inflate(layout, FrameLayout(ctx), false)

        assertEquals(DialogCompletedRecordBindingImpl::class.java,
            DataBindingUtil.bind<DialogCompletedRecordBinding>(root(context, R.layout.dialog_completed_record))!!.javaClass)
        assertEquals(DialogCompletedRecordBindingLandImpl::class.java,
            DataBindingUtil.bind<DialogCompletedRecordBinding>(root(land, R.layout.dialog_completed_record))!!.javaClass)
        // The Robolectric SDK is above 23, so the v23 variant of dialog_tools_setting is the one
        // that loads.
        assertEquals(DialogToolsSettingBindingV23Impl::class.java,
            DataBindingUtil.bind<DialogToolsSettingBinding>(root(context, R.layout.dialog_tools_setting))!!.javaClass)

        val mapper = DataBinderMapperImpl()
        // Layout tags have the form layout/<name>_<n>; the mapper turns this one back into the
        // activity_main id.
        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"))
        assertTrue(mapper.getDataBinder(null, root(context, R.layout.dialog_save), R.layout.dialog_save) is DialogSaveBindingImpl)
        val save = root(context, R.layout.dialog_save)
        // The mapper checks the root's tag against the layout it is asked for, so a dialog_save
        // root passed as dialog_delete throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, save, R.layout.dialog_delete) }
    }
}
