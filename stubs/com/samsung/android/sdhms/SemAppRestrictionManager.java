/*
 * Restrictions live in one map keyed "type/package/uid". An unset key reads as state 0, and
 * restrict ignores byUser and always returns true.
 */
package com.samsung.android.sdhms;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device's app restriction service: it keeps the restrictions it is given, by
 * type, package and uid, and any installed package can be restricted.
 */
public class SemAppRestrictionManager {
    private final Context mContext;
    private final Map<String, Integer> mStates = new HashMap<>();

    public SemAppRestrictionManager(Context context) {
        mContext = context;
    }

    public RestrictionInfo getRestrictionInfo(int type, String packageName, int uid) {
        Integer state = mStates.get(type + "/" + packageName + "/" + uid);
        return new RestrictionInfo(state == null ? 0 : state);
    }

    public boolean canRestrict(int type, String packageName, int uid) {
        try {
            return mContext.getPackageManager().getApplicationInfo(packageName, 0).uid == uid;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean restrict(int type, int state, boolean byUser, String packageName, int uid) {
        mStates.put(type + "/" + packageName + "/" + uid, state);
        return true;
    }

    public static class RestrictionInfo {
        private final int mState;

        RestrictionInfo(int state) {
            mState = state;
        }

        public int getState() {
            return mState;
        }
    }
}
