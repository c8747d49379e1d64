/*
 * Owns the single native client and the Java wrappers for the account and the AV chat it exposes.
 * setContext and setLogger only pass through to Config and LogSdk, and sharedInstance reads the
 * context back from Config to create the client lazily. The constructor asks the native client for
 * two more handles and loads them into the AccountImpl and AVChatImpl fields.
 */
package com.elviria.sdk.api;

import android.content.Context;

import com.elviria.sdk.interfaces.AVChat;
import com.elviria.sdk.interfaces.Account;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;

/**
 * Entry point of the SDK: one client per process, holding the account and the AV chat.
 * setContext must be called before sharedInstance().
 */
public class elviRiaClient
    extends NativeHolder
{
    public static void setContext( Context context )
    {
        Config.setContext( context );
    }

    public static void setLogger( LoggerListener listener, LoggerListener.LogLevel level )
    {
        LogSdk.setLogger( listener, level );
    }

    /**
     * Throws IllegalAccessException when no context was set, InstantiationException when the
     * native client could not be created.
     */
    public static synchronized elviRiaClient sharedInstance()
        throws InstantiationException, IllegalAccessException
    {
        // Because the method is synchronized, two threads making the first call at once still
        // create only one client.
        if( instance == null )
        {
            if( Config.getContext() == null )
                throw new IllegalAccessException( "elviRiaClient.setContext was not called" );
            // instance is assigned only after the constructor returns, so if it throws, instance
            // stays null and the next call tries again.
            instance = new elviRiaClient();
        }
        return instance;
    }

    private elviRiaClient()
        throws InstantiationException
    {
        setNativeObj( create( Config.getContext() ) );
        // Zero from create means there is no native client, and the account and AV chat handles
        // are then never fetched.
        if( getNativeObj() == 0 )
            throw new InstantiationException( "Failed to create a client native instance" );
        // The field initializers have already run by this point, so account and avchat exist and
        // only receive their handles here.
        account.setNativeObj( getAccount( getNativeObj() ) );
        avchat.setNativeObj( getAVChat( getNativeObj() ) );
    }

    public void SetEnvironment( boolean isProduction )
    {
        setEnvironment( isProduction, getNativeObj() );
    }

    /**
     * The outcome reaches the caller only through the listener.
     */
    public void authorizeClient( String token, elviRiaSdkResultListener listener )
    {
        authorizeClient( token, listener, getNativeObj() );
    }

    public Account getAccount()
    {
        return account;
    }

    public AVChat getAVChat()
    {
        return avchat;
    }

    @Override
    protected native void destroyNativeObj( long nObj );

    private static native long create( Context context );

    private native void setEnvironment( boolean isProduction, long nObj );

    private native void authorizeClient( String token, elviRiaSdkResultListener listener, long nObj );

    private native long getAccount( long nObj );

    private native long getAVChat( long nObj );

    private static elviRiaClient instance = null;

    private final AccountImpl account = new AccountImpl();
    private final AVChatImpl  avchat  = new AVChatImpl();
}
