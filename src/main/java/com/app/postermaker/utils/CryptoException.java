package com.app.postermaker.utils;

/**
 * Thrown when a design file cannot be encrypted or decrypted.
 */
public class CryptoException extends Exception {

    /**
     * The cause holds the underlying security or I/O error.
     */
    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
