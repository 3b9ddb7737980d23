/*
 * Stand-in for ButterKnife: no served version carries both generations of its API that this app's
 * classes use (10.x bind/Unbinder over the hand-written X_ViewBinding classes, and 6.x
 * inject/reset/Finder/Injector over the hand-written X$$ViewInjector classes). Utils, Unbinder,
 * DebouncingOnClickListener and the 10.x annotations come from the real butterknife-runtime and
 * butterknife-annotations 10.2.3.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {
    private static final java.util.Map<Object, Injector<Object>> INJECTED = new java.util.WeakHashMap<>();

    private ButterKnife() {
    }

    /** 6.x: the hand-written X$$ViewInjector classes implement this. */
    public interface Injector<T> {
        void inject(Finder finder, T target, Object source);

        void reset(T target);
    }

    /** 6.x: finds a view in an Activity, a Dialog or a View. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }
        };

        protected abstract View findView(Object source, int id);

        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with id '" + id + "' for " + who
                        + " was not found.");
            }
            return (T) view;
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        Constructor<?> constructor = constructor(target.getClass(), "_ViewBinding", View.class);
        if (constructor == null) {
            return Unbinder.EMPTY;
        }
        try {
            // When the X_ViewBinding constructor throws, this stub wraps that exception in a
            // RuntimeException naming the target class. An example is the IllegalStateException
            // for a required view that is not found. ButterKnife 10 instead rethrows an unchecked
            // cause as it is and wraps only a checked one.
            return (Unbinder) constructor.newInstance(target, source);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), e);
        }
    }

    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    public static void inject(Dialog target) {
        inject(target, target, Finder.DIALOG);
    }

    @SuppressWarnings("unchecked")
    private static void inject(Object target, Object source, Finder finder) {
        Injector<Object> injector = injector(target.getClass());
        if (injector != null) {
            injector.inject(finder, target, source);
            INJECTED.put(target, injector);
        }
    }

    public static void reset(Object target) {
        Injector<Object> injector = INJECTED.remove(target);
        if (injector == null) {
            injector = injector(target.getClass());
        }
        if (injector != null) {
            injector.reset(target);
        }
    }

    @SuppressWarnings("unchecked")
    private static Injector<Object> injector(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return (Injector<Object>) Class.forName(c.getName() + "$$ViewInjector")
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to inject views for " + type.getName(), e);
            }
        }
        return null;
    }

    private static Constructor<?> constructor(Class<?> type, String suffix, Class<?> sourceType) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> binding = Class.forName(c.getName() + suffix);
                return binding.getConstructor(c, sourceType);
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Unable to find binding constructor for " + c.getName(), e);
            }
        }
        return null;
    }
}
