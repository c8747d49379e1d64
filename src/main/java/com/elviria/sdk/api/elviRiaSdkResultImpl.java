/*
 * Converts a native result code to an sdk_error once, at construction, and derives the description
 * from it on each call.
 */
package com.elviria.sdk.api;

import com.elviria.sdk.interfaces.elviRiaSdkResult;

import java.util.Hashtable;

/**
 * Result handed to an elviRiaSdkResultListener. The code is a native sdk_error code.
 */
class elviRiaSdkResultImpl
    implements elviRiaSdkResult
{
    elviRiaSdkResultImpl( int code )
    {
        result = sdk_error.fromInt( code );
    }

    @Override
    public sdk_error getResult()
    {
        return result;
    }

    @Override
    public String getDescription()
    {
        return sdk_error.getErrorString( result );
    }

    @Override
    public Hashtable<String,Object> getUserInfo()
    {
        // No extra information is carried, so callers get null rather than an empty table.
        return null;
    }

    private final sdk_error result;
}
