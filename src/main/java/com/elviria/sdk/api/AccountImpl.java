/*
 * Wraps a native account object. Login, session-token login, logout and getID forward their
 * arguments plus the handle from getNativeObj() to native methods. Login results reach the caller
 * through the given result listener rather than through a return value.
 */
package com.elviria.sdk.api;

import com.elviria.sdk.interfaces.Account;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;

final class AccountImpl
    extends NativeHolder
    implements Account
{
    public AccountImpl()
    {
    }

    public void login( String user_id, elviRiaSdkResultListener listener )
    {
        login( user_id, listener, getNativeObj() );
    }

    public void loginWithSessionToken( String user_id, String session_token, elviRiaSdkResultListener listener )
    {
        loginWithSessionToken( user_id, session_token, listener, getNativeObj() );
    }
    

    public void logout()
    {
        logout( getNativeObj() );
    }


    @Override
    public String getID()
    {
        return getID( getNativeObj() );
    }

    @Override
    protected native void destroyNativeObj( long nObj );

    /**
     * These native entry points are public and take the handle explicitly.
     */
    public native void login( String user_id, elviRiaSdkResultListener listener, long nObj );

    public native void loginWithSessionToken( String user_id, String session_token, elviRiaSdkResultListener listener, long nObj );

    public native void logout( long nObj );

    public native String getID( long nObj );
}
