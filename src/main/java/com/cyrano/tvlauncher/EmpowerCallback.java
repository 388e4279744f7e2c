package com.cyrano.tvlauncher;

import java.io.IOException;

import b.e_2;
import b.f;
import b.z;

/**
 * Reports the request result to the activity's handler.
 */
class EmpowerCallback implements f {
    final EmpowerActivity empowerActivity;
    EmpowerCallback(EmpowerActivity empowerActivity) {
        this.empowerActivity=empowerActivity;
    }

    public void a(e_2 call, IOException e) {
        // A failed request sends message 7.
        empowerActivity.handler.sendEmptyMessage(7);
    }

    public void a(e_2 call, z response) throws IOException {
        empowerActivity.onResponseReceived();
        // The body is stored before message 16 is sent, so the handler can read it.
        empowerActivity.responseBody= response.n().s();
        empowerActivity.handler.sendEmptyMessage(16);
    }
}
