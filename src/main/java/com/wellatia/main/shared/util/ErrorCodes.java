package com.wellatia.main.shared.util;

/**
 * Errors the server names in the body of a failed call. UNKNOWN is any other failure.
 */
public enum ErrorCodes {
    UNAUTHORISED,
    INVALID_OBJECT,
    INVALID_OBJECT_ACCESS,
    PASSWORD_REQUIRED,
    INVALID_OBJECT_PASSWORD,
    UNKNOWN
}
