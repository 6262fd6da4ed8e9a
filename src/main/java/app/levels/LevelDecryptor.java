/*
 * Turns a level resource stream into text by stacking streams: gunzip, AES decryption with the key
 * in KEY_BYTES, then a line reader. decrypt reads lines until end of stream and joins them with no
 * separator, so line breaks in the plaintext are dropped.
 */
package app.levels;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class LevelDecryptor {
    public static final byte[] KEY_BYTES = "PLACEHOLDER_AES_KEY_32_BYTES_XXX".getBytes();

    // The resource is gzip-compressed AES ciphertext; it is unzipped first, then decrypted.
    public static String decrypt(InputStream inputStream) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        StringBuilder sb = new StringBuilder();
        // A fresh key spec and cipher are built for each call, so separate calls share no cipher
        // state.
        SecretKeySpec secretKeySpec = new SecretKeySpec(KEY_BYTES, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        // InputStreamReader without a charset decodes with the platform default.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new CipherInputStream(new GZIPInputStream(inputStream), cipher)));
        while (true) {
            // readLine strips the line terminator, so lines "[1," and "2]" come back joined as
            // "[1,2]".
            String readLine = bufferedReader.readLine();
            if (readLine == null) {
                return sb.toString();
            }
            sb.append(readLine);
        }
    }
}
