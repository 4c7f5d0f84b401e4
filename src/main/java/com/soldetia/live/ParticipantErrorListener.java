package com.soldetia.live;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A network or HTTP error on saveParticipant: the spinner is only hidden, as for the lookup.
 */
public class ParticipantErrorListener implements Response.ErrorListener {

    public JoinRoomActivity activity;

    public ParticipantErrorListener(JoinRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The activity's dialog is hidden, not dismissed, so the next request can show it again.
        activity.progressDialog.hide();
    }
}
