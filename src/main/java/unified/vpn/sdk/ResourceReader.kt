/*
 * Loads text for the SDK from raw resources, files and manifest meta-data, always returning it as
 * a String. readRaw hands off to the companion readContent. The two meta-data readers resolve
 * resource ids first and then read them through FileIO. readFile and both meta-data readers turn
 * failures into an empty string or list, while readRaw lets IOException reach the caller.
 */
package unified.vpn.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import androidx.annotation.RawRes
import com.anchorfree.toolkit.io.FileIO
import com.anchorfree.toolkit.io.IOUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

class ResourceReader(private val context: Context) {

    @Throws(IOException::class)
    fun readRaw(@RawRes rawRes: Int): String =
        readContent(context.resources, rawRes)

    /**
     * Any IOException, including a missing file, returns "", so callers cannot tell an empty file
     * from an unreadable one.
     */
    fun readFile(file: File): String = try {
        FileInputStream(file).use { inputStream ->
            String(IOUtils.readBytes(inputStream), charset = Charset.forName("UTF-8"))
        }
    } catch (e: IOException) {
        ""
    }

    fun getMetaDataKeys(prefix: String): List<String> {
        return try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            val bundle = appInfo.metaData ?: return listOf()
            val keys = bundle.keySet() ?: return listOf()

            // Bundle.getInt gives 0 for a matching key whose value is not an int.
            // openRawResource(0) then throws, and the catch below discards the whole list, not
            // just that key.
            keys.filter { key -> key.startsWith(prefix) }
                .mapNotNull { bundle.getInt(it) }
                .map { FileIO.readTextStream(context.resources.openRawResource(it)) }
        } catch (e: Throwable) {
            listOf()
        }
    }

    fun readMetadataConfig(metaData: String): String {
        return try {
            // A returned id of 0 is treated as absent and yields "" without touching resources.
            ConfigReader.getVpnConfigRawResId(context, metaData, 0)
                .takeIf { it != 0 }
                ?.let { rawResId -> context.resources.openRawResource(rawResId) }
                ?.let { FileIO.readTextStream(it) }
                ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    companion object {
        /** Reads a raw resource, joining its lines without separators. */
        @Throws(IOException::class)
        fun readContent(resources: Resources, rawRes: Int): String {
            // Resource id 0 is never valid, so it returns "" without opening anything.
            if (rawRes == 0) {
                return ""
            }

            val inputStream = resources.openRawResource(rawRes)
            val builder = StringBuilder()
            try {
                // This reader uses the platform default charset, unlike readFile's explicit UTF-8.
                val reader = BufferedReader(InputStreamReader(inputStream))
                var line = reader.readLine()
                while (line != null) {
                    builder.append(line)
                    line = reader.readLine()
                }
            } finally {
                // A failed close is ignored.
                try {
                    inputStream.close()
                } catch (e: Exception) {
                }
            }
            return builder.toString()
        }
    }
}
