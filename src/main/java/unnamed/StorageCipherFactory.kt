/*
 * A single-method interface that builds a StorageCipher from a Context and a javax Cipher.
 */
package unnamed

import android.content.Context

import javax.crypto.Cipher

fun interface StorageCipherFactory {
    fun createBiometricCipher(context: Context, cipher: Cipher): StorageCipher
}
