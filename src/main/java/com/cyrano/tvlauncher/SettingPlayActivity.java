package com.cyrano.tvlauncher;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Play settings: two rows, each cycling one string array by D-pad or by its arrows. A row starts
 * from the stored choice and the choice is stored (as the array index, under the config step's
 * key) when the screen is left.
 */
public class SettingPlayActivity extends BaseActivity {
    /** Decoding row (decodetype). */
    TextView firstOptionText;
    String[] firstOptions;
    ImageView firstLeftArrow;
    ImageView firstRightArrow;
    /** Player row (playerplus). */
    TextView secondOptionText;
    String[] secondOptions;
    ImageView secondLeftArrow;
    ImageView secondRightArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_play);
        firstOptions = getResources().getStringArray(R.array.play_decode_values);
        secondOptions = getResources().getStringArray(R.array.play_player_values);
        firstOptionText = show(R.id.play_decode_value, firstOptions, "decodetype");
        secondOptionText = show(R.id.play_player_value, secondOptions, "playerplus");
        firstLeftArrow = (ImageView) findViewById(R.id.play_decode_left);
        firstRightArrow = (ImageView) findViewById(R.id.play_decode_right);
        secondLeftArrow = (ImageView) findViewById(R.id.play_player_left);
        secondRightArrow = (ImageView) findViewById(R.id.play_player_right);
        firstOptionText.setOnKeyListener(new SettingPlayFirstOptionKeyListener(this));
        secondOptionText.setOnKeyListener(new SettingPlaySecondOptionKeyListener(this));
        firstLeftArrow.setOnClickListener(new PrevOptionClickListener(this));
        firstRightArrow.setOnClickListener(new NextOptionClickListener(this));
        secondLeftArrow.setOnClickListener(new PrevSecondOptionClickListener(this));
        secondRightArrow.setOnClickListener(new NextSecondOptionClickListener(this));
    }

    /** Shows the stored choice of key in the row's value view (the first entry when none fits). */
    private TextView show(int viewId, String[] values, String key) {
        int index = prefs.getInt(key, 0);
        TextView view = (TextView) findViewById(viewId);
        view.setText(values[index >= 0 && index < values.length ? index : 0]);
        return view;
    }

    @Override
    protected void onPause() {
        super.onPause();
        prefs.edit().putInt("decodetype", choice(firstOptionText, firstOptions))
                .putInt("playerplus", choice(secondOptionText, secondOptions)).commit();
    }

    private static int choice(TextView view, String[] values) {
        return Math.max(0, Arrays.asList(values).indexOf(view.getText().toString()));
    }
}
