/*
 * Callbacks reporting whether Facebook login or sign-up and account linking succeeded.
 */
package com.syrovo.Flinch.util.authentication;

public interface FacebookListener {
    void onFacebookAccountCreated(boolean success);
    void onFacebookAccountLinked(boolean success);

}
