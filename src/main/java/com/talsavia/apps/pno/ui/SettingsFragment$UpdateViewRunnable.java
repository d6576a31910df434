package com.talsavia.apps.pno.ui;

/**
 * Refresh callback for the settings list; the flag is true only for the update made while the view
 * is being created.
 */
public interface SettingsFragment$UpdateViewRunnable
    {
        void update(boolean firstUpdate);
    }
