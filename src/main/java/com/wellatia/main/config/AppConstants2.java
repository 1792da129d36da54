package com.wellatia.main.config;

/**
 * Category of the analytics records the screens write; the same value as LogType.TRANSACTION.
 */
public class AppConstants2 {
    public static final LogType TRANSACTION = LogType.TRANSACTION;
}
