/*
 * A single-method interface, so a lambda can act as the byte encryptor.
 */
package unnamed

fun interface StorageCipher {
    fun encrypt(input: ByteArray): ByteArray
}
