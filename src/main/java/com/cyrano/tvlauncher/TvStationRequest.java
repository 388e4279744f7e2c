package com.cyrano.tvlauncher;

import android.util.Base64;

import com.android.volley.Response;
import com.cyrano.tvlauncher.domain.TVStation;
import com.cyrano.tvlauncher.network.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A Gson request that sends Basic authorization on every call.
 */
class TvStationRequest extends GsonRequest<TVStation> {
    final TvStationActivity tvStationActivity;
    TvStationRequest(TvStationActivity tvStationActivity, int method, String url, Class clazz, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
        this.tvStationActivity=tvStationActivity;
    }

    public Map<String, String> getHeaders() {
        HashMap map = new HashMap();
        // NO_WRAP: DEFAULT ends the text with a line break, which a header value can't hold. A new map is built on each call.
        map.put("Authorization", "Basic " + new String(Base64.encode("YOUR_USERNAME:YOUR_PASSWORD".getBytes(), Base64.NO_WRAP)));
        return map;
    }
}
