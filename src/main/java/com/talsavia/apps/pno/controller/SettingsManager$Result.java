package com.talsavia.apps.pno.controller;

/**
 * Callback receiving one result of type T.
 */
public interface SettingsManager$Result<T> {
    public void onResult(T result);
}
