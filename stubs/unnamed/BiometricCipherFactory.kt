// Stand-in for the Keystore-backed biometric cipher factory: the key is made in memory instead
// of in the device's Keystore.
package unnamed

import android.content.Context

import javax.crypto.Cipher
import javax.crypto.KeyGenerator

class BiometricCipherFactory : StorageCipherFactory {
    override fun createBiometricCipher(context: Context, cipher: Cipher): StorageCipher {
        val key = KeyGenerator.getInstance("AES").generateKey()
        // A cipher that cannot take the key fails here, as one with an invalidated key would.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return StorageCipher { input ->
            // A fresh init gives each value its own IV, stored in front of the encrypted bytes.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            (cipher.iv ?: ByteArray(0)) + cipher.doFinal(input)
        }
    }
}
