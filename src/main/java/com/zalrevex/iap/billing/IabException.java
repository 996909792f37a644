package com.zalrevex.iap.billing;

/**
 * Exception thrown when something went wrong with in-app billing.
 */
public class IabException extends Exception {
    /** Constructs an IabException without a detail message. */
    public IabException() {
    }

    /** Constructs an IabException with the specified detail message. */
    public IabException(String message) {
        super(message);
    }
}
