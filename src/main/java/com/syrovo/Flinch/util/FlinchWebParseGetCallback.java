/*
 * Adapts a Parse get callback: errors go through ParseExceptionHandler under the caller's tag, a
 * null object goes to onParseError, and a found object goes to onSuccess.
 */
package com.syrovo.Flinch.util;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.syrovo.Flinch.util.parse.ParseExceptionHandler;

public abstract class FlinchWebParseGetCallback<T extends ParseObject> implements FlinchWebCallback<T>, GetCallback<T> {
  private String callingClassTag = "";

  public FlinchWebParseGetCallback(String callingTag) {
    this.callingClassTag = callingTag;
  }
  @Override
  public final void done(T returnObject, ParseException parseException) {
    if (parseException != null) {
      // When the handler returns true it has taken the error, and onException is skipped.
      if (!ParseExceptionHandler.handleParseException(callingClassTag, parseException)) {
        onException(parseException);
      }
    } else if(returnObject==null) {
      onParseError("Object Returned in Query was Null");
    } else {
      onSuccess(returnObject);
    }
  }

  public abstract void onParseError(String parseError);
}
