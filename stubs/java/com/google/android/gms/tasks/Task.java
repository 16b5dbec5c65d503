package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for Google Play services' Task (not served on Maven Central): a task that is already
 * finished, with a result or a failure; listeners added to it are called at once.
 */
public final class Task<T> {
  private final T result;
  private final Exception exception;

  private Task(T result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public static <T> Task<T> forResult(T result) {
    return new Task<>(result, null);
  }

  public static <T> Task<T> forException(Exception exception) {
    return new Task<>(null, exception);
  }

  /**
   * The activity is ignored here, while Play services removes the listener when the activity
   * stops.
   */
  public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
    if (exception == null) {
      listener.onSuccess(result);
    }
    return this;
  }

  public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
    if (exception != null) {
      listener.onFailure(exception);
    }
    return this;
  }
}
