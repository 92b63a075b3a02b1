package com.cyraren.thehappyescape2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Opened from the game's Setup button with setteigamen set, so the music keeps playing here.
 * Sound and chime are switched here, and the manual slot is saved, loaded and deleted.
 */
public class SetupActivity extends Activity {
    Global global;
    Save save;
    private Button setup_sound, setup_chime;
    private View setup_save, setup_load, setup_delete, setup_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        global = ((Global)this.getApplication());
        save = new Save(this);
        setup_sound = (Button)findViewById(R.id.setup_sound);
        setup_chime = (Button)findViewById(R.id.setup_chime);
        setup_save = findViewById(R.id.setup_save);
        setup_load = findViewById(R.id.setup_load);
        setup_delete = findViewById(R.id.setup_delete);
        setup_back = findViewById(R.id.setup_back);
        setup_sound.setText(global.sound ? R.string.sound_on : R.string.sound_off);
        setup_chime.setText(global.chime ? R.string.chime_on : R.string.chime_off);

        //Sound
        setup_sound.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.sound = !global.sound;
                if (global.sound) {
                    global.musicStart();
                    setup_sound.setText(R.string.sound_on);
                } else {
                    global.musicStop();
                    setup_sound.setText(R.string.sound_off);
                }
            }
        });
        //Chime
        setup_chime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.chime = !global.chime;
                setup_chime.setText(global.chime ? R.string.chime_on : R.string.chime_off);
            }
        });
        //Save
        setup_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save.onSave();
            }
        });
        //Load: onLoad opens the game and finishes this screen.
        setup_load.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save.onLoad();
            }
        });
        //Delete data
        setup_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save.onClear();
            }
        });
        //Back: the game below this screen resumes as it was.
        setup_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onPause(){
        super.onPause();
        // Whichever way this screen is left (Back, Load or the back key), the game's onPause
        // stops the music again from now on.
        global.setteigamen = 0;
    }
}
