/*
 * Extracts the nested map stored under the "response" key of a raw response map.
 */
package com.syrovo.Flinch.util.parse;

import java.util.HashMap;

public class ParseDataUtil {

    //////////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////////

    private static final String RESPONSE_KEY = "response";

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static HashMap getResponseHashMap(HashMap responseMap){
        // Returns null when the key is absent. A value that is not a HashMap throws
        // ClassCastException, and a null responseMap throws NullPointerException.
        return (HashMap) responseMap.get(RESPONSE_KEY);
    }
}
