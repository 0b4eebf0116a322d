/*
 * Generic interface with no methods; IUtilityAgentView binds its type parameter to
 * IUtilityAgentPresenter.
 */
package com.android.samsung.utilityagent.app.presentation;

public interface BaseView<T> {
}
