/*
 * Stand-in helper for loading the native stand-in (minilemon.c) in place of the app's own JNI
 * library. A JVM lets one library file be loaded by one class loader only, and each Robolectric
 * sandbox has its own (System.loadLibrary works in the first sandbox, then fails with "already
 * loaded in another classloader"): so each class loader loads its own temporary copy of the file
 * found on java.library.path, with System.load.
 */
package nativelib

import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption

object NativeLoader {

    @Volatile
    private var loaded = false

    /** Loads lib<name>.so once for this class loader. */
    @JvmStatic
    @Synchronized
    fun load(name: String) {
        if (loaded) return
        val file = System.mapLibraryName(name)
        val source = System.getProperty("java.library.path", "").split(File.pathSeparator)
            .map { File(it, file) }.firstOrNull { it.isFile }
            ?: throw UnsatisfiedLinkError("no $file in java.library.path")
        val copy = File.createTempFile(name, file)
        copy.deleteOnExit()
        Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING)
        System.load(copy.absolutePath)
        loaded = true
    }
}
