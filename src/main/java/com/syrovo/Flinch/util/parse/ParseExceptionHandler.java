package com.syrovo.Flinch.util.parse;

import android.util.Log;

import com.parse.ParseException;
import com.syrovo.Flinch.app.FlinchApplication;

public class ParseExceptionHandler {

    //////////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////////

    public static final String TAG = ParseExceptionHandler.class.getSimpleName();

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Handles the error codes thrown by Parse Exceptions
     *
     * @param tag The tag of the caller, used in the log message
     * @param e The exception for handling
     * @return
     *      True: if the exception caused a session-expired logout
     *      False: otherwise
     */
    public static boolean handleParseException(String tag, ParseException e) {
        // A null exception is not logged and never counts as a logout.
        if(e == null) {
            return false;
        }

        String errorMessage = "Parse Exception from " + tag + "\nException Message: " + e.getMessage();
        // The new Throwable adds the current call stack to the log, showing where the handler was
        // reached.
        Log.e(TAG, errorMessage, new Throwable());

        // Only this code triggers the logout and returns true. Every other code is only logged.
        switch (e.getCode()) {
            case 209: // invalid session token
                FlinchApplication.performSessionExpiredLogout();
                return true;
        }

        return false;
    }
}
