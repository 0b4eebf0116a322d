package com.samsung.android.knox;

/**
 * Stand-in for the device's work-profile manager: it has no secure folder, so the reflective
 * getSecureFolderId lookup finds nothing.
 */
public class SemPersonaManager {
}
