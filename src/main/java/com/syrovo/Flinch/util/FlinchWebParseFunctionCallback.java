/*
 * Adapts a Parse cloud function callback, treating a non-null "errors" entry in the returned map
 * as a server error rather than a success.
 */
package com.syrovo.Flinch.util;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.syrovo.Flinch.util.parse.ParseExceptionHandler;

import java.util.HashMap;

/**
 * Function Callback override to ensure proper exception handling
 */
public abstract class FlinchWebParseFunctionCallback implements FunctionCallback<HashMap>,FlinchWebCallback<HashMap> {


  private String callingClassTag = "";

  public FlinchWebParseFunctionCallback(String callingTag) {
    this.callingClassTag = callingTag;
  }
  @Override
  public final void done(HashMap hashMap, ParseException parseException) {
    if (parseException != null) {
      if (!ParseExceptionHandler.handleParseException(callingClassTag, parseException)) {
        onException(parseException);
      }
    } else if(hashMap==null || hashMap.get("errors") == null || hashMap.get("errors").toString().equals("null")) {
      onSuccess(hashMap);
    } else {
      if(hashMap.get("errors") instanceof String){
        onParseError(hashMap.get("errors").toString());
      } else if (hashMap.get("errors") instanceof HashMap){
        HashMap<String,String> errorHash = (HashMap<String, String>) hashMap.get("errors");
        if(errorHash.containsKey("message")){
          onParseError(errorHash.get("message"));
        }
      }
    }
  }

  public abstract void onParseError(String parseErrorString);
}
