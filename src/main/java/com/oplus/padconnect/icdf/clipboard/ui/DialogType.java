package com.oplus.padconnect.icdf.clipboard.ui;

/**
 * Lists the two kinds of clipboard paste dialog: loading and progress.
 */
public enum DialogType {
    LOADING,
    PROGRESS
}
