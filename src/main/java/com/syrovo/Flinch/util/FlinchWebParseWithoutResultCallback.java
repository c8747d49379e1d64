package com.syrovo.Flinch.util;

import java.util.HashMap;

/**
 * Adjusts Function Callback to only report success and ignore the returned result
 */
public abstract class FlinchWebParseWithoutResultCallback extends FlinchWebParseFunctionCallback {

  public FlinchWebParseWithoutResultCallback(String callingTag) {
    super(callingTag);
  }

  /**
   * Final so subclasses implement only the no-argument onSuccess; the returned map, even a null
   * one, is discarded.
   */
  @Override
  public final void onSuccess(HashMap stringObjectMap) {
    onSuccess();
  }

  public abstract void onSuccess();

}
