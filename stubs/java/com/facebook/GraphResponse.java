// Stand-in for the Facebook SDK's GraphResponse (com.facebook): the JSON answer or the error of a GraphRequest.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public String getRawResponse() {
        return jsonObject == null ? null : jsonObject.toString();
    }
}
