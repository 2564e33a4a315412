package com.app.postermaker.lib.cidrawing.persistence;

/**
 * A board or element could not be saved or loaded.
 */
public class PersistenceException extends RuntimeException {

    /**
     * Unchecked, so save and load code need not declare it; the cause carries the underlying
     * error.
     */
    public PersistenceException(Throwable cause) {
        super(cause);
    }
}
