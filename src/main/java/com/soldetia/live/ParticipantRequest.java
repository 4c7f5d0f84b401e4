package com.soldetia.live;

import android.util.Base64;

import e.c.b.p;
import e.c.b.v.h_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The saveParticipant request: a JSON POST with the same authorization header as the meeting
 * lookup, tagged with the object that made it.
 */
public class ParticipantRequest extends h_2 {

    public ParticipantRequest(Object tag, int method, String url, JSONObject body,
                              p.b_2 listener, p.a_2 errorListener) {
        super(method, url, body, listener, errorListener);
        b().setTag(tag);
    }

    @Override
    public Map<String, String> c() {
        HashMap<String, String> headers = new HashMap<String, String>();
        String creds = "API_USERNAME:API_PASSWORD";
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("authorization", auth);
        return headers;
    }
}
