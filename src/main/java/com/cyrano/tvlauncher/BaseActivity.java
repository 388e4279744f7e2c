package com.cyrano.tvlauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

/** What the screens share: their context, the app's preferences and starting another screen. */
public class BaseActivity extends Activity {
    Context context;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = getSharedPreferences(PrefUtils.FILE, MODE_PRIVATE);
    }

    /** A value stored encrypted: the config step's settings (yryUrl, pgUrl, HOST, Y, P, …) and the account's passWord. */
    protected String setting(String name) {
        return CryptUtils.decrypt(PrefUtils.getString(this, name, ""), Constant.numberkey);
    }

    /** The form of a signed request, as the app's requests carry it: data encrypted with Y, sign the MD5 of data, "&" and P. */
    protected Map<String, String> signed(String data) {
        Map<String, String> form = new HashMap<>();
        form.put("data", CryptUtils.encrypt(data, setting("Y")));
        form.put("sign", SignUtils.sign(data + "&" + setting("P")));
        return form;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
