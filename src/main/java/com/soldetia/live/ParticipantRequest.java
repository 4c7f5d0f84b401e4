package com.soldetia.live;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The saveParticipant request: a JSON POST with the same authorization header as the meeting
 * lookup, tagged with the object that made it.
 */
public class ParticipantRequest extends JsonObjectRequest {

    public ParticipantRequest(Object tag, int method, String url, JSONObject body,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        // The tag lets a RequestQueue cancel every request made by the same object with
        // cancelAll(tag).
        setTag(tag);
    }

    @Override
    public Map<String, String> getHeaders() {
        // This map replaces the default headers. JsonObjectRequest supplies the JSON content type
        // through getBodyContentType, not through this map.
        HashMap<String, String> headers = new HashMap<String, String>();
        String creds = "API_USERNAME:API_PASSWORD";
        // NO_WRAP keeps the header value on a single line.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("authorization", auth);
        return headers;
    }
}
