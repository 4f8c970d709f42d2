/*
 * Checks ResourceReader's reading methods under Robolectric, with each test asserting one found
 * input and one missing input that gives an empty result.
 */
package unified.vpn.sdk

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourceReaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val reader = ResourceReader(context)

    @Test
    fun readRawJoinsLines() {
        val id = context.resources.getIdentifier("first", "raw", context.packageName)
        // Expects the raw resource's lines joined with no separator, and id 0 to give an empty
        // string rather than throw.
        assertEquals("ab", reader.readRaw(id))
        assertEquals("", reader.readRaw(0))
    }

    @Test
    fun readFileGivesWholeTextOrEmpty() {
        val file = File.createTempFile("read", null).apply { deleteOnExit() }
        // writeText writes UTF-8, so the accented character checks decoding; the newline must
        // survive, unlike readRaw.
        file.writeText("é\nx")
        assertEquals("é\nx", reader.readFile(file))
        assertEquals("", reader.readFile(File(file.path + ".missing")))
    }

    @Test
    fun getMetaDataKeysReadsPrefixedResources() {
        // Sorting makes the check independent of return order; one value keeps its newlines.
        assertEquals(listOf("a\nb\n", "c"), reader.getMetaDataKeys("bypass_").sorted())
        assertEquals(listOf<String>(), reader.getMetaDataKeys("none_"))
    }

    @Test
    fun readMetadataConfigReadsNamedResource() {
        assertEquals("{\n}", reader.readMetadataConfig("vpn_config"))
        assertEquals("", reader.readMetadataConfig("missing"))
    }
}
