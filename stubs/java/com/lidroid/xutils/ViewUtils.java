// Stand-in for xUtils' ViewUtils: at run time, by reflection, fills each @ViewInject field with
// findViewById of its id and wires each @OnClick / @OnLongClick method to the views of its ids.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnLongClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    private ViewUtils() {
    }

    /** Injects the views and handlers of an activity whose content view is already set. */
    public static void inject(Activity activity) {
        Class<?> type = activity.getClass();
        // The activity's own classes and their project superclasses; the framework's are skipped.
        while (type != null && !isFrameworkClass(type)) {
            injectFields(activity, activity, type);
            injectMethods(activity, activity, type);
            type = type.getSuperclass();
        }
    }

    private static boolean isFrameworkClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.");
    }

    private static void injectFields(Object target, Activity finder, Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) {
                continue;
            }
            View view = finder.findViewById(inject.value());
            if (view == null) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(target, view);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static void injectMethods(final Object target, Activity finder, Class<?> type) {
        for (final Method method : type.getDeclaredMethods()) {
            OnClick click = method.getAnnotation(OnClick.class);
            if (click != null) {
                method.setAccessible(true);
                for (int id : click.value()) {
                    View view = finder.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                invoke(target, method, v);
                            }
                        });
                    }
                }
            }
            OnLongClick longClick = method.getAnnotation(OnLongClick.class);
            if (longClick != null) {
                method.setAccessible(true);
                for (int id : longClick.value()) {
                    View view = finder.findViewById(id);
                    if (view != null) {
                        view.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                Object result = invoke(target, method, v);
                                return result instanceof Boolean && (Boolean) result;
                            }
                        });
                    }
                }
            }
        }
    }

    /** Calls the handler with the view, or with nothing when it takes no argument. */
    private static Object invoke(Object target, Method method, View view) {
        try {
            if (method.getParameterTypes().length == 0) {
                return method.invoke(target);
            }
            return method.invoke(target, view);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
