package com.cyraren.thehappyescape2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher. New game clears the state and raises the reset flag, so the game plays the
 * opening without loading the snapshot. Continue opens the game as it is; on a fresh process the
 * game itself restores the snapshot.
 */
public class TitleActivity extends Activity {
    Global global;
    private View title_new, title_continue;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);

        global = ((Global)this.getApplication());
        title_new = findViewById(R.id.title_new);
        title_continue = findViewById(R.id.title_continue);

        //New game
        title_new.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.onGlobalClear();
                global.reshantei = 1;
                intent = new Intent(getApplicationContext(), GameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        //Continue
        title_continue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), GameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
