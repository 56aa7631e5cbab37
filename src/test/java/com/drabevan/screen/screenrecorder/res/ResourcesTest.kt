/*
 * Checks that the app's resources resolve under Robolectric: a string, a resource name, a
 * drawable, the application theme and the colour it resolves for colorPrimary, and the start
 * destination of the main navigation graph.
 */
package com.drabevan.screen.screenrecorder.res

import android.util.TypedValue
import android.view.ContextThemeWrapper
import com.drabevan.screen.screenrecorder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

/** The resource apk answers under the ids of the given R.java. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun stringDrawableAndThemeResolve() {
        assertEquals("Record", app.getString(R.string.record))
        // substringAfter(':') drops the package part, so the check does not depend on the package
        // name.
        assertEquals("string/app_name", app.resources.getResourceName(R.string.app_name).substringAfter(':'))
        assertNotNull(app.getDrawable(R.drawable.onboard_step1))
        assertEquals(R.style.Theme_RecordScreen, app.applicationInfo.theme)
        val primary = TypedValue()
        assertTrue(ContextThemeWrapper(app, R.style.Theme_RecordScreen).theme
            .resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true))
        // With resolveRefs set to true the attribute is followed to the final colour, so data
        // holds the ARGB value to compare.
        assertEquals(app.getColor(R.color.color_F88E0E), primary.data)
    }

    @Test
    fun navMainStartsAtHome() {
        val xml = app.resources.getXml(R.navigation.nav_main)
        // Skips the start of the document and anything else before the first start tag, which has
        // to be the navigation root.
        while (xml.next() != XmlPullParser.START_TAG) Unit
        assertEquals("navigation", xml.name)
        // first throws NoSuchElementException if the root has no startDestination attribute.
        val start = (0 until xml.attributeCount).first { xml.getAttributeName(it) == "startDestination" }
        assertEquals(R.id.homeFragment, xml.getAttributeResourceValue(start, 0))
    }
}
