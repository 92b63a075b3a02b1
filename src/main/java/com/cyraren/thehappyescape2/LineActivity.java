package com.cyraren.thehappyescape2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Opened from the game's LINE button. It shows its name; back returns to the game below it.
 */
public class LineActivity extends Activity {
    private View line_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line);

        line_back = findViewById(R.id.line_back);
        line_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
