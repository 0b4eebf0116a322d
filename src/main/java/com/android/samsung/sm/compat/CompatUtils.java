/*
 * Reflection helpers that look up classes, methods, fields and constructors by name and call them.
 * Each step returns null or a caller-supplied default instead of throwing, so a missing class or
 * member turns into a missing result rather than a crash. Results can be chained without null
 * checks because every helper accepts a null input from the step before it.
 */
package com.android.samsung.sm.compat;

import android.os.IBinder;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class CompatUtils {
  public static final int ERROR_CASE = -1;

  public static class ServiceManagerCompat {
    /**
     * Resolved once, when ServiceManagerCompat is initialized. If the class is absent, both fields
     * stay null and getService returns null.
     */
    private static final Class<?> CLASS_ServiceManager = CompatUtils.getClass("android.os.ServiceManager");
    private static final Method METHOD_getService = getMethod(CLASS_ServiceManager, "getService", String.class);

    public static IBinder getService(String name) {
      // Null receiver because the target method is static; any failure gives null.
      return (IBinder) invoke(null, null, METHOD_getService, name);
    }
  }

  private CompatUtils() {
  }

  public static Class<?> getClass(String className) {
    if (TextUtils.isEmpty(className)) {
      return null;
    }
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      return null;
    }
  }

  public static Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
    if (clazz == null || TextUtils.isEmpty(methodName)) {
      return null;
    }
    try {
      // getMethod finds public methods, including inherited ones. The fallback below finds any
      // declared method of this class itself, but not a non-public inherited one.
      return clazz.getMethod(methodName, parameterTypes);
    } catch (NoSuchMethodException e) {
      // Fall back to methods declared on the class itself, including non-public ones
      try {
        return clazz.getDeclaredMethod(methodName, parameterTypes);
      } catch (NoSuchMethodException ex) {
        return null;
      }
    }
  }

  public static Field getField(Class<?> clazz, String fieldName) {
    if (clazz == null || TextUtils.isEmpty(fieldName)) {
      return null;
    }
    try {
      // Only fields declared on this exact class are found, public or not; a field inherited from
      // a superclass returns null.
      return clazz.getDeclaredField(fieldName);
    } catch (NoSuchFieldException e) {
      return null;
    }
  }

  public static Object newInstance(Constructor<?> constructor, Object... args) {
    if (constructor == null) {
      return null;
    }
    try {
      // Makes non-public constructors callable. Any failure, including an exception thrown by the
      // constructor itself, gives null.
      constructor.setAccessible(true);
      return constructor.newInstance(args);
    } catch (Exception e) {
      return null;
    }
  }

  public static <T> T invoke(Object receiver, T defaultValue, Method method, Object... args) {
    if (method == null) {
      return defaultValue;
    }
    try {
      method.setAccessible(true);
      // An exception thrown by the target method arrives as InvocationTargetException and also
      // yields defaultValue. The cast is unchecked, so a result of the wrong type only fails when
      // the caller uses it as T.
      return (T) method.invoke(receiver, args);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  public static <T> T getFieldValue(Object receiver, T defaultValue, Field field) {
    if (field == null) {
      return defaultValue;
    }
    try {
      if (!field.isAccessible()) {
        field.setAccessible(true);
      }
      // For a static field the receiver is ignored, which is why callers can pass a Class object
      // or null.
      return (T) field.get(receiver);
    } catch (Exception e) {
      return defaultValue;
    }
  }
}
