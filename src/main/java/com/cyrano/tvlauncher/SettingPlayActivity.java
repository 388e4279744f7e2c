package com.cyrano.tvlauncher;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Play settings: four rows, each cycling one string array by D-pad or by its arrows. A row starts
 * from the stored choice and the choice is stored (as the array index, under the config step's
 * key) when the screen is left.
 */
public class SettingPlayActivity extends BaseActivity {
    /** Decoding row (decodetype). */
    TextView keyValueView;
    String[] keyValues;
    ImageView leftArrow;
    ImageView rightArrow;
    /** Player row (playerplus). */
    TextView firstOptionText;
    String[] firstOptions;
    ImageView firstLeftArrow;
    ImageView firstRightArrow;
    /** Source order row (Playersorting). */
    TextView secondOptionText;
    String[] secondOptions;
    ImageView secondLeftArrow;
    ImageView secondRightArrow;
    /** Buffer row (buffering). */
    TextView secondValueView;
    String[] secondValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_play);
        keyValues = getResources().getStringArray(R.array.play_decode_values);
        firstOptions = getResources().getStringArray(R.array.play_player_values);
        secondOptions = getResources().getStringArray(R.array.play_sorting_values);
        secondValues = getResources().getStringArray(R.array.play_buffering_values);
        keyValueView = show(R.id.play_decode_value, keyValues, "decodetype");
        firstOptionText = show(R.id.play_player_value, firstOptions, "playerplus");
        secondOptionText = show(R.id.play_sorting_value, secondOptions, "Playersorting");
        secondValueView = show(R.id.play_buffering_value, secondValues, "buffering");
        leftArrow = (ImageView) findViewById(R.id.play_decode_left);
        rightArrow = (ImageView) findViewById(R.id.play_decode_right);
        firstLeftArrow = (ImageView) findViewById(R.id.play_player_left);
        firstRightArrow = (ImageView) findViewById(R.id.play_player_right);
        secondLeftArrow = (ImageView) findViewById(R.id.play_sorting_left);
        secondRightArrow = (ImageView) findViewById(R.id.play_sorting_right);
        keyValueView.setOnKeyListener(new SettingPlayKeyListener(this));
        firstOptionText.setOnKeyListener(new SettingPlayFirstOptionKeyListener(this));
        secondOptionText.setOnKeyListener(new SettingPlaySecondOptionKeyListener(this));
        leftArrow.setOnClickListener(new PrevTextClickListener(this));
        rightArrow.setOnClickListener(new NextTextClickListener(this));
        firstLeftArrow.setOnClickListener(new PrevOptionClickListener(this));
        firstRightArrow.setOnClickListener(new NextOptionClickListener(this));
        secondLeftArrow.setOnClickListener(new PrevSecondOptionClickListener(this));
        secondRightArrow.setOnClickListener(new NextSecondOptionClickListener(this));
        findViewById(R.id.play_buffering_left).setOnClickListener(new PrevUnitClickListener(this));
        findViewById(R.id.play_buffering_right).setOnClickListener(new NextUnitClickListener(this));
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
        prefs.edit().putInt("decodetype", choice(keyValueView, keyValues))
                .putInt("playerplus", choice(firstOptionText, firstOptions))
                .putInt("Playersorting", choice(secondOptionText, secondOptions))
                .putInt("buffering", choice(secondValueView, secondValues)).commit();
    }

    private static int choice(TextView view, String[] values) {
        return Math.max(0, Arrays.asList(values).indexOf(view.getText().toString()));
    }
}
