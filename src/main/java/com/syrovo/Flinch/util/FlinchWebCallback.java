/*
 * Two-outcome callback: a typed result or an exception.
 */
package com.syrovo.Flinch.util;

/**
 * Asynchronous callback interface
 */
public interface FlinchWebCallback<T> {
  void onSuccess(T result);

  void onException(Exception e);
}
