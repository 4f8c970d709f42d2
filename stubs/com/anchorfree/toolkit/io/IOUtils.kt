// Stand-in for the toolkit library's IOUtils: only the member that this project calls.
package com.anchorfree.toolkit.io

import java.io.InputStream

object IOUtils {
    fun readBytes(stream: InputStream): ByteArray = stream.readBytes()
}
