/*
 * Eagerly created singleton that holds no state and only hands out its one instance.
 */
package com.syrovo.Flinch.util.affectiva;

public class AFManager {

    private static AFManager ourInstance = new AFManager();

    public static AFManager getInstance() {
        return ourInstance;
    }

    private AFManager() {
    }

}
