/*
 * Reports and changes whether an app is put to sleep, choosing one of three paths from what the
 * constructor prepared. On Android R and later, SemAppRestrictionManager is called directly. Below
 * R, when PackageUtils reports sleep support, the same class is instantiated and called through
 * reflection. Otherwise FasUtils app-op modes and PackageUtils sleeping helpers are used. Every
 * public method except isNeverSleepingApp tests the same conditions in the same order, so a call
 * reaches the same path each time. The two state-changing methods read the current state through
 * isSleepingApp first and write only when it differs.
 */
package com.samsung.android.utilityapp.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.android.samsung.sm.battery.util.FasUtils;
import com.samsung.android.sdhms.SemAppRestrictionManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Wraps SemAppRestrictionManager, falling back to reflection or FAS app ops
 * depending on what the platform supports.
 */
public class AppRestrictionManagerWrapper {

    /**
     * Created on the first getInstance call; later calls reuse it and ignore their Context
     * argument.
     */
    private static AppRestrictionManagerWrapper sRestrictionManagerWrapper;
    private static final String TAG = "AppRestrictionManagerWrapper";

    /**
     * Selects the direct SemAppRestrictionManager path, evaluated once when the class loads.
     */
    public static final boolean AT_LEAST_RIO = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);

    private static final String SEM_APP_RESTRICTION_MANAGER_CLASS = "com.samsung.android.sdhms.SemAppRestrictionManager";
    /**
     * The '$' form is how Class.forName names a nested class, here the RestrictionInfo returned by
     * getRestrictionInfo.
     */
    private static final String RESTRICTION_INFO_CLASS = "com.samsung.android.sdhms.SemAppRestrictionManager$RestrictionInfo";

    private Context mContext;
    /**
     * Set only on R and later.
     */
    private SemAppRestrictionManager mRestrictionManager = null;
    /**
     * Set only below R when sleep is supported; stays null if reflective creation fails, which
     * sends every call to the FAS path instead.
     */
    private Object mRestrictionManagerWrapper = null;
    /**
     * Cached result of PackageUtils.isMarsSupportSleep, which is read only below R and otherwise
     * stays false.
     */
    private boolean mMarsSupportSleep = false;

    interface Type {
        int RESTRICTION_TYPE_DISABLE = 0;
        int RESTRICTION_TYPE_SLEEP = 1;
    }

    interface State {
        /**
         * Also the value getRestrictionInfoState returns when nothing could be read.
         */
        int RESTRICTION_STATE_NONE = 0;
        int RESTRICTION_STATE_ON = 1;
        int RESTRICTION_STATE_OFF = 2;
    }

    /**
     * Lazily creates the shared instance; the constructor's path choice is fixed for the life of
     * the process.
     */
    public static AppRestrictionManagerWrapper getInstance(Context context) {
        if (sRestrictionManagerWrapper == null) {
            sRestrictionManagerWrapper = new AppRestrictionManagerWrapper(context);
        }
        return sRestrictionManagerWrapper;
    }

    /**
     * Only one of the two manager fields is set here, and it decides which branch each public
     * method takes.
     */
    private AppRestrictionManagerWrapper(Context context) {
        mContext = context;
        if (AT_LEAST_RIO) {
            mRestrictionManager = new SemAppRestrictionManager(context);
        } else {
            mMarsSupportSleep = PackageUtils.isMarsSupportSleep();
            if (mMarsSupportSleep) {
                mRestrictionManagerWrapper = getRestrictionManagerWrapper();
            }
        }
    }

    /**
     * Direct path: a null RestrictionInfo, any state other than ON, or any exception all give
     * false. Reflective path: state 0 from a failed lookup counts as awake.
     */
    public boolean isSleepingApp(ApplicationInfo appInfo) {
        if (AT_LEAST_RIO && mRestrictionManager != null) {
            try {
                SemAppRestrictionManager.RestrictionInfo ri = mRestrictionManager
                        .getRestrictionInfo(Type.RESTRICTION_TYPE_SLEEP, appInfo.packageName,
                                appInfo.uid);
                if (ri != null && ri.getState() == State.RESTRICTION_STATE_ON) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                AppLog.e(TAG, "canRestrict " + e.toString());
                return false;
            }
        } else if (mMarsSupportSleep && mRestrictionManagerWrapper != null) {
            int state = getRestrictionInfoState(Type.RESTRICTION_TYPE_SLEEP, appInfo.packageName,
                    appInfo.uid);
            return state == State.RESTRICTION_STATE_ON;
        } else {
            // Fallback path: a checkOp result of exactly 1 counts as sleeping, and any other mode
            // counts as awake.
            int isForceStopped = FasUtils.getInstance()
                    .checkOp(mContext, appInfo.uid, appInfo.packageName);
            return isForceStopped == 1;
        }
    }

    /**
     * Only the direct path applies the China allowlist check, through canRestrict; the reflective
     * path asks the manager alone.
     */
    public boolean canPutToSleep(ApplicationInfo appInfo) {
        if (AT_LEAST_RIO && mRestrictionManager != null) {
            return canRestrict(Type.RESTRICTION_TYPE_SLEEP, appInfo);
        } else if (mMarsSupportSleep && mRestrictionManagerWrapper != null) {
            return canRestrictWrapper(Type.RESTRICTION_TYPE_SLEEP, appInfo);
        } else {
            // The current op mode is handed to PackageUtils.canSavePower, which makes the
            // decision.
            int mode = FasUtils.getInstance()
                    .checkOp(mContext, appInfo.uid, appInfo.packageName);
            return PackageUtils.canSavePower(mContext, appInfo, mode);
        }        
    }

    /**
     * The isSleepingApp check keeps an already sleeping app from being restricted again; the
     * fallback path has no such check and always calls handleAppSleeping with true.
     */
    public void putAppToSleep(ApplicationInfo appInfo) {
        if (AT_LEAST_RIO && mRestrictionManager != null) {
            if (!isSleepingApp(appInfo)) {
                restrict(Type.RESTRICTION_TYPE_SLEEP, State.RESTRICTION_STATE_ON, appInfo);
            }
        } else if (mMarsSupportSleep && mRestrictionManagerWrapper != null) {
            if (!isSleepingApp(appInfo)) {
                restrictWrapper(Type.RESTRICTION_TYPE_SLEEP, State.RESTRICTION_STATE_ON, appInfo);
            }
        } else {
            PackageUtils.handleAppSleeping(mContext, appInfo, true);
        }
    }

    /**
     * Mirror of putAppToSleep: the state is written as OFF only when the app currently reads as
     * sleeping.
     */
    public void activeSleepingApp(ApplicationInfo appInfo) {
        if (AT_LEAST_RIO && mRestrictionManager != null) {
            if (isSleepingApp(appInfo)) {
                restrict(Type.RESTRICTION_TYPE_SLEEP, State.RESTRICTION_STATE_OFF, appInfo);
            }
        } else if (mMarsSupportSleep && mRestrictionManagerWrapper != null) {
            if (isSleepingApp(appInfo)) {
                restrictWrapper(Type.RESTRICTION_TYPE_SLEEP, State.RESTRICTION_STATE_OFF, appInfo);
            }
        } else {
            PackageUtils.handleAppSleeping(mContext, appInfo, false);
        }
    }

    /**
     * Queries restriction type 3 on the direct path only; below R the answer is always false. A
     * failure is logged under the "canRestrict" label.
     */
    public boolean isNeverSleepingApp(ApplicationInfo appInfo) {
        if (AT_LEAST_RIO && mRestrictionManager != null) {
            try {
                SemAppRestrictionManager.RestrictionInfo ri = mRestrictionManager
                        .getRestrictionInfo(3, appInfo.packageName,
                                appInfo.uid);
                if (ri != null && ri.getState() == State.RESTRICTION_STATE_ON) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                AppLog.e(TAG, "canRestrict " + e.toString());
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The allowlist is checked before the manager is asked, so allowlisted packages get false
     * without a manager call. Any exception also yields false.
     */
    private boolean canRestrict(int type, ApplicationInfo appInfo) {
        boolean retValue = false;

        try {
            if (isInSleepAllowListForCHN(appInfo.packageName)) {
                return false;
            }
            retValue = mRestrictionManager.canRestrict(type, appInfo.packageName, appInfo.uid);
        } catch (Exception e) {
            AppLog.e(TAG, "canRestrict " + e.toString());
        }

        return retValue;
    }

    /**
     * True only when the system country code policy is China and the package appears in the
     * chn_sleep_allowlist string array. The array is read from resources on each call.
     */
    public boolean isInSleepAllowListForCHN(String packageName) {
        List<String> chnList = Arrays
                .asList(mContext.getResources().getStringArray(R.array.chn_sleep_allowlist));
        boolean isChinaModel = CheckChinaDevice.isChinaPolicy();
        return isChinaModel && (chnList != null) && chnList.contains(packageName);
    }

    /**
     * Passes true as the third argument and ignores any result; a failure is only logged.
     */
    private void restrict(int type, int state, ApplicationInfo appInfo) {
        try {
            mRestrictionManager.restrict(type, state, true, appInfo.packageName, appInfo.uid);
        } catch (Exception e) {
            AppLog.e(TAG, "restrict " + e.toString());
        }
    }

    /**
     * Uses the no-argument constructor, unlike the direct path, which passes a Context. Returns
     * null when the class or constructor cannot be used.
     */
    private Object getRestrictionManagerWrapper() {
        Object manager = null;
        try {
            Class c = Class.forName(SEM_APP_RESTRICTION_MANAGER_CLASS);
            manager = c.newInstance();
        } catch (ClassNotFoundException | IllegalAccessException |
                InstantiationException e) {
            AppLog.e(TAG, "getRestrictionManagerWrapper " + e.toString());
        }
        return manager;
    }

    /**
     * Resolves both methods by name on every call. Returns 0 when reflection fails or there is no
     * record, so callers see RESTRICTION_STATE_NONE.
     */
    private int getRestrictionInfoState(int type, String packageName, int uid) {
        int retValue = 0;

        try {
            Class cSemAppRestrictionManager = Class.forName(SEM_APP_RESTRICTION_MANAGER_CLASS);
            Method method = cSemAppRestrictionManager.getDeclaredMethod("getRestrictionInfo",
                    int.class, String.class, int.class);
            method.setAccessible(true);
            Object obj = method.invoke(mRestrictionManagerWrapper, type, packageName, uid);

            Class cRestrictionInfo = Class.forName(RESTRICTION_INFO_CLASS);
            Method method1 = cRestrictionInfo.getDeclaredMethod("getState");
            // A package with no restriction record gives null, which reads as no restriction.
            if (obj != null) {
                retValue = (int) method1.invoke(obj);
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException |
                InvocationTargetException e) {
            AppLog.e(TAG, "getRestrictionInfoState " + e.toString());
        }

        return retValue;
    }

    /**
     * Same arguments as the direct restrict call; the boolean result is only logged, under another
     * tag, and is not returned.
     */
    private void restrictWrapper(int type, int state, ApplicationInfo appInfo) {
        try {
            Class c = Class.forName(SEM_APP_RESTRICTION_MANAGER_CLASS);
            Method method = c.getDeclaredMethod("restrict", int.class, int.class, boolean.class,
                    String.class, int.class);
            method.setAccessible(true);
            boolean ret = (boolean) method.invoke(mRestrictionManagerWrapper, type, state, true,
                    appInfo.packageName, appInfo.uid);
            AppLog.i("PackageUtilsCommon", "restrictWrapper app using Mars API"
                    + ", pkg: " + appInfo.packageName
                    + ", type: " + type + ", state: " + state
                    + ", result: " + ret);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException |
                InvocationTargetException e) {
            AppLog.e(TAG, "restrictWrapper " + e.toString());
        }
    }

    /**
     * Returns false when the class or method cannot be resolved or the call throws one of the
     * caught exceptions.
     */
    private boolean canRestrictWrapper(int type, ApplicationInfo appInfo) {
        boolean retValue = false;

        try {
            Class cSemAppRestrictionManager = Class.forName(SEM_APP_RESTRICTION_MANAGER_CLASS);
            Method method = cSemAppRestrictionManager.getDeclaredMethod("canRestrict", int.class,
                    String.class, int.class);
            method.setAccessible(true);
            retValue = (boolean) method.invoke(mRestrictionManagerWrapper, type,
                    appInfo.packageName, appInfo.uid);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException |
                InvocationTargetException e) {
            AppLog.e(TAG, "canRestrictWrapper " + e.toString());
        }

        return retValue;
    }
}
