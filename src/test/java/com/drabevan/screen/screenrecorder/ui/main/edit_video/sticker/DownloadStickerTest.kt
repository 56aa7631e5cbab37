/*
 * Serves the sticker API from an in-process HttpServer on a free loopback port. The app is pointed
 * at it through the "sticker.api.url" system property, and Robolectric shadows mark the active
 * network as having internet. `/getemoji` records the category named in each request body and
 * returns the "cats" pack (id 7) only for sticker_1000. `/cats.zip` answers with `packStatus` and
 * `pack()`, which a test may change before opening the screen. The tests cover the UI path (list,
 * download, toast, saved list, files) and the repository's error callback for a refused pack.
 * `serve` runs before each test and `stop` after it.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.sticker.Sticker
import com.drabevan.screen.screenrecorder.data.remote.RetrofitClient
import com.drabevan.screen.screenrecorder.data.repository.StickerRepository
import com.drabevan.screen.screenrecorder.interface_.ResultDownloadSticker
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.idle
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.nav
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.screen
import com.drabevan.screen.screenrecorder.ui.main.edit.EditTestSupport.waitFor
import com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.emoji.dowloadSticker.DownloadStickerFragment
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/** The sticker packs come from the sticker API (a local server here), and a pack is downloaded, unzipped and kept. */
@RunWith(RobolectricTestRunner::class)
class DownloadStickerTest {
    /**
     * Port 0 lets the system pick a free port, which is read back from `server.address.port`.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Handlers run on server threads, so additions are synchronized on the list itself.
     */
    private val categories = mutableListOf<String>()
    private var packStatus = 200
    /**
     * `pack` is evaluated on every request, so a test can swap it for truncated bytes.
     */
    private var pack: () -> ByteArray = { zip() }

    @Before
    fun serve() {
        val base = "http://127.0.0.1:${server.address.port}"
        server.createContext("/getemoji") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // Takes the first "sticker_" followed by digits in the body; `!!` makes the handler
            // throw when none is present.
            synchronized(categories) { categories.add(Regex("sticker_\\d+").find(body)!!.value) }
            // Every category except sticker_1000 gets an empty `Items` array, so the list shows
            // only the cats pack.
            val items = if ("sticker_1000" in body) """{"id_emoji":7,"name_emoji":"cats","link_emoji":"$base/cats.zip","thumb_emoji":"$base/cats.png"}""" else ""
            reply(exchange, 200, """{"Items":[$items]}""".toByteArray())
        }
        server.createContext("/cats.png") { reply(it, 200, png()) }
        server.createContext("/cats.zip") { reply(it, packStatus, pack()) }
        server.start()
        // The trailing slash is needed because Retrofit base URLs must end in "/" and the third
        // test appends "cats.zip" directly.
        System.setProperty("sticker.api.url", "$base/")
        // Clears the app-wide pack list so packs left by an earlier test do not appear.
        App.listStickerApi.clear()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("sticker.api.url")
    }

    @Test
    fun packsAreListedFromTheApiAndAPackIsDownloadedUnzippedAndKept() {
        val (controller, screen) = openPackList()
        val main = controller.get()
        // Four categories must be requested; sorting ignores the order in which the concurrent
        // requests arrive.
        assertEquals(listOf("sticker_1000", "sticker_2000", "sticker_4000", "sticker_5000"), categories.sorted())

        downloadFirstPack(screen)
        waitFor("the pack") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.download_successful) }
        // The kept entry is the pack name followed by its id.
        assertEquals(listOf("cats7"), App.instance.sharedPreferenceHelper.getListString("LIST_EMOJI_LOCAL"))
        val folder = File(main.filesDir, "record_screen/sticker")
        assertTrue(File(folder, "cats7/sticker/a.png").isFile)
        // The downloaded zip is removed once it has been unpacked.
        assertFalse(File(folder, "cats7.zip").exists())
        assertFalse(screen.binding.pgLoadingData.isShown)
        controller.pause().stop().destroy()
    }

    @Test
    fun aPackCutShortIsReportedAndNotKept() {
        // Sends only the first half of the zip's bytes (a 300-byte archive arrives as 150), so
        // unpacking fails.
        pack = { zip().let { it.copyOf(it.size / 2) } }
        val (controller, screen) = openPackList()
        val main = controller.get()
        downloadFirstPack(screen)
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.error) }
        // A failed pack leaves no saved-list entry and no unpacked folder.
        assertEquals(emptyList<String>(), App.instance.sharedPreferenceHelper.getListString("LIST_EMOJI_LOCAL"))
        assertFalse(File(main.filesDir, "record_screen/sticker/cats7").exists())
        assertFalse(screen.binding.pgLoadingData.isShown)
        controller.pause().stop().destroy()
    }

    @Test
    fun aPackTheServerRefusesIsReportedAsAnError() {
        packStatus = 404
        val app = RuntimeEnvironment.getApplication()
        val base = System.getProperty("sticker.api.url")!!
        val results = LinkedBlockingQueue<String>()
        // Builds the repository directly against the local server, bypassing the screen.
        val repository = StickerRepository(RetrofitClient.getApiServiceSticker(base))
        repository.setResultDownload(object : ResultDownloadSticker {
            override fun success() { results.add("success") }
            override fun error() { results.add("error") }
        })
        val pack = Sticker().apply { linkPackageSticker = base + "cats.zip" }
        repository.download(app, pack, File(app.filesDir, "cats7.zip"))
        // `poll` waits up to 10 s; a timeout returns null and fails the comparison.
        assertEquals("error", results.poll(10, TimeUnit.SECONDS))
    }

    /** The main screen, moved on to the sticker download screen once its pack list shows. */
    private fun openPackList(): Pair<ActivityController<MainActivity>, DownloadStickerFragment> {
        val controller = EditTestSupport.startMain()
        nav(controller.get()).navigate(R.id.downloadStickerFragment)
        idle()
        val screen = screen<DownloadStickerFragment>(controller.get())
        // Row 0 is the only pack the server lists, so once it is bound the list is ready.
        waitFor("the pack list") { screen.binding.rvSticker.findViewHolderForAdapterPosition(0) != null }
        return controller to screen
    }

    private fun downloadFirstPack(screen: DownloadStickerFragment) =
        screen.binding.rvSticker.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.imDownload).performClick()

    private fun reply(exchange: HttpExchange, status: Int, body: ByteArray) {
        // The content length is set to the body size before writing; `use` closes the stream,
        // which completes the exchange.
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /**
     * Builds an 8x8 RGB PNG, all black because the image starts zero-filled.
     */
    private fun png() = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /**
     * Builds a one-entry archive holding `sticker/a.png`, which the first test expects to find as
     * `cats7/sticker/a.png`.
     */
    private fun zip() = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("sticker/a.png")); it.write(png()); it.closeEntry() }
    }.toByteArray()
}
