// Part of the Facebook SDK stand-in (no such class in the real SDK): the device's Facebook account, read from the
// JSON file named by the system property flinch.facebook.data: {"id","name","token","friends":[{"id","name"}]}.
package com.facebook;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DeviceAccount {
    /** The account, or null when the property or its file is missing. */
    public static JSONObject read() {
        String path = System.getProperty("flinch.facebook.data");
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e("DeviceAccount", "Cannot read " + path, e);
            return null;
        }
    }
}
