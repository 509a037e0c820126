/*
 * Invokes a public method by name on an object and returns its result, or null.
 */
package app.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class ReflectUtils {
    /**
     * Passes null types so they are inferred from each argument's runtime class.
     */
    public static Object invokeMethodInferred(Object receiver, String methodName, Object[] args) {
        return invokeMethod(receiver, methodName, null, args);
    }

    public static Object invokeMethod(Object receiver, String methodName, Class<?>[] parameterTypes,
            Object[] args) {
        // A null receiver or an empty name returns null without invoking anything.
        if (receiver == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Class<?> receiverClass = receiver.getClass();
        try {
            // Inferred types come from runtime classes, so they must match the declared parameter
            // types exactly. For example, a method declared with int is not found from an Integer
            // argument. Null args means a lookup with no parameters.
            if (parameterTypes == null && args != null) {
                parameterTypes = new Class<?>[args.length];
                for (int i = 0; i < args.length; i++) {
                    parameterTypes[i] = args[i].getClass();
                }
            }
            Method method = receiverClass.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(receiver, args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
