package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class SecureStorageCore(val cipherContext: Context, val cipherFactory: StorageCipherFactory = BiometricCipherFactory()) {
    var activeCipher: StorageCipher? = null

    companion object {
        // Each value goes under its key as Base64 text of its encrypted UTF-8 bytes, all in one
        // apply(); a failing value stops the whole write.
        fun encryptAll(values: HashMap<*, *>, prefs: SharedPreferences, cipher: StorageCipher) {
            val editor = prefs.edit()
            for ((key, value) in values) {
                editor.putString(key.toString(), Base64.encodeToString(cipher.encrypt(value.toString().toByteArray()), Base64.DEFAULT))
            }
            editor.apply()
        }
    }
}
