/*
 * Robolectric tests of the banner fallback chains. Each test stores a Facebook placement id, marks
 * some ids as having no fill on the stub ad server, runs the regular or reading banner setup on a
 * hidden container, then drains the main looper so the posted ad answers arrive. The assertions
 * expect Facebook first, then AdMob, then Unity. On success the container is shown with one
 * banner, and after the Facebook and Unity steps it has a stroke-colored background.
 */
package justin.appfree.mangareader.manga247.production.quangcao

import adstub.AdServer
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import com.unity3d.services.banners.BannerView
import justin.appfree.mangareader.manga247.R
import justin.appfree.mangareader.manga247.data.preference.PreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerUtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Expected background color; the AdMob cases instead expect no background at all.
     */
    private val stroke = activity.getColor(R.color.clr_stroke_banner)

    /**
     * AdServer is a singleton, so without this clear the no-fill ids of one test would make later
     * tests fail the same ad steps.
     */
    @After
    fun clearNoFill() = AdServer.noFill.clear()

    /**
     * noFill takes string resource ids, resolved to the unit ids the chain requests; a null fanId
     * stores null, which PreferencesHelper turns into an empty id that the stub server always
     * fails.
     */
    private fun show(reading: Boolean, fanId: String?, vararg noFill: Int): FrameLayout {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putString(if (reading) "id_fan_banner_reader" else "id_fan_banner", fanId).commit()
        noFill.forEach { AdServer.noFill += activity.getString(it) }
        // Starts GONE so the tests can tell whether a successful load made it visible.
        val container = FrameLayout(activity).apply { visibility = View.GONE }
        val preferences = PreferencesHelper(activity)
        if (reading) activity.addBannerFANInReading(container, preferences) else activity.addBannerFAN(container, preferences)
        // Stub ad answers are posted to the main looper; without idling it no callback runs and
        // the container would still look untouched.
        shadowOf(Looper.getMainLooper()).idle()
        return container
    }

    private fun assertBanner(container: FrameLayout, type: Class<*>) {
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)
        assertEquals(type, container.getChildAt(0).javaClass)
    }

    /**
     * Null when no background was set; a background that is not a ColorDrawable would throw a cast
     * exception here.
     */
    private fun background(container: FrameLayout) = (container.background as ColorDrawable?)?.color

    @Test
    fun regularChainShowsFacebookBanner() {
        val container = show(false, "fan-banner")
        assertBanner(container, com.facebook.ads.AdView::class.java)
        assertEquals(stroke, background(container))
    }

    @Test
    fun readingChainShowsFacebookBanner() {
        val container = show(true, "fan-banner-reader")
        assertBanner(container, com.facebook.ads.AdView::class.java)
        assertEquals(stroke, background(container))
    }

    @Test
    fun facebookWithoutPlacementFallsBackToAdmobAndKeepsBackground() {
        // Both chains share this expectation, so each runs in turn with its own fresh container
        // and rewritten preference.
        for (reading in listOf(false, true)) {
            val container = show(reading, null)
            assertBanner(container, com.google.android.gms.ads.AdView::class.java)
            assertNull(background(container))
        }
    }

    @Test
    fun admobWithoutFillFallsBackToUnityOfItsChain() {
        val regular = show(false, null, R.string.id_admob_Banner)
        // The regular chain's Unity step shows the plain View handed over by
        // UnityBanners.loadBanner, while the reading chain shows a BannerView.
        assertBanner(regular, View::class.java)
        assertEquals(stroke, background(regular))
        val reading = show(true, null, R.string.id_admob_Banner_Reader)
        assertBanner(reading, BannerView::class.java)
        assertEquals(stroke, background(reading))
    }

    @Test
    fun containerStaysHiddenWhenEveryStepFails() {
        // With no Facebook id and both the AdMob and Unity ids blocked, every step of each chain
        // fails.
        val regular = show(false, null, R.string.id_admob_Banner, R.string.id_unity_Banner)
        val reading = show(true, null, R.string.id_admob_Banner_Reader, R.string.id_unity_Banner_Reader)
        for (container in listOf(regular, reading)) {
            assertEquals(View.GONE, container.visibility)
            assertEquals(0, container.childCount)
        }
    }
}
