package com.prilaren.si.types;

/** An error a service call ends with, thrown by the service-code commands (throwError, sign-in). */
public class PrilaRenException extends RuntimeException {
    public PrilaRenException() {
    }

    public PrilaRenException(String message) {
        super(message);
    }
}
