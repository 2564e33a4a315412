package com.app.postermaker.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ".encrypted" design file format: the whole file AES-encrypted with a 16-character key.
 * The key ships with the app, so this only keeps the design text from being read or edited as
 * plain text.
 */
public class CryptoUtils {

    private static final String ALGORITHM = "AES";
    /**
     * PKCS5 padding accepts any input length and rounds the output up to whole 16-byte blocks; a
     * 20-byte file encrypts to 32 bytes.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static void encrypt(String key, File inputFile, File outputFile) throws CryptoException {
        doCrypto(Cipher.ENCRYPT_MODE, key, inputFile, outputFile);
    }

    /**
     * Throws CryptoException for a file that was not encrypted with this key.
     */
    public static void decrypt(String key, File inputFile, File outputFile) throws CryptoException {
        doCrypto(Cipher.DECRYPT_MODE, key, inputFile, outputFile);
    }

    private static void doCrypto(int cipherMode, String key, File inputFile, File outputFile) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // AES takes 16, 24 or 32 key bytes. The key's UTF-8 bytes are used as they are, and
            // other lengths fail here and become a CryptoException.
            cipher.init(cipherMode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            // The whole file is read into memory at once.
            byte[] inputBytes = new byte[(int) inputFile.length()];
            DataInputStream inputStream = new DataInputStream(new FileInputStream(inputFile));
            inputStream.readFully(inputBytes);
            inputStream.close();
            // Decrypting with another key or a non-encrypted file usually fails the padding check
            // here.
            byte[] outputBytes = cipher.doFinal(inputBytes);
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            outputStream.write(outputBytes);
            outputStream.close();
        } catch (GeneralSecurityException | IOException e) {
            // The same message is used for both directions; the cause tells which step failed.
            throw new CryptoException("Error encrypting/decrypting file", e);
        }
    }
}
