package com.soldetia.live;

import com.android.volley.Response;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to saveParticipant: hides the spinner and, on status "0200", launches the meeting on the
 * room_url that the server gives, with the user's name as display name.
 */
public class ParticipantResponseListener implements Response.Listener<JSONObject> {

    public JoinRoomActivity activity;

    public ParticipantResponseListener(JoinRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The spinner is hidden before the status is read, so it also goes away on a refusal or a
        // JSONException.
        activity.progressDialog.hide();
        try {
            // Any status other than "0200" does nothing visible: no toast and no dialog.
            if (response.getString("status").equalsIgnoreCase("0200")) {
                JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
                // The concatenation turns a null userName into the text "null".
                userInfo.setDisplayName("" + activity.userName);

                JitsiMeetConferenceOptions options
                        = new JitsiMeetConferenceOptions.Builder()
                        .setRoom(response.getString("room_url"))
                        .setUserInfo(userInfo)
                        .build();
                JitsiMeetActivity.launch(activity, options);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
