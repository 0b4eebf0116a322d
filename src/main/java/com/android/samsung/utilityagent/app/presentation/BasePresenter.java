package com.android.samsung.utilityagent.app.presentation;

/**
 * Implementations begin their work in start().
 */
public interface BasePresenter {

    /**
     * Starts presenter operations.
     */
    void start();
}
