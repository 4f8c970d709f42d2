// Stand-in for the toolkit library's FileIO: only the member that this project calls.
package com.anchorfree.toolkit.io

import java.io.InputStream

object FileIO {
    /** Reads the whole stream as UTF-8 text and closes it. */
    fun readTextStream(stream: InputStream): String = stream.use { it.readBytes().toString(Charsets.UTF_8) }
}
