/*
 * Adapts a Parse find callback: errors go through ParseExceptionHandler, a null list goes to
 * onParseError, and any other list, including an empty one, goes to onSuccess.
 */
package com.syrovo.Flinch.util;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.syrovo.Flinch.util.parse.ParseExceptionHandler;

import java.util.List;

public abstract class FlinchWebParseFindCallback<T extends ParseObject> implements FlinchWebCallback<List<T>>, FindCallback<T> {

  private String callingClassTag = "";

  public FlinchWebParseFindCallback(String callingTag) {
    this.callingClassTag = callingTag;
  }
  @Override
  public final void done(List returnList, ParseException parseException) {
    if (parseException != null) {
      // A true result from the handler swallows the error, so no subclass callback runs.
      if (!ParseExceptionHandler.handleParseException(callingClassTag, parseException)) {
        onException(parseException);
      }
    } else if(returnList==null) {
      onParseError("List Returned in Query was Null");
    } else {
      onSuccess(returnList);
    }  }

  public abstract void onParseError(String parseErrorString);
}
