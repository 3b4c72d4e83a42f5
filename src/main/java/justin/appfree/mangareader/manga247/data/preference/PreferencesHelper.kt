/*
 * Reads two banner placement ids from default shared preferences on each access; a missing id
 * comes back as an empty string, never null.
 */
package justin.appfree.mangareader.manga247.data.preference

import android.content.Context
import android.preference.PreferenceManager

class PreferencesHelper(context: Context) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    val idFanBanner: String
        get() = preferences.getString("id_fan_banner", null).orEmpty()

    val idFanBannerReader: String
        get() = preferences.getString("id_fan_banner_reader", null).orEmpty()
}
