/*
 * Parses a response string and returns its resData object, or null when the text isn't valid JSON
 * or has no resData object.
 */
package com.brametec.koappstore.common.api;

import com.brametec.koappstore.common.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser{
    public static JSONObject parser(String aJson){
        JSONObject resData = null;
        try {
            JSONObject reqData = new JSONObject(aJson);
             resData = reqData.getJSONObject("resData");
            L.d("parser", resData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resData;
    }
}
