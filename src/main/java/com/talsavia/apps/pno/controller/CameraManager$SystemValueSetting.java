package com.talsavia.apps.pno.controller;

/**
 * Names of settings; they carry no numeric codes, so only name() or ordinal() can identify them.
 */
public enum CameraManager$SystemValueSetting {
        camera_photo_multi,
        camera_photo_timing,
        camera_photo_mode,
        camera_movie_mode
    }
