package com.wellatia.main.config;

/**
 * Category of an analytics record.
 */
public enum LogType {
    TRANSACTION
}
