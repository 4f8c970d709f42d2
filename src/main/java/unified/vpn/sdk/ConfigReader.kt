package unified.vpn.sdk

import android.content.Context
import android.content.pm.PackageManager

/**
 * metaData is null when the manifest declares no meta-data, so the default applies.
 */
object ConfigReader {
    /** The raw resource id that the app's meta-data [name] holds, else [defaultResId]. */
    fun getVpnConfigRawResId(context: Context, name: String, defaultResId: Int): Int =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getInt(name, defaultResId) ?: defaultResId
}
