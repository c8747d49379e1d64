/*
 * Adapts a Parse count callback to onSuccess and onException, first letting ParseExceptionHandler
 * try to handle any error under the caller's tag.
 */
package com.syrovo.Flinch.util;

import com.parse.CountCallback;
import com.parse.ParseException;
import com.syrovo.Flinch.util.parse.ParseExceptionHandler;

public abstract class FlinchWebParseCountCallback implements FlinchWebCallback<Integer>, CountCallback {

  protected String callingClassTag = "";

  public FlinchWebParseCountCallback(String callingTag) {
    this.callingClassTag = callingTag;
  }

  @Override
  public final void done(int returnInt, ParseException parseException) {
    if (parseException != null) {
      // Only errors the handler leaves unhandled reach onException; when it returns true, the
      // subclass hears nothing.
      if (!ParseExceptionHandler.handleParseException(callingClassTag, parseException)) {
        onException(parseException);
      }
    } else {
      onSuccess(returnInt);
    }
  }

}
