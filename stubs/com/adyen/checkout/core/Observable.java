/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the latest value and hands it to its observers on the main thread: an observer gets the
 * current value (if any) right after it is added and every later one, until its activity is
 * destroyed.
 */
public final class Observable<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration<T>> registrations = new ArrayList<>();
    private T value;

    private static final class Registration<T> {
        final Activity activity;
        final Observer<T> observer;

        Registration(Activity activity, Observer<T> observer) {
            this.activity = activity;
            this.observer = observer;
        }
    }

    public T getValue() {
        return value;
    }

    public void observe(final Activity activity, final Observer<T> observer) {
        final Registration<T> registration = new Registration<>(activity, observer);
        registrations.add(registration);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    registrations.remove(registration);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        if (value != null) {
            deliver(registration, value);
        }
    }

    /** Sets a new value; every current observer gets it. */
    void setValue(T newValue) {
        value = newValue;
        for (Registration<T> registration : new ArrayList<>(registrations)) {
            deliver(registration, newValue);
        }
    }

    private void deliver(final Registration<T> registration, final T delivered) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (registrations.contains(registration) && !registration.activity.isDestroyed()) {
                    registration.observer.onChanged(delivered);
                }
            }
        });
    }
}
