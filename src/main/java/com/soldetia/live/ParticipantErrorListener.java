package com.soldetia.live;

import e.c.b.p;
import e.c.b.t;

/**
 * A network or HTTP error on saveParticipant: the spinner is only hidden, as for the lookup.
 */
public class ParticipantErrorListener implements p.a_2 {

    public JoinRoomActivity activity;

    public ParticipantErrorListener(JoinRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        activity.progressDialog.hide();
    }
}
