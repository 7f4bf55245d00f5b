// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.support.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds and runs one navigation. Running it: the route "host/path" is looked up (an unknown
 * route fails with an error), the global and then the route's page interceptors run in order, and
 * last the route's activity is started with the extras. Everything runs on the main thread (a
 * call from another thread is posted there); callbacks are called on the main thread.
 *
 * <p>The ...ForResult... calls start the page through the calling activity's
 * ActivityResultRegistry (so they need an androidx ComponentActivity, e.g. any AppCompatActivity,
 * behind the Context or Fragment) and end when that page's result comes back.
 */
public final class Navigator {

    private static final AtomicInteger RESULT_KEY_SEQUENCE = new AtomicInteger();

    private final Context context;
    private final Fragment fragment;
    private final Bundle bundle = new Bundle();
    private String host;
    private String path;

    Navigator(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public Navigator host(String host) {
        this.host = host;
        return this;
    }

    public Navigator path(String path) {
        this.path = path;
        return this;
    }

    public Navigator putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Navigator putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Navigator putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    /**
     * Kept for the callers' sake: the ...ForResult... calls always get their request code from
     * the activity's ActivityResultRegistry, which picks an unused one.
     */
    public Navigator requestCodeRandom() {
        return this;
    }

    public void navigate() {
        navigate(null);
    }

    /** Starts the page; callback (may be null) gets onSuccess once it was started. */
    public void navigate(final Callback callback) {
        run(false, new Outcome() {
            @Override
            public void success(RouterResult result, ActivityResult activityResult) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void error(RouterErrorResult errorResult) {
                deliverError(callback, errorResult);
            }
        });
    }

    /**
     * Starts the page for a result; callback gets onSuccess when it returns resultCode (e.g.
     * Activity.RESULT_OK), onError when it returns another one.
     */
    public void navigateForResultCodeMatch(final Callback callback, final int resultCode) {
        run(true, new Outcome() {
            @Override
            public void success(RouterResult result, ActivityResult activityResult) {
                if (activityResult.getResultCode() == resultCode) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } else {
                    deliverError(callback, mismatch(result, resultCode, activityResult));
                }
            }

            @Override
            public void error(RouterErrorResult errorResult) {
                deliverError(callback, errorResult);
            }
        });
    }

    /** The same as navigateForResultCodeMatch. */
    public void forwardForResultCodeMatch(Callback callback, int resultCode) {
        navigateForResultCodeMatch(callback, resultCode);
    }

    /**
     * Like navigateForResultCodeMatch, but onSuccess also gets the returned Intent (an empty one
     * when the page set no data).
     */
    public void navigateForIntentAndResultCodeMatch(final BiCallback<Intent> callback,
                                                    final int resultCode) {
        run(true, new Outcome() {
            @Override
            public void success(RouterResult result, ActivityResult activityResult) {
                if (activityResult.getResultCode() != resultCode) {
                    error(mismatch(result, resultCode, activityResult));
                } else if (callback != null) {
                    Intent data = activityResult.getData();
                    callback.onSuccess(result, data != null ? data : new Intent());
                }
            }

            @Override
            public void error(RouterErrorResult errorResult) {
                if (callback != null) {
                    callback.onError(errorResult);
                } else {
                    logError(errorResult);
                }
            }
        });
    }

    private interface Outcome {
        /** activityResult is null unless the navigation was for a result. */
        void success(RouterResult result, ActivityResult activityResult);

        void error(RouterErrorResult errorResult);
    }

    private static RouterErrorResult mismatch(RouterResult result, int expected,
                                              ActivityResult activityResult) {
        return new RouterErrorResult(result.getOriginalRequest(), new IllegalStateException(
                "result code " + activityResult.getResultCode() + " does not match " + expected));
    }

    private static void deliverError(Callback callback, RouterErrorResult errorResult) {
        if (callback != null) {
            callback.onError(errorResult);
        } else {
            logError(errorResult);
        }
    }

    private static void logError(RouterErrorResult errorResult) {
        LogUtil.loge("navigation failed: " + errorResult.getError(), errorResult.getError());
    }

    private void run(final boolean forResult, final Outcome outcome) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final Bundle extras = new Bundle(bundle);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    start(extras, forResult, outcome);
                }
            });
            return;
        }
        start(new Bundle(bundle), forResult, outcome);
    }

    private void start(Bundle extras, boolean forResult, Outcome outcome) {
        Uri uri = Uri.parse(Component.getDefaultScheme() + "://" + host + "/" + path);
        RouterRequest request = new RouterRequest(context, fragment, uri, extras);
        Execution execution = new Execution(request, outcome);
        RouterBean bean = host == null || path == null
                ? null : RouterCenter.getInstance().find(host, path);
        if (bean == null) {
            execution.onError(new IllegalStateException("no route registered for " + uri));
            return;
        }
        List<RouterInterceptor> interceptors = new ArrayList<>();
        try {
            InterceptorCenter interceptorCenter = InterceptorCenter.getInstance();
            interceptors.addAll(interceptorCenter.getGlobalInterceptors());
            for (PageInterceptorBean pageInterceptor : bean.getPageInterceptors()) {
                interceptors.add(interceptorCenter.getByName(pageInterceptor.getStringInterceptor()));
            }
        } catch (RuntimeException e) {
            execution.onError(e);
            return;
        }
        interceptors.add(new StartActivity(bean.getTargetClass(), forResult, execution));
        new Chain(interceptors, 0, request, execution).proceed(request);
    }

    /** Ends one navigation exactly once, passing the outcome on. */
    private static final class Execution implements RouterInterceptor.Callback {

        private final RouterRequest originalRequest;
        private final Outcome outcome;
        private boolean done;
        private ActivityResult activityResult;

        Execution(RouterRequest originalRequest, Outcome outcome) {
            this.originalRequest = originalRequest;
            this.outcome = outcome;
        }

        @Override
        public void onSuccess(RouterResult result) {
            if (done) {
                return;
            }
            done = true;
            outcome.success(result, activityResult);
        }

        @Override
        public void onError(Throwable error) {
            if (done) {
                return;
            }
            done = true;
            outcome.error(new RouterErrorResult(originalRequest, error));
        }
    }

    /** interceptors[index] is the next to run; its chain points at index + 1. */
    private static final class Chain implements RouterInterceptor.Chain {

        private final List<RouterInterceptor> interceptors;
        private final int index;
        private final RouterRequest request;
        private final Execution execution;

        Chain(List<RouterInterceptor> interceptors, int index, RouterRequest request,
              Execution execution) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
            this.execution = execution;
        }

        @Override
        public RouterRequest request() {
            return request;
        }

        @Override
        public RouterInterceptor.Callback callback() {
            return execution;
        }

        @Override
        public void proceed(RouterRequest request) {
            if (execution.done) {
                return;
            }
            if (index >= interceptors.size()) {
                execution.onError(new IllegalStateException("interceptor chain ran past its end"));
                return;
            }
            try {
                interceptors.get(index).intercept(
                        new Chain(interceptors, index + 1, request, execution));
            } catch (Exception e) {
                if (execution.done) {
                    // Thrown by a caller's callback after the navigation ended: not ours to hide.
                    throw e instanceof RuntimeException
                            ? (RuntimeException) e : new RuntimeException(e);
                }
                execution.onError(e);
            }
        }
    }

    /** The last step of every chain: starts the route's activity. */
    private static final class StartActivity implements RouterInterceptor {

        private final Class<?> targetClass;
        private final boolean forResult;
        private final Execution execution;

        StartActivity(Class<?> targetClass, boolean forResult, Execution execution) {
            this.targetClass = targetClass;
            this.forResult = forResult;
            this.execution = execution;
        }

        @Override
        public void intercept(final RouterInterceptor.Chain chain) {
            final RouterRequest request = chain.request();
            Context from = request.getRawContext();
            if (from == null) {
                from = Component.getApplication();
            }
            Intent intent = new Intent(from, targetClass);
            intent.putExtras(request.getBundle());
            final RouterResult result = new RouterResult(execution.originalRequest, request);
            if (!forResult) {
                Fragment fragment = request.getRawFragment();
                if (fragment != null && fragment.isAdded()) {
                    fragment.startActivity(intent);
                } else {
                    if (RouterRequest.findActivity(from) == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    from.startActivity(intent);
                }
                chain.callback().onSuccess(result);
                return;
            }
            Fragment fragment = request.getRawFragment();
            Activity activity = fragment != null
                    ? fragment.getActivity() : RouterRequest.findActivity(from);
            if (!(activity instanceof ComponentActivity)) {
                throw new IllegalStateException("a navigation for a result must start from an"
                        + " androidx ComponentActivity (e.g. AppCompatActivity), got " + activity);
            }
            String key = "com.xiaojinzi.component.result#" + RESULT_KEY_SEQUENCE.incrementAndGet();
            final List<ActivityResultLauncher<Intent>> launcher = new ArrayList<>(1);
            launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                    key, new ActivityResultContracts.StartActivityForResult(),
                    new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult activityResult) {
                            launcher.get(0).unregister();
                            execution.activityResult = activityResult;
                            chain.callback().onSuccess(result);
                        }
                    }));
            try {
                launcher.get(0).launch(intent);
            } catch (RuntimeException e) {
                launcher.get(0).unregister();
                throw e;
            }
        }
    }
}
