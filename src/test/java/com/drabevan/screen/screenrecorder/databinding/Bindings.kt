package com.drabevan.screen.screenrecorder.databinding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.drabevan.screen.screenrecorder.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/** The app's theme, which the screens, dialogs and rows inflate in. */
fun themed(): Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_RecordScreen)

/**
 * Inflates each layout through DataBindingUtil, as the base classes do, and checks that it comes out
 * as its XxxBinding with every view field (the views the code reads) bound.
 */
fun assertBindings(vararg layouts: Int) {
    val context = themed()
    for (layout in layouts) {
        val name = context.resources.getResourceEntryName(layout)
        val type = Class.forName("com.drabevan.screen.screenrecorder.databinding." +
            name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding")
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, FrameLayout(context), false)
        assertTrue("$name gave ${binding?.javaClass}", type.isInstance(binding))
        binding.executePendingBindings()
        type.declaredFields.filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }
            .forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
    }
}
