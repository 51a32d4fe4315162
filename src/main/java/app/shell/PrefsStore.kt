/*
 * Keeps Java-serialized objects as files, one file per key, in a folder per store name under the
 * cache folder. open is the only way to make a store, and it creates the folder first.
 */
package app.shell

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

// Serializable objects kept in files under a key, one folder per store name
class PrefsStore private constructor(private val dir: File) {
    companion object {
        @JvmStatic
        fun open(context: Context, name: String) = PrefsStore(File(context.cacheDir, name).apply { mkdirs() })
    }

    fun put(key: String, value: Serializable) =
        ObjectOutputStream(File(dir, key).outputStream()).use { it.writeObject(value) }

    /**
     * A missing file, or one that fails to read back (for example because its class changed),
     * gives null.
     */
    fun getAsObject(key: String): Any? = File(dir, key).takeIf { it.exists() }?.let { file ->
        try {
            ObjectInputStream(file.inputStream()).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }
}
