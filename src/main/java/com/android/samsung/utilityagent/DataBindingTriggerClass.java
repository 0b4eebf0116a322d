/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.samsung.utilityagent;

public class DataBindingTriggerClass {
}
