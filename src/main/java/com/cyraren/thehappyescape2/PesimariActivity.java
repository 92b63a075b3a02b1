package com.cyraren.thehappyescape2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Opened from the game's Pesimari button. It shows its name; back returns to the game below it.
 */
public class PesimariActivity extends Activity {
    private View pesimari_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pesimari);

        pesimari_back = findViewById(R.id.pesimari_back);
        pesimari_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
