/*
 * Runs the whole escape game in one activity: onChange inflates each room or close-up layout into
 * the stage and calls its setup method, which shows pieces from the current progress and wires the
 * hotspots. Progress lives in fields of the shared Global application object; setup methods read
 * those fields and click handlers change them and switch scenes. Sixteen inventory slots sit
 * outside the stage: a first tap selects one, and a second tap opens its detail panel through
 * onViewItem. Save loads state in onCreate when reshantei is 0 and stores it in onStop, and
 * onPause sets first_stage to 1 so a later creation resumes at r1.
 */
package com.cyraren.thehappyescape2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameActivity extends Activity {
    /**
     * Obtained from getApplication in onCreate and kept for the activity's life. Handlers read its
     * fields when they are tapped, not when they are wired, so a value changed by one handler is
     * seen by the next tap in any scene.
     */
    Global global;
    /**
     * Created in onCreate. onLoadonStop runs there only when reshantei is 0, while onSaveonStop
     * runs on every onStop.
     */
    Save save;
    String packageName;
    Activity activity;
    /**
     * The container that every scene layout is inflated into. onChange empties it before each
     * inflate, so only one scene's views exist in it at a time.
     */
    private RelativeLayout mStage;
    /**
     * Kept as a field rather than a local so that the skip button's listener can cancel the
     * sequence while it is still running.
     */
    private AnimatorSet openingAnimation = new AnimatorSet();
    /**
     * Kept as a field for the same reason as the opening set: the return-to-title button cancels
     * it from its listener.
     */
    private AnimatorSet endingAnimation = new AnimatorSet();
    /**
     * Three header buttons that leave the game for SetupActivity, PesimariActivity and
     * LineActivity.
     */
    private View title_system, title_pesimari, title_line;
    /**
     * Inventory slot buttons. The image shows the item's stage, and the background shows whether
     * the slot is selected. selectRelease resets only the backgrounds, never the images.
     */
    private ImageButton item1,item2,item3,item4,item5,item6,item7,item8,item9,item10,item11,item12,item13,item14,item15,item16;
    /**
     * Picture button of the current detail panel. It is looked up again each time onViewItem
     * inflates a panel that has one, so it always refers to the panel now on screen.
     */
    private ImageButton aboutItem;
    /**
     * Container the detail panels are inflated into. It is looked up on each onViewItem call and
     * emptied by the close button.
     */
    private RelativeLayout aboutFrame;
    /**
     * Close button of the current panel, looked up again after every inflate.
     */
    ImageButton closeBtn;
    /**
     * Created on the activity's thread, so every posted runnable may touch views directly. All
     * timed flashes, frame sequences and delayed scene switches in this file go through this one
     * instance.
     */
    Handler handler = new Handler();
    private Intent intent;
    /**
     * Banner whose load starts in onCreate; onResume, onPause and onDestroy forward the lifecycle
     * to it.
     */
    private AdView mAdView;

    /**
     * Order matters here. Save data is loaded before first_stage is read, and the slot icons are
     * restored before r1 is inflated. The sixteen slot listeners are only wired afterwards, but
     * they run later on taps, so that order has no effect on the first scene.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must come before any findViewById below, since all of them search this layout.
        setContentView(R.layout.activity_game);

        packageName = getPackageName();
        activity = GameActivity.this;
        // The cast needs Global to be the application class named in the manifest. Every later
        // access to global goes through this one instance.
        global = ((Global)this.getApplication());
        mStage = (RelativeLayout)findViewById(R.id.game_stage_layout);
        title_system = findViewById(R.id.game_setup);
        title_pesimari = findViewById(R.id.game_Pesimari);
        title_line = findViewById(R.id.game_Line);
        item1 = (ImageButton)findViewById(R.id.item1);
        item2 = (ImageButton)findViewById(R.id.item2);
        item3 = (ImageButton)findViewById(R.id.item3);
        item4 = (ImageButton)findViewById(R.id.item4);
        item5 = (ImageButton)findViewById(R.id.item5);
        item6 = (ImageButton)findViewById(R.id.item6);
        item7 = (ImageButton)findViewById(R.id.item7);
        item8 = (ImageButton)findViewById(R.id.item8);
        item9 = (ImageButton)findViewById(R.id.item9);
        item10 = (ImageButton)findViewById(R.id.item10);
        item11 = (ImageButton)findViewById(R.id.item11);
        item12 = (ImageButton)findViewById(R.id.item12);
        item13 = (ImageButton)findViewById(R.id.item13);
        item14 = (ImageButton)findViewById(R.id.item14);
        item15 = (ImageButton)findViewById(R.id.item15);
        item16 = (ImageButton)findViewById(R.id.item16);
        save = new Save(this);

        // The request is built with default settings. The banner's lifecycle calls are in
        // onResume, onPause and onDestroy.
        mAdView = (AdView)findViewById(R.id.game_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Setup
        title_system.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                global.setteigamen = 1;
                intent = new Intent(getApplicationContext(), SetupActivity.class);
                // If the target activity is already in the task, CLEAR_TOP finishes the activities
                // above it, so repeated visits do not pile up screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        //Pesimari
        title_pesimari.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), PesimariActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        //LINE
        title_line.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), LineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        //リセットフラグが「なし」のとき、セーブデータを読み込む
        if (global.reshantei == 0) {
            save.onLoadonStop();
            if (global.sound) {
                global.musicStart();
            }
        }
        // 0 builds the opening, and 1 restores the slot icons and enters r1. Any other value
        // inflates no scene and leaves the stage empty until something calls onChange.
        switch(global.first_stage){
            //リセットフラグがONもしくはopeningから
            case 0:
                onChange(R.layout.opening);
                break;
            //r1から
            case 1:
                // Resuming at r1 restores each inventory icon from its saved state. Only positive
                // states have icons. 0 and -1 fall to default and keep whatever image the layout
                // gives. item1 has states 1 to 2, item5 1 to 3 and item11 1 to 4; item15 counts the
                // heart pieces held and shows its one icon for any count; the others have only 1.
                switch(global.item1){
                    case 1:
                        item1.setImageResource(R.drawable.l_item1_1);
                        break;
                    case 2:
                        item1.setImageResource(R.drawable.l_item1_2);
                        break;
                    default:break;
                }
                switch(global.item2){
                    case 1:
                        item2.setImageResource(R.drawable.l_item2_1);
                        break;
                    default:break;
                }
                switch(global.item3){
                    case 1:
                        item3.setImageResource(R.drawable.l_item3_1);
                        break;
                    default:break;
                }
                switch(global.item4){
                    case 1:
                        item4.setImageResource(R.drawable.l_item4_1);
                        break;
                    default:break;
                }
                switch(global.item5){
                    case 1:
                        item5.setImageResource(R.drawable.l_item5_1);
                        break;
                    case 2:
                        item5.setImageResource(R.drawable.l_item5_2);
                        break;
                    case 3:
                        item5.setImageResource(R.drawable.l_item5_3);
                        break;
                    default:break;
                }
                switch(global.item6){
                    case 1:
                        item6.setImageResource(R.drawable.l_item6_1);
                        break;
                    default:break;
                }
                switch(global.item7){
                    case 1:
                        item7.setImageResource(R.drawable.l_item7_1);
                        break;
                    default:break;
                }
                switch(global.item8){
                    case 1:
                        item8.setImageResource(R.drawable.l_item8_1);
                        break;
                    default:break;
                }
                switch(global.item9){
                    case 1:
                        item9.setImageResource(R.drawable.l_item9_1);
                        break;
                    default:break;
                }
                switch(global.item10){
                    case 1:
                        item10.setImageResource(R.drawable.l_item10_1);
                        break;
                    default:break;
                }
                switch(global.item11){
                    case 1:
                        item11.setImageResource(R.drawable.l_item11_1);
                        break;
                    case 2:
                        item11.setImageResource(R.drawable.l_item11_2);
                        break;
                    case 3:
                        item11.setImageResource(R.drawable.l_item11_3);
                        break;
                    case 4:
                        item11.setImageResource(R.drawable.l_item11_4);
                        break;
                    default:break;
                }
                switch(global.item12){
                    case 1:
                        item12.setImageResource(R.drawable.l_item12_1);
                        break;
                    default:break;
                }
                switch(global.item13){
                    case 1:
                        item13.setImageResource(R.drawable.l_item13_1);
                        break;
                    default:break;
                }
                switch(global.item14){
                    case 1:
                        item14.setImageResource(R.drawable.l_item14_1);
                        break;
                    default:break;
                }
                if(global.item15 >= 1){
                    item15.setImageResource(R.drawable.l_item15_1);
                }
                switch(global.item16){
                    case 1:
                        item16.setImageResource(R.drawable.l_item16_1);
                        break;
                    default:break;
                }
                // The icons are set first so the bar is already correct when r1 appears. r1 itself
                // reads only piano and item4.
                onChange(R.layout.r1);
                break;
            default:break;
        }
        //アイテムのselect設定
        item1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item1 >= 1) {
                    switch (global.selected) {
                        case 1:
                            global.aboutFrame = 1;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 1;
                            item1.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 2 is tested by r4lkgty, which uses it up and sets item2 to -1.
        item2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item2 >= 1) {
                    switch (global.selected) {
                        case 2:
                            global.aboutFrame = 2;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 2;
                            item2.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 3 is tested by r2cof while coffee is 0, which uses it up.
        item3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item3 >= 1) {
                    switch (global.selected) {
                        case 3:
                            global.aboutFrame = 3;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 3;
                            item3.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 4 is tested by r1ta, where it is placed back into the scene and goes to -1, and by
        // r4pnsita, where it stays held.
        item4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item4 >= 1) {
                    switch (global.selected) {
                        case 4:
                            global.aboutFrame = 4;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 4;
                            item4.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 5 is tested by r2cof while coffee is 1, and only once item5 has reached stage 2.
        item5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item5 >= 1) {
                    switch (global.selected) {
                        case 5:
                            global.aboutFrame = 5;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 5;
                            item5.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 6 is tested by r2cof while coffee is 3. It is not used up there.
        item6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item6 >= 1) {
                    switch (global.selected) {
                        case 6:
                            global.aboutFrame = 6;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 6;
                            item6.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item7 >= 1) {
                    switch (global.selected) {
                        case 7:
                            global.aboutFrame = 7;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 7;
                            item7.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 8 is tested by r4lkmil, which starts r4lkmilmv while kona is still 0.
        item8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item8 >= 1) {
                    switch (global.selected) {
                        case 8:
                            global.aboutFrame = 8;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 8;
                            item8.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 9 is tested only inside panel 5. Selecting another slot does not clear the open
        // panel, so panel 5 can check for item9 while it stays on screen.
        item9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item9 >= 1) {
                    switch (global.selected) {
                        case 9:
                            global.aboutFrame = 9;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 9;
                            item9.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 10 is tested by r4lkphtcl and by r4lkkba while kaba is 0. Neither uses it up.
        item10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item10 >= 1) {
                    switch (global.selected) {
                        case 10:
                            global.aboutFrame = 10;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 10;
                            item10.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 11 is tested by r2cof while coffee is 5 and by r2cakeop. Each advances item11's
        // stage.
        item11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item11 >= 1) {
                    switch (global.selected) {
                        case 11:
                            global.aboutFrame = 11;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 11;
                            item11.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 12 is tested by r2bd1cl, which then sets bd1 so that later visits no longer need
        // it.
        item12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item12 >= 1) {
                    switch (global.selected) {
                        case 12:
                            global.aboutFrame = 12;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 12;
                            item12.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 13 is tested by r4pnclup, which sets piano to 1.
        item13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item13 >= 1) {
                    switch (global.selected) {
                        case 13:
                            global.aboutFrame = 13;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 13;
                            item13.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // Slot 14 is tested by r3dr, which moves dr to 2.
        item14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item14 >= 1) {
                    switch (global.selected) {
                        case 14:
                            global.aboutFrame = 14;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 14;
                            item14.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        // item15 is a count, so the slot stays usable for any positive count. r3kgop moves the
        // whole count into shp when this slot is selected there.
        item15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item15 >= 1) {
                    switch (global.selected) {
                        case 15:
                            global.aboutFrame = 15;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 15;
                            item15.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
        item16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (global.item16 >= 1) {
                    switch (global.selected) {
                        case 16:
                            global.aboutFrame = 16;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 16;
                            item16.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });
    }
    /**
     * Refills the detail panel for global.aboutFrame; callers set that number first and then call
     * this. The frame is emptied and the matching about layout is inflated into it. For items 1, 5
     * and 11 the picture is then switched to the current stage, and panels 5, 6 and 8 also get a
     * tap cycle on about_item that can grant items. Every about layout must hold an about_x
     * button, because closeBtn is used without a null check after the switch.
     */
    private void onViewItem() {
        aboutFrame = (RelativeLayout) findViewById(R.id.game_about_frame);
        // Emptied first, so a panel opened while another is showing replaces it instead of
        // stacking on top.
        aboutFrame.removeAllViews();
        switch(global.aboutFrame){
            case 1:
                getLayoutInflater().inflate(R.layout.about1,aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // Only stage 2 has its own panel picture; stage 1 keeps the picture the layout
                // gives.
                switch (global.item1){
                    case 2:
                        aboutItem.setBackgroundResource(R.drawable.item1_2);
                    default:break;
                }
                break;
            case 2:
                getLayoutInflater().inflate(R.layout.about2,aboutFrame);
                break;
            case 3:
                getLayoutInflater().inflate(R.layout.about3,aboutFrame);
                break;
            case 4:
                getLayoutInflater().inflate(R.layout.about4,aboutFrame);
                break;
            case 5:
                getLayoutInflater().inflate(R.layout.about5,aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // bin restarts at 0 every time panel 5 opens, so the tap cycle below always begins
                // from the stage picture.
                global.bin = 0;
                switch(global.item5){
                    case 2:
                        aboutItem.setBackgroundResource(R.drawable.item5_2);
                        break;
                    case 3:
                        aboutItem.setBackgroundResource(R.drawable.item5_3);
                        break;
                    default:break;
                }
                // First branch: with item5 at stage 1, slot 9 selected and bin 0, item5 moves to
                // stage 2 and the panel is rebuilt to show it. Otherwise taps cycle bin. From 0 to
                // 1 it shows item5_4 while hc8 is 0, or item5_5 once hc8 is 1. At bin 1 with hc8 0
                // the heart piece is taken: item15 goes up by one, hc8 becomes 1, and panel 15
                // opens. At bin 1 with hc8 1, bin returns to 0 and the stage picture comes back.
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        if(global.item5 == 1&&global.selected == 9&&global.bin == 0){
                            //アイテムの消費と入手
                            global.item5 = 2;
                            item5.setImageResource(R.drawable.l_item5_2);
                            if(global.chime) {
                                global.chmStart();
                            }
                            //アイテムの消費と入手終わり
                            global.aboutFrame = 5;
                            // item9 is only deselected here, not used up; only item5 changes
                            // stage.
                            selectRelease();
                            onViewItem();
                            // The rebuild has already replaced this view and given the new button
                            // its own listener, so this only detaches the old, removed one.
                            v.setOnClickListener(null);
                        }else {
                            switch(global.bin) {
                                case 0:
                                    global.bin = 1;
                                    if(global.hc8 == 0) {
                                        aboutItem.setBackgroundResource(R.drawable.item5_4);
                                    }else{
                                        aboutItem.setBackgroundResource(R.drawable.item5_5);
                                    }
                                    break;
                                case 1:
                                    if(global.hc8 == 0) {
                                        //アイテムの消費と入手
                                        global.item15++;
                                        global.hc8 = 1;
                                        item15.setImageResource(R.drawable.l_item15_1);
                                        if(global.chime) {
                                            global.chmStart();
                                        }
                                        //アイテムの消費と入手終わり
                                        global.aboutFrame = 15;
                                        selectRelease();
                                        onViewItem();
                                        v.setOnClickListener(null);
                                    }else{
                                        global.bin = 0;
                                        switch(global.item5){
                                            case 1:
                                                aboutItem.setBackgroundResource(R.drawable.item5_1);
                                                break;
                                            case 2:
                                                aboutItem.setBackgroundResource(R.drawable.item5_2);
                                                break;
                                            case 3:
                                                aboutItem.setBackgroundResource(R.drawable.item5_3);
                                                break;
                                            default:break;
                                        }
                                    }
                                    break;
                                default:break;
                            }
                        }
                    }
                });
                break;
            case 6:
                getLayoutInflater().inflate(R.layout.about6,aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // match restarts at 0, and the first picture is forced, each time panel 6 opens.
                global.match = 0;
                aboutItem.setBackgroundResource(R.drawable.item6_1);
                // A two-state cycle. From 0 to 1 it shows item6_2 while item2 is still 0, or
                // item6_3 otherwise. At 1 with item2 still 0, item2 is granted as 1 and panel 2
                // opens. At 1 after that, the cycle returns to 0 and item6_1. Example: on the
                // first opening, two taps give item2. On later openings the taps only toggle
                // between item6_1 and item6_3, even after r4lkgty has set item2 to -1.
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        switch(global.match){
                            case 0:
                                global.match = 1;
                                if(global.item2 == 0) {
                                    aboutItem.setBackgroundResource(R.drawable.item6_2);
                                }else{
                                    aboutItem.setBackgroundResource(R.drawable.item6_3);
                                }
                                break;
                            case 1:
                                if(global.item2 == 0) {
                                    //アイテムの消費と入手
                                    global.item2 = 1;
                                    item2.setImageResource(R.drawable.l_item2_1);
                                    if(global.chime) {
                                        global.chmStart();
                                    }
                                    //アイテムの消費と入手終わり
                                    global.aboutFrame = 2;
                                    selectRelease();
                                    onViewItem();
                                    v.setOnClickListener(null);
                                }else{
                                    global.match = 0;
                                    aboutItem.setBackgroundResource(R.drawable.item6_1);
                                }
                                break;
                            default:break;
                        }
                    }
                });
                break;
            case 7:
                getLayoutInflater().inflate(R.layout.about7,aboutFrame);
                break;
            case 8:
                getLayoutInflater().inflate(R.layout.about8,aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // cocap restarts at 0, with picture item8_1, each time panel 8 opens.
                global.cocap = 0;
                aboutItem.setBackgroundResource(R.drawable.item8_1);
                // A two-state cycle like panel 6, but the prize is a heart piece, and it needs
                // both hc3 at 0 and kona at 1 or more, which r4lkmilmv provides. Example with kona
                // 1 and hc3 0: one tap shows item8_3. A second tap adds one to item15, sets hc3 to
                // 1 and opens panel 15. Without kona, the second tap just returns to item8_1.
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        switch(global.cocap){
                            case 0:
                                global.cocap = 1;
                                if(global.hc3 == 0&&global.kona >= 1){
                                    aboutItem.setBackgroundResource(R.drawable.item8_3);
                                }
                                else {
                                    aboutItem.setBackgroundResource(R.drawable.item8_2);
                                }
                                break;
                            case 1:
                                if(global.hc3 == 0&&global.kona >= 1){
                                    //アイテムの消費と入手
                                    item15.setImageResource(R.drawable.l_item15_1);
                                    global.item15++;
                                    global.hc3 = 1;
                                    if(global.chime) {
                                        global.chmStart();
                                    }
                                    //アイテムの消費と入手終わり
                                    global.aboutFrame = 15;
                                    selectRelease();
                                    onViewItem();
                                    v.setOnClickListener(null);
                                }else{
                                    global.cocap = 0;
                                    aboutItem.setBackgroundResource(R.drawable.item8_1);
                                }
                                break;
                            default:break;
                        }
                    }
                });
                break;
            case 9:
                getLayoutInflater().inflate(R.layout.about9,aboutFrame);
                break;
            case 10:
                getLayoutInflater().inflate(R.layout.about10,aboutFrame);
                break;
            case 11:
                getLayoutInflater().inflate(R.layout.about11,aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // Stage pictures for item11, stages 1 to 4. The stages move forward in r2cof and
                // r2cakeop.
                switch(global.item11){
                    case 1:
                        aboutItem.setBackgroundResource(R.drawable.item11_1);
                        break;
                    case 2:
                        aboutItem.setBackgroundResource(R.drawable.item11_2);
                        break;
                    case 3:
                        aboutItem.setBackgroundResource(R.drawable.item11_3);
                        break;
                    case 4:
                        aboutItem.setBackgroundResource(R.drawable.item11_4);
                        break;
                    default:break;
                }
                break;
            case 12:
                getLayoutInflater().inflate(R.layout.about12,aboutFrame);
                break;
            case 13:
                getLayoutInflater().inflate(R.layout.about13,aboutFrame);
                break;
            case 14:
                getLayoutInflater().inflate(R.layout.about14,aboutFrame);
                break;
            case 15:
                getLayoutInflater().inflate(R.layout.about15,aboutFrame);
                // Panel 15 shows the current count of heart pieces held as text, not a fixed
                // picture.
                TextView textView = (TextView) findViewById(R.id.hc);
                String item15_hc = String.valueOf(global.item15);
                textView.setText(item15_hc);
                break;
            case 16:
                getLayoutInflater().inflate(R.layout.about16,aboutFrame);
                break;
        }
        // Looked up after the switch, so this is the about_x of whichever panel was just inflated.
        closeBtn = (ImageButton) findViewById(R.id.about_x);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Closing the panel also drops the current selection and its highlight. The next
                // slot tap then selects the slot instead of reopening a panel.
                global.selected = 0;
                selectRelease();
                aboutFrame.removeAllViews();
            }
        });
    }
    /**
     * Only the ids listed in this switch get a setup method; any other layout is inflated with
     * nothing wired. Scene layouts reuse ids such as cp1, scene1 and back, and setup methods find
     * them with the activity-wide findViewById. Handlers that call this usually then call
     * setOnClickListener(null) on their own button, which is already detached by then.
     */
    private void onChange(int resourceID ) {
        // Flashes and frames still pending belong to the old scene and are dropped with it.
        handler.removeCallbacksAndMessages(null);
        // Removing before inflating keeps a single copy of each shared id under the stage, so the
        // lookups that follow find the new scene's views.
        mStage.removeAllViews();
        //シーンの追加
        getLayoutInflater().inflate(resourceID, mStage);
        //最初の表示状態をセットするメソッドを呼ぶ。
        switch(resourceID){
            case R.layout.opening:opening();
                break;
            case R.layout.opening2:opening2();
                break;
            case R.layout.end0:end0();
                break;
            case R.layout.end1:end1();
                break;
            case R.layout.r1:r1();
                break;
            case R.layout.r1ta:r1ta();
                break;
            case R.layout.r1pl:r1pl();
                break;
            case R.layout.r2:r2();
                break;
            case R.layout.r2cof:r2cof();
                break;
            case R.layout.r2tori:r2tori();
                break;
            case R.layout.r2cakecl:r2cakecl();
                break;
            case R.layout.r2cakeop:r2cakeop();
                break;
            case R.layout.r2bd1cl:r2bd1cl();
                break;
            case R.layout.r2bd1op:r2bd1op();
                break;
            case R.layout.r2bd2cl:r2bd2cl();
                break;
            case R.layout.r2bd2clup:r2bd2clup();
                break;
            case R.layout.r2bd2op:r2bd2op();
                break;
            case R.layout.r2bd3cl:r2bd3cl();
                break;
            case R.layout.r2bd3clup:r2bd3clup();
                break;
            case R.layout.r2bd3op:r2bd3op();
                break;
            case R.layout.r3:r3();
                break;
            case R.layout.r3dr:r3dr();
                break;
            case R.layout.r3tacl:r3tacl();
                break;
            case R.layout.r3taclb1:r3taclb1();
                break;
            case R.layout.r3taclb2:r3taclb2();
                break;
            case R.layout.r3taop:r3taop();
                break;
            case R.layout.r3kgcl:r3kgcl();
                break;
            case R.layout.r3kgop:r3kgop();
                break;
            case R.layout.r3kgopten:r3kgopten();
                break;
            case R.layout.r3bed:r3bed();
                break;
            case R.layout.r4:r4();
                break;
            case R.layout.r4lk:r4lk();
                break;
            case R.layout.r4lkmil:r4lkmil();
                break;
            case R.layout.r4lkmilmv:r4lkmilmv();
                break;
            case R.layout.r4lkphtcl:r4lkphtcl();
                break;
            case R.layout.r4lkphtop:r4lkphtop();
                break;
            case R.layout.r4lkgty:r4lkgty();
                break;
            case R.layout.r4lkkba:r4lkkba();
                break;
            case R.layout.r4lktori:r4lktori();
                break;
            case R.layout.r4lkbxcl:r4lkbxcl();
                break;
            case R.layout.r4lkbxop1:r4lkbxop1();
                break;
            case R.layout.r4lkbxop2:r4lkbxop2();
                break;
            case R.layout.r4pncl:r4pncl();
                break;
            case R.layout.r4pnclup:r4pnclup();
                break;
            case R.layout.r4pnop:r4pnop();
                break;
            case R.layout.r4pnopup:r4pnopup();
                break;
            case R.layout.r4pntori:r4pntori();
                break;
            case R.layout.r4pnsita:r4pnsita();
                break;
        }
    }
    //タイトル画面を非表示画像から浮き出すアニメーション
    //タイトル文字の消去
    private void opening() {
        //要素を集める
        View lay = findViewById(R.id.layout_opening);
        // Every step after the first is tied to step1 with before(), so each one starts its own
        // delay when step1 ends, not after the previous step. step1 ends at 2500 ms (500 delay
        // plus 2000). ms1 then fades in from 3000 to 4000 ms and out from 7000 to 8000 ms, and
        // each later message runs 5500 ms after the one before it. At 30500 ms the title fades in
        // while skp fades out and sta fades in.
        View tle = findViewById(R.id.title);
        View skp = findViewById(R.id.skp);
        View sta = findViewById(R.id.sta);
        View ms1 = findViewById(R.id.ms1);
        View ms2 = findViewById(R.id.ms2);
        View ms3 = findViewById(R.id.ms3);
        View ms4 = findViewById(R.id.ms4);
        View ms5 = findViewById(R.id.ms5);
        //動作を設定
        lay.setAlpha(0f);
        tle.setAlpha(0f);
        sta.setAlpha(0f);
        ms1.setAlpha(0f);
        ms2.setAlpha(0f);
        ms3.setAlpha(0f);
        ms4.setAlpha(0f);
        ms5.setAlpha(0f);
        ObjectAnimator step1 = ObjectAnimator.ofFloat(lay,"alpha",0f,1f);
        ObjectAnimator step2 = ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
        ObjectAnimator step3 = ObjectAnimator.ofFloat(ms1, "alpha", 1f, 0f);
        ObjectAnimator step4 = ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
        ObjectAnimator step5 = ObjectAnimator.ofFloat(ms2, "alpha", 1f, 0f);
        ObjectAnimator step6 = ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
        ObjectAnimator step7 = ObjectAnimator.ofFloat(ms3, "alpha", 1f, 0f);
        ObjectAnimator step8 = ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
        ObjectAnimator step9 = ObjectAnimator.ofFloat(ms4, "alpha", 1f, 0f);
        ObjectAnimator step10 = ObjectAnimator.ofFloat(ms5, "alpha", 0f, 1f);
        ObjectAnimator step11 = ObjectAnimator.ofFloat(ms5, "alpha", 1f, 0f);
        ObjectAnimator step12 = ObjectAnimator.ofFloat(tle,"alpha",0f,1f);
        ObjectAnimator step13 = ObjectAnimator.ofFloat(skp,"alpha",1f,0f);
        ObjectAnimator step14 = ObjectAnimator.ofFloat(sta,"alpha",0f,1f);

        step1.setDuration(2000);
        step1.setStartDelay(500);
        step2.setDuration(1000);
        step2.setStartDelay(500);
        step3.setDuration(1000);
        step3.setStartDelay(4500);
        step4.setDuration(1000);
        step4.setStartDelay(6000);
        step5.setDuration(1000);
        step5.setStartDelay(10000);
        step6.setDuration(1000);
        step6.setStartDelay(11500);
        step7.setDuration(1000);
        step7.setStartDelay(15500);
        step8.setDuration(1000);
        step8.setStartDelay(17000);
        step9.setDuration(1000);
        step9.setStartDelay(21000);
        step10.setDuration(1000);
        step10.setStartDelay(22500);
        step11.setDuration(1000);
        step11.setStartDelay(26500);
        step12.setDuration(1000);
        step12.setStartDelay(28000);
        step13.setDuration(500);
        step13.setStartDelay(28000);
        step14.setDuration(500);
        step14.setStartDelay(28000);
        //終わり

        openingAnimation.play(step1).before(step2).before(step3).before(step4).before(step5).before(step6).before(step7).before(step8).before(step9).before(step10).before(step11).before(step12).before(step13).before(step14);
        openingAnimation.start();

        //scp...スキップボタン
        skp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            openingAnimation.cancel();
                openingAnimation = null;
                onChange(R.layout.opening2);
            }
        });

    }
    /**
     * Shows the opening2 layout for one second, then enters r1. The post goes through the shared
     * handler, which onChange clears.
     */
    private void opening2() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            //r1にする
                onChange(R.layout.r1);
            }
        }, 1000); // 1000ms = 1s
    }

    //エンディング前のフェード
    private void end0() {
        // Fades end0_21 in over two seconds after a half-second delay, then switches to end1 when
        // the fade ends. All sixteen slots are deselected and disabled first. Nothing in this file
        // enables them again, so the inventory stays inert through the ending.
        View scene1 = findViewById(R.id.end0_21);
        scene1.setAlpha(0f);
        selectRelease();
        findViewById(R.id.item1).setEnabled(false);
        findViewById(R.id.item2).setEnabled(false);
        findViewById(R.id.item3).setEnabled(false);
        findViewById(R.id.item4).setEnabled(false);
        findViewById(R.id.item5).setEnabled(false);
        findViewById(R.id.item6).setEnabled(false);
        findViewById(R.id.item7).setEnabled(false);
        findViewById(R.id.item8).setEnabled(false);
        findViewById(R.id.item9).setEnabled(false);
        findViewById(R.id.item10).setEnabled(false);
        findViewById(R.id.item11).setEnabled(false);
        findViewById(R.id.item12).setEnabled(false);
        findViewById(R.id.item13).setEnabled(false);
        findViewById(R.id.item14).setEnabled(false);
        findViewById(R.id.item15).setEnabled(false);
        findViewById(R.id.item16).setEnabled(false);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(scene1,"alpha",0f,1f);
        fadeIn.setDuration(2000);
        fadeIn.setStartDelay(500);
        fadeIn.start();
        // The listener is added right after start(). This still works because the end callback
        // arrives later on the main thread.
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mStage.removeAllViews();
                onChange(R.layout.end1);
            }
        });
    }
    //エンディング
    private void end1() {
        // The ending runs as one set like the opening, with every step after step1 waiting for
        // step1 to end at 2500 ms. Four messages follow each other. scene1 then fades in from
        // 29000 to 30000 ms, ms5 shows and hides, and ms6 fades in at 36500 ms and stays.
        // interstitialAd is set to 1 as soon as this scene is built, before any tap.
        global.interstitialAd = 1;
        View lay = findViewById(R.id.layout_end1);
        View res = findViewById(R.id.res);
        View scene1 = findViewById(R.id.scene1);
        View ms1 = findViewById(R.id.ms1);
        View ms2 = findViewById(R.id.ms2);
        View ms3 = findViewById(R.id.ms3);
        View ms4 = findViewById(R.id.ms4);
        View ms5 = findViewById(R.id.ms5);
        View ms6 = findViewById(R.id.ms6);
        lay.setAlpha(0f);
        scene1.setAlpha(0f);
        ms1.setAlpha(0f);
        ms2.setAlpha(0f);
        ms3.setAlpha(0f);
        ms4.setAlpha(0f);
        ms5.setAlpha(0f);
        ms6.setAlpha(0f);
        ObjectAnimator step1 = ObjectAnimator.ofFloat(lay,"alpha",0f,1f);
        ObjectAnimator step2 = ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
        ObjectAnimator step3 = ObjectAnimator.ofFloat(ms1, "alpha", 1f, 0f);
        ObjectAnimator step4 = ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
        ObjectAnimator step5 = ObjectAnimator.ofFloat(ms2, "alpha", 1f, 0f);
        ObjectAnimator step6 = ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
        ObjectAnimator step7 = ObjectAnimator.ofFloat(ms3, "alpha", 1f, 0f);
        ObjectAnimator step8 = ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
        ObjectAnimator step9 = ObjectAnimator.ofFloat(ms4, "alpha", 1f, 0f);
        ObjectAnimator step10 = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
        ObjectAnimator step11 = ObjectAnimator.ofFloat(ms5, "alpha", 0f, 1f);
        ObjectAnimator step12 = ObjectAnimator.ofFloat(ms5, "alpha", 1f, 0f);
        ObjectAnimator step13 = ObjectAnimator.ofFloat(ms6, "alpha", 0f, 1f);

        step1.setDuration(2000);
        step1.setStartDelay(500);
        step2.setDuration(1000);
        step2.setStartDelay(500);
        step3.setDuration(1000);
        step3.setStartDelay(5500);
        step4.setDuration(1000);
        step4.setStartDelay(7000);
        step5.setDuration(1000);
        step5.setStartDelay(12000);
        step6.setDuration(1000);
        step6.setStartDelay(13500);
        step7.setDuration(1000);
        step7.setStartDelay(18500);
        step8.setDuration(1000);
        step8.setStartDelay(20000);
        step9.setDuration(1000);
        step9.setStartDelay(25000);
        step10.setDuration(1000);
        step10.setStartDelay(26500);
        step11.setDuration(1000);
        step11.setStartDelay(27500);
        step12.setDuration(1000);
        step12.setStartDelay(32500);
        step13.setDuration(1000);
        step13.setStartDelay(34000);

        endingAnimation.play(step1).before(step2).before(step3).before(step4).before(step5).before(step6).before(step7).before(step8).before(step9).before(step10).before(step11).before(step12).before(step13);
        endingAnimation.start();

        //res...タイトルへ戻る
        res.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                endingAnimation.cancel();
                endingAnimation = null;
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    /**
     * Rooms r1 to r4 form a ring. Going right leads from r1 to r4, then r3, then r2, and back to
     * r1; going left runs the other way. Each move stores the destination room in sceneBack, and
     * close-ups that can be reached from more than one room return there through sceneBack.
     * Entering r1 from onCreate or opening2 does not set sceneBack, so it keeps its earlier value.
     */
    private void r1() {
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageView scene2 = (ImageView) findViewById(R.id.scene2);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton left = (ImageButton) findViewById(R.id.left);
        ImageButton right = (ImageButton) findViewById(R.id.right);

        //scene1...手形
        if(global.piano == 1) {
            scene1.setVisibility(View.VISIBLE);
        }
        //scene2...猫
        if(global.item4 == -1) {
            scene2.setVisibility(View.VISIBLE);
        }
        else{
            scene2.setVisibility(View.INVISIBLE);
        }
        //cp1...手形
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r1ta);
                v.setOnClickListener(null);
            }
        });
        //cp2...猫
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r1pl);
                v.setOnClickListener(null);
            }
        });
        //left...裏山シーンに移動
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.sceneBack = "r2";
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
        //right...りばーに移動
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.sceneBack = "r4";
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
    }

    //りばー「猫」
    private void r1ta() {
        // scene1 is shown only while item4 is -1, with r1ta_12 until hc7 is 1 and r1ta_11 after
        // that. With item4 held, tapping cp1 while slot 4 is selected puts it back: item4 becomes
        // -1 and the slot goes blank. With item4 at -1, the first tap gives a heart piece (hc7
        // goes from 0 to 1), and the next tap takes item4 back as 1 with no chime and no panel.
        // Example: with item4 1 and slot 4 selected, the taps place it, give one piece, and return
        // item4 to 1.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //猫がなければ
        if(global.item4 == -1) {
            //間接キスなければ
            switch(global.hc7){
                case 0:
                    scene1.setBackgroundResource(R.drawable.r1ta_12);
                    break;
                case 1:
                    scene1.setBackgroundResource(R.drawable.r1ta_11);
                    break;
                default:break;
            }
            scene1.setVisibility(View.VISIBLE);
        }else{
            scene1.setVisibility(View.INVISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.item4 == -1){
                    //間接キス
                    switch(global.hc7){
                        case 0:
                            //アイテムの消費と入手
                            global.item15++; //15
                            global.hc7 = 1;
                            // The picture changes in place, so the scene matches hc7 without being
                            // reloaded.
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1ta_11);
                            item15.setImageResource(R.drawable.l_item15_1);
                            if(global.chime) {
                                global.chmStart();
                            }
                            //アイテムの消費と入手終わり
                            global.aboutFrame = 15;
                            selectRelease();
                            onViewItem();
                            break;
                        case 1:
                            //入手
                            global.item4 = 1;
                            //アイテム消費したら間接キス1になるので、すでに２回目なので1に変更しなくてよい
                            findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                            item4.setImageResource(R.drawable.l_item4_1);
                            break;
                        default:break;
                    }
                }else{
                    if(global.selected == 4){
                        global.item4 = -1;
                        selectRelease();
                        //見つかったやつが戻る。既にアイテムを得ている場合は最初から。
                        switch(global.hc7){
                            case 0:
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1ta_12);
                                break;
                            case 1:
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1ta_11);
                                break;
                            default:break;
                        }

                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        // c_item_base is the blank slot picture. It is used both for emptied icons
                        // and for unselected backgrounds.
                        item4.setImageResource(R.drawable.c_item_base);
                    }
                }
            }
        });

        //back
        back.setOnClickListener(new View.OnClickListener() {
            // Returns to the room named in sceneBack, which is the last room entered. r1ta opens
            // from both r1 and r4.
            public void onClick(View v)
            {
                switch(global.sceneBack){
                    case "r1": onChange(R.layout.r1);
                        break;
                    case "r2":onChange(R.layout.r2);
                        break;
                    case "r3": onChange(R.layout.r3);
                        break;
                    case "r4": onChange(R.layout.r4);
                        break;
                    default:break;
                }
                v.setOnClickListener(null);
            }
        });
    }
    //りばー「ピアノルーム」
    private void r1pl() {
        // The piece appears here only after r3kgopten has set hc2 to -1. Taking it adds one to
        // item15, sets hc2 to 1, hides both views and detaches the tap.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //ミルクデフォルメがなければ（マイナス１のとき）
        if(global.hc2 == -1) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //アイテムの消費と入手
                global.item15++; //15
                global.hc2 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                item15.setImageResource(R.drawable.l_item15_1);
                if(global.chime) {
                    global.chmStart();
                }
                //アイテムの消費と入手終わり
                global.aboutFrame = 15;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                switch(global.sceneBack){
                    case "r1": onChange(R.layout.r1);
                        break;
                    case "r2":onChange(R.layout.r2);
                        break;
                    case "r3": onChange(R.layout.r3);
                        break;
                    case "r4": onChange(R.layout.r4);
                        break;
                    default:break;
                }
                v.setOnClickListener(null);
            }
        });
    }

    //裏山「テーブル」
    private void r2() {
        // scene1 shows the coffee stage. Stages 1 and 2 share r2_11, 3 shows r2_12, 5 shows r2_13
        // and 6 shows r2_14. Stage 4 has no case, so it keeps the layout's own picture, but scene1
        // is still shown for any stage of 1 or more. scene2 shows the cake once cake is 1, using
        // r2_21 after item11 reaches 3 and r2_22 before that.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageView scene2 = (ImageView) findViewById(R.id.scene2);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);   //コーヒー
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);  //とり
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);  //ケーキ
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);  //棚１
        ImageButton cp6 = (ImageButton) findViewById(R.id.cp6);  //棚２
        ImageButton cp7 = (ImageButton) findViewById(R.id.cp7);  //棚３
        ImageButton left = (ImageButton) findViewById(R.id.left);  //ラインへ
        ImageButton right = (ImageButton) findViewById(R.id.right);//りばーへ
        //コーヒー表示
        switch (global.coffee) {
            case 1:
                scene1.setBackgroundResource(R.drawable.r2_11);
                break;
            case 2:
                scene1.setBackgroundResource(R.drawable.r2_11);
                break;
            case 3:
                scene1.setBackgroundResource(R.drawable.r2_12);
                break;
            case 5:
                scene1.setBackgroundResource(R.drawable.r2_13);
                break;
            case 6:
                scene1.setBackgroundResource(R.drawable.r2_14);
                break;
            default:break;
        }
        if(global.coffee >= 1) {
            scene1.setVisibility(View.VISIBLE);
        }
        //ケーキ表示
        if(global.cake == 1) {
            if(global.item11 >= 3){
                scene2.setBackgroundResource(R.drawable.r2_21);
            }else{
                scene2.setBackgroundResource(R.drawable.r2_22);
            }
            scene2.setVisibility(View.VISIBLE);
        }

        //right...りばーに移動
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.sceneBack = "r1";
                onChange(R.layout.r1);
                v.setOnClickListener(null);
            }
        });
        //left...ラインに移動
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.sceneBack = "r3";
                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        });
        //cp1...新聞を読む
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r1pl);
                v.setOnClickListener(null);
            }
        });
        //cp2...コーヒー
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2cof);
                v.setOnClickListener(null);
            }
        });
        //cp3...オカメインコ
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2tori);
                v.setOnClickListener(null);
            }
        });
        //cp4...ケーキ
        cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // cake stays 0 until the code is entered in r2cakecl. After that, this hotspot
                // skips the lock and goes straight to r2cakeop.
                if(global.cake == 0) {
                    onChange(R.layout.r2cakecl);
                }else{
                    onChange(R.layout.r2cakeop);
                }
                v.setOnClickListener(null);
            }
        });
        //cp5...入り口側の棚
        cp5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2bd1cl);
                v.setOnClickListener(null);
            }
        });
        //cp6...真ん中の棚
        cp6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2bd2cl);
                v.setOnClickListener(null);
            }
        });
        //cp7...奥の棚
        cp7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2bd3cl);
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「コーヒー」
    private void r2cof() {
        // The coffee stages each need one selected item at a cp1 tap. Stage 0 with item3 (used up)
        // goes to 1. Stage 1 with item5 at stage 2 goes to 2. Stage 2 with item1 at stage 2 (used
        // up) goes to 3. Stage 3 with item6 goes to 4. Stage 4 moves to 5 when back is pressed
        // instead of leaving. Stage 5 with item11 at stage 1 or 3 goes to 6 and advances item11 by
        // one. A tap with the wrong item, or none, changes nothing.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //コーヒー表示
        switch (global.coffee) {
            case 1:
                scene1.setBackgroundResource(R.drawable.r2cof_11);
                break;
            case 2:
                scene1.setBackgroundResource(R.drawable.r2cof_12);
                break;
            case 3:
                scene1.setBackgroundResource(R.drawable.r2cof_13);
                break;
            case 4:
                scene1.setBackgroundResource(R.drawable.r2cof_14);
                break;
            case 5:
                scene1.setBackgroundResource(R.drawable.r2cof_15);
                break;
            case 6:
                scene1.setBackgroundResource(R.drawable.r2cof_16);
                break;
            default:break;
        }
        if(global.coffee >= 1) {
            scene1.setVisibility(View.VISIBLE);
        }

        // At stage 6 the chain is finished, so the hotspot is hidden on every later visit.
        if(global.coffee == 6){
            cp1.setVisibility(View.INVISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // coffee moves one step per correct item.
                switch(global.coffee){
                    case 0:
                        if(global.selected == 3){
                            //アイテムの消費と入手
                            global.item3 = -1;
                            global.coffee = 1;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2cof_11);
                            // Made visible here because scene1 starts hidden while coffee is 0.
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                            item3.setImageResource(R.drawable.c_item_base);
                            if(global.chime) {
                                global.chmStart();
                            }
                            //アイテムの消費と入手終わり
                            selectRelease();
                        }
                        break;
                    case 1:
                        // item5 must be exactly at stage 2. It is not used up, only deselected.
                        if(global.selected == 5&&global.item5 == 2){
                            //アイテムの消費と入手
                            global.coffee = 2;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2cof_12);
                            if(global.chime) {
                                global.chmStart();
                            }
                            //アイテムの消費と入手終わり
                            selectRelease();
                        }
                        break;
                    case 2:
                        // item1 must be at stage 2, which it reaches in r4lkmil. It is used up
                        // here and its slot goes blank.
                        if(global.selected == 1&&global.item1 == 2){
                            //アイテムの消費と入手
                            global.item1 = -1;
                            global.coffee = 3;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2cof_13);
                            item1.setImageResource(R.drawable.c_item_base);
                            if(global.chime) {
                                global.chmStart();
                            }
                            //アイテムの消費と入手終わり
                            selectRelease();
                        }
                        break;
                    case 3:
                        // item6 is not used up here.
                        if(global.selected == 6){
                            //アイテムの消費と入手
                            global.coffee = 4;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2cof_14);
                            if(global.chime) {
                                global.chmStart();
                            }
                            //アイテムの消費と入手終わり
                            selectRelease();
                        }
                        break;
                    // Stage 4 has no case, so only the back button moves it on.
                    case 5:
                        // Here item11 goes from 1 to 2 or from 3 to 4, while r2cakeop adds 2, so
                        // either step can come first and both routes end at 4. Example: 1 here
                        // becomes 2, and r2cakeop then makes it 4. Starting in r2cakeop instead
                        // gives 3, and this step then makes it 4.
                        if(global.selected == 11&&(global.item11 == 1 || global.item11 == 3)){
                            switch(global.item11){
                                case 1:
                                    global.item11 = 2;
                                    item11.setImageResource(R.drawable.l_item11_2);
                                    break;
                                case 3:
                                    global.item11 = 4;
                                    item11.setImageResource(R.drawable.l_item11_4);
                                    break;
                                default:break;
                            }
                            //アイテムの消費と入手
                            global.coffee = 6;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2cof_16);
                            if(global.chime) {
                                global.chmStart();
                            }
                            //アイテムの消費と入手終わり
                            global.aboutFrame = 11;
                            selectRelease();
                            onViewItem();
                         }
                        break;
                    default:break;
                }
            }
        });

        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Back at stage 4 only advances the stage to 5 and keeps the scene; the next press
                // leaves.
                if(global.coffee == 4) {
                    global.coffee = 5;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2cof_15);
                }else{
                    onChange(R.layout.r2);
                    v.setOnClickListener(null);
                }
            }
        });
    }
    //裏山「とり」
    private void r2tori() {
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //back...裏山に戻る
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「ケーキ１」
    private void r2cakecl() {
        // Four digit wheels, cakea to caked. They are shown from the values in global, so a partly
        // entered code survives leaving the scene.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //パスの値表示
        TextView passA = (TextView) findViewById(R.id.cakea);
        String passa = String.valueOf(global.cakea);
        passA.setText(passa);
        TextView passB = (TextView) findViewById(R.id.cakeb);
        String passb = String.valueOf(global.cakeb);
        passB.setText(passb);
        TextView passC = (TextView) findViewById(R.id.cakec);
        String passc = String.valueOf(global.cakec);
        passC.setText(passc);
        TextView passD = (TextView) findViewById(R.id.caked);
        String passd = String.valueOf(global.caked);
        passD.setText(passd);

        //cp1...パスアップ
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Each wheel counts from 0 to 9 and wraps: tapping at 9 gives 0, and any lower
                // value goes up by one.
                if(global.cakea == 9){
                    global.cakea = 0;
                }else{
                    global.cakea++;
                }
                TextView passA = (TextView) findViewById(R.id.cakea);
                String passa = String.valueOf(global.cakea);
                passA.setText(passa);
            }
        });
        //cp2...パスアップ
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.cakeb == 9){
                    global.cakeb = 0;
                }else{
                    global.cakeb++;
                }
                TextView passB = (TextView) findViewById(R.id.cakeb);
                String passb = String.valueOf(global.cakeb);
                passB.setText(passb);
            }
        });
        //cp3...パスアップ
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.cakec == 9){
                    global.cakec = 0;
                }else{
                    global.cakec++;
                }
                TextView passC = (TextView) findViewById(R.id.cakec);
                String passc = String.valueOf(global.cakec);
                passC.setText(passc);
            }
        });
        //cp4...パスアップ
        cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.caked == 9){
                    global.caked = 0;
                }else{
                    global.caked++;
                }
                TextView passD = (TextView) findViewById(R.id.caked);
                String passd = String.valueOf(global.caked);
                passD.setText(passd);
            }
        });
        //cp5...開ける
        cp5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //一旦たいみんぐ光らせる
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                // The flash lasts 200 ms, and the code 3, 2, 6, 8 is tested only when it ends; a
                // wrong code just clears the flash. Leaving the scene first drops the test.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        if(global.cakea == 3&&global.cakeb == 2&&global.cakec == 6&&global.caked == 8){
                            // cake stays 1, so r2 sends cp4 straight to r2cakeop from now on.
                            global.cake = 1;
                            onChange(R.layout.r2cakeop);
                        }
                    }
                }, 200);

            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「ケーキ２」
    private void r2cakeop() {
        // Shows the same digits as the lock, read-only. The scene has three states. With item11 at
        // 2 or less it shows r2cakeop_11 and needs slot 11 selected. With item11 at 3 or more and
        // hc9 at 0 it shows r2cakeop_12 and gives a heart piece on a tap. Once hc9 is 1, both
        // views are hidden. A tap without the right item shows message ms_2 for one second.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //パスの値表示
        TextView passA = (TextView) findViewById(R.id.cakea);
        String passa = String.valueOf(global.cakea);
        passA.setText(passa);
        TextView passB = (TextView) findViewById(R.id.cakeb);
        String passb = String.valueOf(global.cakeb);
        passB.setText(passb);
        TextView passC = (TextView) findViewById(R.id.cakec);
        String passc = String.valueOf(global.cakec);
        passC.setText(passc);
        TextView passD = (TextView) findViewById(R.id.caked);
        String passd = String.valueOf(global.caked);
        passD.setText(passd);

        //莓ケーキ、またはMR逆さケーキがした時
        if(global.item11 <= 2) {
            scene1.setBackgroundResource(R.drawable.r2cakeop_11);
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }else {
            //カガミがなければ
            if(global.hc9 == 0) {
                scene1.setBackgroundResource(R.drawable.r2cakeop_12);
                scene1.setVisibility(View.VISIBLE);
                cp1.setVisibility(View.VISIBLE);
            }else{
                //カガミがあれば
                scene1.setVisibility(View.INVISIBLE);
                cp1.setVisibility(View.INVISIBLE);
            }
        }
        //cp1...カガミに映す
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //莓ケーキ、またはMR逆さケーキがした時
                if(global.item11 <= 2) {
                    if (global.selected == 11) {
                        //アイテム消費したら１→２、3→4、すでに二種の場合、+2になるので+2でまかなえる。
                        global.item11 = global.item11 + 2;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2cakeop_12);
                        switch (global.item11) {
                            case 3:
                                item11.setImageResource(R.drawable.l_item11_3);
                                break;
                            case 4:
                                item11.setImageResource(R.drawable.l_item11_4);
                                break;
                            default:
                                break;
                        }
                        if (global.chime) {
                            global.chmStart();
                        }
                        global.aboutFrame = 11;
                        selectRelease();
                        onViewItem();
                    } else {
                        //アイテムのみっせ
                        if (global.msdisp == 0) {
                            //画面に表示される文章を表示
                            global.msdisp = 1;
                            // msdisp is 1 while the message is up, so repeated taps do not stack
                            // hide timers. The posted hide acts only if msdisp is still 1.
                            TextView ms = (TextView) findViewById(R.id.ms);
                            ms.setText(R.string.ms_2);
                            ms.setVisibility(View.VISIBLE);
                            //１秒後に表示が消えるようになっている
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (global.msdisp == 1) {
                                        findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                                        global.msdisp = 0;
                                    }
                                }
                            }, 1000); // 1000ms = 1s
                        }
                    }
                }else{
                    //アイテムの消費と入手
                    global.item15++; //15
                    global.hc9 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item15.setImageResource(R.drawable.l_item15_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    //アイテムの消費と入手終わり
                    global.aboutFrame = 15;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                }
            }
        });

        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // onChange drops the pending hide, so msdisp must be reset here. If it stayed 1 it
                // would block the message in this scene and in r4pnsita, which share the flag.
                if (global.msdisp == 1) {
                    global.msdisp = 0;
                    findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                }
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「入り口側の戸棚」
    private void r2bd1cl() {
        // bd1 becomes 1 on the first opening with slot 12 selected, so every later tap opens the
        // cupboard without an item. The item is neither used up nor deselected.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //鍵持ってる時か、鍵を破った時
                if(global.selected == 12||global.bd1 == 1) {
                    global.bd1 = 1;
                    onChange(R.layout.r2bd1op);
                    v.setOnClickListener(null);
                }
            }
        });
        //back...裏山に戻る
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「入り口側の戸棚、開けた時」
    private void r2bd1op() {
        // Two separate pickups: scene2 with cp1 holds item5 while it is 0, and scene1 with cp2
        // holds item10 while it is 0. Each pickup hides its own pair of views, sets its item to 1,
        // shows its panel and detaches only its own listener, so the other pickup stays usable.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageView scene2 = (ImageView) findViewById(R.id.scene2);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //中身があれば
        if(global.item5 == 0) {
            scene2.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }
        if(global.item10 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp2.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //アイテムの消費と入手
                global.item5 = 1;
                findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                item5.setImageResource(R.drawable.l_item5_1);
                if(global.chime) {
                    global.chmStart();
                }
                //アイテムの消費と入手終わり
                global.aboutFrame = 5;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //アイテムの消費と入手
                global.item10 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                item10.setImageResource(R.drawable.l_item10_1);
                if(global.chime) {
                    global.chmStart();
                }
                //アイテムの消費と入手終わり
                global.aboutFrame = 10;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Back goes to the closed view, whose cp1 reopens at once because bd1 is now 1.
                onChange(R.layout.r2bd1cl);
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「真ん中の戸棚」
    private void r2bd2cl() {
        // The three digits are only displayed here. cp1 opens the cupboard when they read 8, 1, 6,
        // and otherwise goes to r2bd2clup, where they can be changed.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //パスの値表示
        TextView passA = (TextView) findViewById(R.id.bd2a);
        String passa = String.valueOf(global.bd2a);
        passA.setText(passa);
        TextView passB = (TextView) findViewById(R.id.bd2b);
        String passb = String.valueOf(global.bd2b);
        passB.setText(passb);
        TextView passC = (TextView) findViewById(R.id.bd2c);
        String passc = String.valueOf(global.bd2c);
        passC.setText(passc);
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bd2a == 8&&global.bd2b == 1&&global.bd2c == 6) {
                    onChange(R.layout.r2bd2op);
                }else{
                    onChange(R.layout.r2bd2clup);
                }
                v.setOnClickListener(null);
            }
        });
        //back...裏山に戻る
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「真ん中の戸棚パスワード」
    private void r2bd2clup() {
        // Three wheels from 0 to 9 that wrap at 9. No tap on a wheel opens the lock; the code is
        // checked when back is pressed, which goes to r2bd2op for 8, 1, 6 and to r2bd2cl
        // otherwise. Example: with 7, 1, 6, one tap on cp1 and then back opens the cupboard.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //パスの値表示
        TextView passA = (TextView) findViewById(R.id.bd2upa);
        String passa = String.valueOf(global.bd2a);
        passA.setText(passa);
        TextView passB = (TextView) findViewById(R.id.bd2upb);
        String passb = String.valueOf(global.bd2b);
        passB.setText(passb);
        TextView passC = (TextView) findViewById(R.id.bd2upc);
        String passc = String.valueOf(global.bd2c);
        passC.setText(passc);
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bd2a == 9){
                    global.bd2a = 0;
                }else{
                    global.bd2a++;
                }
                TextView passA = (TextView) findViewById(R.id.bd2upa);
                String passa = String.valueOf(global.bd2a);
                passA.setText(passa);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bd2b == 9){
                    global.bd2b = 0;
                }else{
                    global.bd2b++;
                }
                TextView passB = (TextView) findViewById(R.id.bd2upb);
                String passb = String.valueOf(global.bd2b);
                passB.setText(passb);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bd2c == 9){
                    global.bd2c = 0;
                }else{
                    global.bd2c++;
                }
                TextView passC = (TextView) findViewById(R.id.bd2upc);
                String passc = String.valueOf(global.bd2c);
                passC.setText(passc);
            }
        });

        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bd2a == 8&&global.bd2b == 1&&global.bd2c == 6) {
                    onChange(R.layout.r2bd2op);
                }else{
                    onChange(R.layout.r2bd2cl);
                }
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「真ん中の戸棚開けた時」
    private void r2bd2op() {
        // item3 sits here while it is 0. Taking it sets item3 to 1, shows panel 3 and detaches the
        // tap.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //中身があれば
        if(global.item3 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //アイテムの消費と入手
                global.item3 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                item3.setImageResource(R.drawable.l_item3_1);
                if(global.chime) {
                    global.chmStart();
                }
                //アイテムの消費と入手終わり
                global.aboutFrame = 3;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2bd2cl);
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「奥の戸棚」
    private void r2bd3cl() {
        // The three letter wheels store values 1 to 6 and show T, N, L, G, E, R in that order. A
        // value outside 1 to 6 sets no text, so the layout's own text stays. cp1 opens the
        // cupboard for 3, 5, 4, shown as L, E, G, and otherwise goes to r2bd3clup.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //パスの値表示
        TextView passA = (TextView) findViewById(R.id.bd3a);
        switch(global.bd3a){
            case 1:passA.setText("T");break;
            case 2:passA.setText("N");break;
            case 3:passA.setText("L");break;
            case 4:passA.setText("G");break;
            case 5:passA.setText("E");break;
            case 6:passA.setText("R");break;
            default:break;
        }
        TextView passB = (TextView) findViewById(R.id.bd3b);
        switch(global.bd3b){
            case 1:passB.setText("T");break;
            case 2:passB.setText("N");break;
            case 3:passB.setText("L");break;
            case 4:passB.setText("G");break;
            case 5:passB.setText("E");break;
            case 6:passB.setText("R");break;
            default:break;
        }
        TextView passC = (TextView) findViewById(R.id.bd3c);
        switch(global.bd3c){
            case 1:passC.setText("T");break;
            case 2:passC.setText("N");break;
            case 3:passC.setText("L");break;
            case 4:passC.setText("G");break;
            case 5:passC.setText("E");break;
            case 6:passC.setText("R");break;
            default:break;
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bd3a == 3&&global.bd3b == 5&&global.bd3c == 4) {
                    onChange(R.layout.r2bd3op);
                }else{
                    onChange(R.layout.r2bd3clup);
                }
                v.setOnClickListener(null);
            }
        });
        //back...裏山に戻る
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「奥の戸棚パスワード」
    private void r2bd3clup() {
        // The wheels run from 1 to 6 and wrap from 6 to 1, so once tapped they never return to 0.
        // As in r2bd2clup, the code is checked only when back is pressed. Example: bd3a at 2 shows
        // N, and one tap gives 3, shown as L.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //パスの値表示
        TextView passA = (TextView) findViewById(R.id.bd3upa);
        switch(global.bd3a){
            case 1:passA.setText("T");break;
            case 2:passA.setText("N");break;
            case 3:passA.setText("L");break;
            case 4:passA.setText("G");break;
            case 5:passA.setText("E");break;
            case 6:passA.setText("R");break;
            default:break;
        }
        TextView passB = (TextView) findViewById(R.id.bd3upb);
        switch(global.bd3b){
            case 1:passB.setText("T");break;
            case 2:passB.setText("N");break;
            case 3:passB.setText("L");break;
            case 4:passB.setText("G");break;
            case 5:passB.setText("E");break;
            case 6:passB.setText("R");break;
            default:break;
        }
        TextView passC = (TextView) findViewById(R.id.bd3upc);
        switch(global.bd3c){
            case 1:passC.setText("T");break;
            case 2:passC.setText("N");break;
            case 3:passC.setText("L");break;
            case 4:passC.setText("G");break;
            case 5:passC.setText("E");break;
            case 6:passC.setText("R");break;
            default:break;
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bd3a == 6){
                    global.bd3a = 1;
                }else{
                    global.bd3a++;
                }
                TextView passA = (TextView) findViewById(R.id.bd3upa);
                switch(global.bd3a){
                    case 1:passA.setText("T");break;
                    case 2:passA.setText("N");break;
                    case 3:passA.setText("L");break;
                    case 4:passA.setText("G");break;
                    case 5:passA.setText("E");break;
                    case 6:passA.setText("R");break;
                    default:break;
                }
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bd3b == 6){
                    global.bd3b = 1;
                }else{
                    global.bd3b++;
                }
                TextView passB = (TextView) findViewById(R.id.bd3upb);
                switch(global.bd3b){
                    case 1:passB.setText("T");break;
                    case 2:passB.setText("N");break;
                    case 3:passB.setText("L");break;
                    case 4:passB.setText("G");break;
                    case 5:passB.setText("E");break;
                    case 6:passB.setText("R");break;
                    default:break;
                }
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bd3c == 6){
                    global.bd3c = 1;
                }else{
                    global.bd3c++;
                }
                TextView passC = (TextView) findViewById(R.id.bd3upc);
                switch(global.bd3c){
                    case 1:passC.setText("T");break;
                    case 2:passC.setText("N");break;
                    case 3:passC.setText("L");break;
                    case 4:passC.setText("G");break;
                    case 5:passC.setText("E");break;
                    case 6:passC.setText("R");break;
                    default:break;
                }
            }
        });

        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bd3a == 3&&global.bd3b == 5&&global.bd3c == 4) {
                    onChange(R.layout.r2bd3op);
                }else{
                    onChange(R.layout.r2bd3cl);
                }
                v.setOnClickListener(null);
            }
        });
    }
    //裏山「奥の戸棚開けた時」
    private void r2bd3op() {
        // item8 sits here while it is 0, and both views are hidden once it is held. Taking it sets
        // item8 to 1, shows panel 8 and detaches the listener, so further taps on this visit do
        // nothing.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //中身があれば
        if(global.item8 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }else{
            scene1.setVisibility(View.INVISIBLE);
            cp1.setVisibility(View.INVISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //アイテムの消費と入手
                global.item8 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item8.setImageResource(R.drawable.l_item8_1);
                if(global.chime) {
                    global.chmStart();
                }                //アイテムの消費と入手終わり
                global.aboutFrame = 8;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r2bd3cl);
                v.setOnClickListener(null);
            }
        });
    }

    //四季「ライン」
    private void r3(){
        // A hub for four close-ups: r3dr, r3tacl, r3kgcl and r3bed. Moving right enters r2 and
        // moving left enters r4, each storing its destination in sceneBack first.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton left = (ImageButton) findViewById(R.id.left);
        ImageButton right = (ImageButton) findViewById(R.id.right);

        //right...裏山に移動
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.sceneBack = "r2";
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
        //left...りばーに移動
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.sceneBack = "r4";
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
        //cp1...道
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3dr);
                v.setOnClickListener(null);
            }
        });
        //cp2...畑
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3tacl);
                v.setOnClickListener(null);
            }
        });
        //cp3...金庫
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3kgcl);
                v.setOnClickListener(null);
            }
        });
        //cp4...ベット
        cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3bed);
                v.setOnClickListener(null);
            }
        });
    }
    //四季「ライン道」
    private void r3dr() {
        // dr goes from 0 to 2 on a tap with slot 14 selected, and from 1 to 2 on any tap; at 2,
        // the next tap starts the ending (end0). Back at 2 sets dr to 1 and stays, so later visits
        // reach 2 with one tap and no item. Without the item, a tap at 0 only flashes r3dr_11 for
        // 200 ms. Example: dr 0 with slot 14 selected; one tap shows r3dr_12, and the next goes to
        // end0.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.dr == 2){
                    onChange(R.layout.end0);
                    v.setOnClickListener(null);
                }else {
                    if (global.dr == 1||global.selected == 14) {
                        global.dr = 2;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3dr_12);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3dr_11);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                            }
                        }, 200);
                    }
                }
            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //バックを押した時書き変える
                if(global.dr == 2) {
                    global.dr = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                }else{
                    onChange(R.layout.r3);
                    v.setOnClickListener(null);
                }
            }
        });
    }
    //四季「ライン畑」
    private void r3tacl() {
        // Entry to the two field close-ups: cp1 leads to r3taclb1 and cp2 to r3taop.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //cp1...ジャガ芋
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3taclb1);
                v.setOnClickListener(null);
            }
        });
        //cp2...ビニル
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3taop);
                v.setOnClickListener(null);
            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        });
    }
    //四季「ライン畑ジャガイモ」
    private void r3taclb1() {
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //cp1...畑b2
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3taclb2);
                v.setOnClickListener(null);
            }
        });
        //back...畑
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3tacl);
                v.setOnClickListener(null);
            }
        });
    }
    //四季「ライン畑ジャガイモ」
    private void r3taclb2() {
        // pg pages through four views, numbered 1 to 4. Right moves up one page and left down one,
        // each through a 100 ms in-between picture while back, cp1 and cp2 are hidden, so no
        // second tap lands mid-move. Right from page 4 and left from page 1 both leave to
        // r3taclb1. The resting pictures are r3tacl_11 for page 1, _13 for page 2, _16 for page 3
        // and _19 for page 4.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //cp1...左
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                switch(global.pg){
                    case 1: onChange(R.layout.r3taclb1);
                        v.setOnClickListener(null);
                        break;
                    case 2:
                        global.pg = 1;
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_14);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.back).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_11);
                            }
                        }, 100);
                        break;
                    case 3:
                        global.pg = 2;
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_17);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.back).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_13);
                            }
                        }, 100);
                        break;
                    case 4:
                        global.pg = 3;
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_20);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.back).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_16);
                            }
                        }, 100);
                        break;
                    default:break;
                }
            }
        });
        //cp2...右
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                switch(global.pg){
                    case 1: global.pg = 2;
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_12);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.back).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_13);
                            }
                        }, 100);
                        break;
                    case 2:
                        global.pg = 3;
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_15);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.back).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_16);
                            }
                        }, 100);
                        break;
                    case 3:
                        global.pg = 4;
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_18);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.back).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_19);
                            }
                        }, 100);
                        break;
                    case 4: global.pg = 1;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_11);
                        onChange(R.layout.r3taclb1);
                        v.setOnClickListener(null);
                        break;
                    default:break;
                }
            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Back resets pg to 1, so the next entry starts counting from page 1.
                global.pg = 1;
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tacl_11);
                onChange(R.layout.r3tacl);
                v.setOnClickListener(null);
            }
        });
    }
    //四季「ライン畑ビニル」
    private void r3taop() {
        // item9 sits here while it is 0. cp1 takes it; once item9 is taken, cp1 acts like back.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //中身があれば
        if(global.item9 == 0) {
            scene1.setVisibility(View.VISIBLE);
        }
        //cp1...開ける
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.item9 == 0) {
                    //アイテムの消費と入手
                    global.item9 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item9.setImageResource(R.drawable.l_item9_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    //アイテムの消費と入手終わり
                    global.aboutFrame = 9;
                    selectRelease();
                    onViewItem();

                }else{
                    onChange(R.layout.r3tacl);
                    v.setOnClickListener(null);
                }
            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3tacl);
                v.setOnClickListener(null);
            }
        });
    }
    //四季「ライン金庫」
    private void r3kgcl() {
        // Once kg is 1, the four keys are hidden and cp5 opens the safe directly. Otherwise the
        // keys build the string kgpass. Keys 1, 3 and 4 append their digit, key 2 restarts it as
        // "2", and key 3 also compares it with 213413. Example: 2, 1, 3, 4, 1, 3 builds 2, 21,
        // 213, 2134, 21341, 213413, and the last one matches. A wrong entry only flashes, and it
        // keeps growing until key 2 restarts it.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        if(global.kg == 1){
            cp1.setVisibility(View.INVISIBLE);
            cp2.setVisibility(View.INVISIBLE);
            cp3.setVisibility(View.INVISIBLE);
            cp4.setVisibility(View.INVISIBLE);
            cp5.setVisibility(View.VISIBLE);
        }else{
            cp1.setVisibility(View.VISIBLE);
            cp2.setVisibility(View.VISIBLE);
            cp3.setVisibility(View.VISIBLE);
            cp4.setVisibility(View.VISIBLE);
            cp5.setVisibility(View.INVISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.kgpass = global.kgpass + "1";

                // The key-press picture shows for 200 ms. Keys 1 and 4 use r3kgcl_2, and keys 2
                // and 3 use r3kgcl_3.
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgcl_2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgcl_1);
                    }
                }, 200);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // This key restarts the string instead of appending, which is why every accepted
                // entry has to begin with key 2.
                global.kgpass = "2";

                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgcl_3);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgcl_1);
                    }
                }, 200);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.kgpass = global.kgpass + "3";

                if(global.kgpass.equals("213413")){
                    // kg stays 1, so later visits show only cp5.
                    global.kg = 1;
                    onChange(R.layout.r3kgop);
                    v.setOnClickListener(null);
                }else {
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgcl_3);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgcl_1);
                        }
                    }, 200);
                }
            }
        });
        cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.kgpass = global.kgpass + "4";

                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgcl_2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgcl_1);
                    }
                }, 200);
            }
        });
        cp5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3kgop);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.kgpass = "" + global.kgpass;

                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        });
    }
    //四季「ライン金庫開けてから」
    private void r3kgop() {
        // shp counts the hearts delivered to this safe; at exactly 10, scene4 replaces the number.
        // scene1 holds item1 while it is 0. scene2 shows item16 while it is -1, or otherwise
        // item14 while it is -1. scene3 holds item7 while it is 0.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageView scene2 = (ImageView) findViewById(R.id.scene2);
        ImageView scene3 = (ImageView) findViewById(R.id.scene3);
        ImageView scene4 = (ImageView) findViewById(R.id.scene4);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        TextView passA = (TextView) findViewById(R.id.shpa);
        //ハートのかず
        if(global.shp == 10){
            scene4.setVisibility(View.VISIBLE);
            passA.setVisibility(View.INVISIBLE);
        }else {
            String passa = String.valueOf(global.shp);
            passA.setText(passa);
        }
        if(global.item1 == 0) {
            scene1.setBackgroundResource(R.drawable.r3kgop_11);
            scene1.setVisibility(View.VISIBLE);
        }
        if(global.item16 == -1) {
            scene2.setBackgroundResource(R.drawable.r3kgop_21);
            scene2.setVisibility(View.VISIBLE);
        }else if(global.item14 == -1) {
            scene2.setBackgroundResource(R.drawable.r3kgop_22);
            scene2.setVisibility(View.VISIBLE);
        }
        if(global.item7 == 0) {
            scene3.setBackgroundResource(R.drawable.r3kgop_31);
            scene3.setVisibility(View.VISIBLE);
        }
        //cp1...シロチューリップをとる
        cp1.setOnClickListener(new View.OnClickListener() {
            // While item1 is 0, the tap takes it. After that, a tap with hc2 at 0 locks the scene
            // for 300 ms with r3kgop_12 shown and then runs r3kgopten, which moves hc2 to -1. With
            // hc2 at any other value, the tap does nothing.
            public void onClick(View v)
            {
                //シロチューリップをとる
                if(global.item1 == 0) {
                    //アイテムの消費と入手
                    global.item1 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item1.setImageResource(R.drawable.l_item1_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    //アイテムの消費と入手終わり
                    global.aboutFrame = 1;
                    selectRelease();
                    onViewItem();
                }else{
                    if(global.hc2 == 0) {
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kgop_12);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        // Detached at once, so taps during the 300 ms wait cannot start the switch
                        // a second time.
                        v.setOnClickListener(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.back).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                                onChange(R.layout.r3kgopten);
                            }
                        }, 300);
                    }
                }
            }
        });
        //cp2...てを止める＆加える
        cp2.setOnClickListener(new View.OnClickListener() {
            // The first tap takes item7 while it is 0. After that, a tap with slot 15 selected
            // moves the whole heart count from item15 into shp, and reaching exactly 10 sets
            // item16 to -1 and reveals it. Without slot 15, a tap takes item16 when it is -1,
            // which also sets item14 to -1, and the next tap takes item14. Pieces come from ten
            // flags, hc1 to hc10, one per piece, so collecting them all brings shp to 10. Example:
            // shp 6 plus item15 4 gives 10.
            public void onClick(View v)
            {
                switch(global.item7){
                    //テーブルを取る
                    case 0:
                        //アイテムの消費と入手
                        global.item7 = 1;
                        findViewById(R.id.scene3).setVisibility(View.INVISIBLE);
                        item7.setImageResource(R.drawable.l_item7_1);
                        if(global.chime) {
                            global.chmStart();
                        }
                        //アイテムの消費と入手終わり
                        global.aboutFrame = 7;
                        selectRelease();
                        onViewItem();
                        break;
                    default:
                        if(global.selected == 15){
                            //ハートプラス
                            global.shp = global.shp + global.item15;
                            global.item15 = 0;
                            item15.setImageResource(R.drawable.c_item_base);
                            selectRelease();
                            TextView passA = (TextView) findViewById(R.id.shpa);
                            String passa = String.valueOf(global.shp);
                            passA.setText(passa);
                            //ハートが１０になったら
                            if(global.shp == 10){
                                findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kgop_21);
                                findViewById(R.id.scene2).setVisibility(View.VISIBLE);
                                findViewById(R.id.scene4).setVisibility(View.VISIBLE);
                                findViewById(R.id.shpa).setVisibility(View.INVISIBLE);
                                //ハーフアイテムようい
                                global.item16 = -1;
                                if(global.chime) {
                                    global.chmStart();
                                }
                            }
                        }
                        else{
                            if(global.item16 == -1){
                                //ハーフアイテム
                                global.item16 = 1;
                                global.item14 = -1;
                                // The picture switches to the item14 view. This matches what
                                // r3kgop shows on later visits, when item16 is no longer -1 and
                                // item14 is -1.
                                findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kgop_22);
                                item16.setImageResource(R.drawable.l_item16_1);
                                if(global.chime) {
                                    global.chmStart();
                                }
                                global.aboutFrame = 16;
                                selectRelease();
                                onViewItem();
                            }else if(global.item14 == -1){
                                //ハーフアイテム
                                global.item14 = 1;
                                findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
                                item14.setImageResource(R.drawable.l_item14_1);
                                if(global.chime) {
                                    global.chmStart();
                                }
                                global.aboutFrame = 14;
                                selectRelease();
                                onViewItem();
                            }
                        }
                        break;
                }
            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3kgcl);
                v.setOnClickListener(null);
            }
        });
    }
    //四季「ライン金庫壊し」
    private void r3kgopten() {
        // hc2 is set to -1 before any frame runs. The frames replace base every 200 ms from 600 to
        // 4200 ms, cycling r3kgopten_2, _3, _4 and _1, with _5 and _6 shown once at 2400 and 2600
        // ms. The scene returns to r3kgop at 4800 ms. All these times count from this call, not
        // from the previous frame.
        global.hc2 = -1;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_2);
            }
        }, 600);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_3);
            }
        }, 800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_4);
            }
        }, 1000); // 1000ms = 1s

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_1);
            }
        }, 1200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_2);
            }
        }, 1400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_3);
            }
        }, 1600);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_4);
            }
        }, 1800);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_1);
            }
        }, 2000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_2);
            }
        }, 2200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_5);
            }
        }, 2400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_6);
            }
        }, 2600);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_1);
            }
        }, 2800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_2);
            }
        }, 3000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_3);
            }
        }, 3200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_4);
            }
        }, 3400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_1);
            }
        }, 3600);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_2);
            }
        }, 3800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_3);
            }
        }, 4000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3kgopten_4);
            }
        }, 4200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back in r3kgop, hc2 is no longer 0, so cp1 there no longer starts this scene.
                onChange(R.layout.r3kgop);
            }
        }, 4800);
    }
    //四季「ラインべっど」
    private void r3bed() {
        // bed toggles a close view. From 0 to 1 it shows r3bed_12 while hc1 is 0, or r3bed_11
        // otherwise. At 1 with hc1 0, a tap takes the heart piece (hc1 becomes 1 and the picture
        // becomes r3bed_11). At 1 with hc1 1, a tap closes the view. This scene is reached from
        // both r3 and r4, so back uses sceneBack.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                switch(global.bed){
                    case 0:
                        global.bed = 1;
                        if(global.hc1 == 0) {
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3bed_12);
                        }else{
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3bed_11);
                        }
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if(global.hc1 == 0) {
                            //アイテムの消費と入手
                            global.item15++; //15
                            global.hc1 = 1;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3bed_11);
                            item15.setImageResource(R.drawable.l_item15_1);
                            if(global.chime) {
                                global.chmStart();
                            }
                            //アイテムの消費と入手終わり
                            global.aboutFrame = 15;
                            selectRelease();
                            onViewItem();

                        }else{
                            global.bed = 0;
                            findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        }
                        break;
                    default:break;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // An open view is closed first, so leaving takes one more press.
                if(global.bed == 1){
                    global.bed = 0;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                }else{
                    // This uses the same room lookup as the other close-ups. An unknown name
                    // leaves the back press ignored.
                    switch(global.sceneBack){
                        case "r1":onChange(R.layout.r1);
                            break;
                        case "r2":onChange(R.layout.r2);
                            break;
                        case "r3":onChange(R.layout.r3);
                            break;
                        case "r4":onChange(R.layout.r4);
                            break;
                        default:break;
                    }
                    v.setOnClickListener(null);
                }
            }
        });
    }

    //本岳「りバー」
    private void r4(){
        // scene1 is shown once hc5 is 1, and scene2 only while kaba is exactly 1. scene3 is shown
        // once piano is 1, using r4_31 until hc6 is 1 and r4_32 after. scene4 is shown while item4
        // is -1. cp3 goes to the open piano view when piano is 1, and to the closed one otherwise.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageView scene2 = (ImageView) findViewById(R.id.scene2);
        ImageView scene3 = (ImageView) findViewById(R.id.scene3);
        ImageView scene4 = (ImageView) findViewById(R.id.scene4);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton left = (ImageButton) findViewById(R.id.left);
        ImageButton right = (ImageButton) findViewById(R.id.right);

        //ミルクデフォルちゃん
        if(global.hc5 == 1) {
            scene1.setVisibility(View.VISIBLE);
        }
        //カバン
        if(global.kaba == 1) {
            scene2.setVisibility(View.VISIBLE);
        }
        //ピアノ
        if(global.piano == 1) {
            if(global.hc6 == 0) {
                scene3.setBackgroundResource(R.drawable.r4_31);
            }else{
                scene3.setBackgroundResource(R.drawable.r4_32);
            }
            scene3.setVisibility(View.VISIBLE);
        }
        if(global.item4 == -1) {
            scene4.setVisibility(View.VISIBLE);
        }else{
            scene4.setVisibility(View.INVISIBLE);
        }
        //left...r1へ
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.sceneBack = "r1";
                onChange(R.layout.r1);
                v.setOnClickListener(null);
            }
        });
        //right...r3に移動
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                global.sceneBack = "r3";
                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        });
        //cp1...ベット
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r3bed);
                v.setOnClickListener(null);
            }
        });
        //cp2...くらふとbox
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lk);
                v.setOnClickListener(null);
            }
        });
        //cp3...ピアノ
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.piano == 1) {
                    onChange(R.layout.r4pnop);
                }else{
                    onChange(R.layout.r4pncl);
                }
                v.setOnClickListener(null);
            }
        });

        //cp4...たっと
        cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r1ta);
                v.setOnClickListener(null);
            }
        });
    }
//くらふとぼっくす
    private void r4lk(){
        // Shows the same hc5 and kaba pieces as r4 and leads to six close-ups; back returns to r4.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageView scene2 = (ImageView) findViewById(R.id.scene2);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
        ImageButton cp6 = (ImageButton) findViewById(R.id.cp6);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //ミルクデフォルちゃん
        if(global.hc5 == 1) {
            scene1.setVisibility(View.VISIBLE);
        }
        //カバン
        if(global.kaba == 1) {
            scene2.setVisibility(View.VISIBLE);
        }
        //cp1...ミルクデフォルメ
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lkmil);
                v.setOnClickListener(null);
            }
        });
        //cp2...ゆりフォントかエピソード
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lkphtcl);
                v.setOnClickListener(null);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lkgty);
                v.setOnClickListener(null);
            }
        });
        //cp4...クッコバ
        cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lkkba);
                v.setOnClickListener(null);
            }
        });
        //cp5...とり
        cp5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lktori);
                v.setOnClickListener(null);
            }
        });
        //cp6...くらふとぼっくす
        cp6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lkbxcl);
                v.setOnClickListener(null);
            }
        });
        //back...りバーへ
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
    }
    //くらふとぼっくす・みるく
    private void r4lkmil(){
        // With kona 0 and slot 8 selected, a tap starts r4lkmilmv, which sets kona to 1. Otherwise
        // taps toggle mil: from 0 to 1 it shows r4lkmil_12 when kona is 1, or r4lkmil_11
        // otherwise. At mil 1 with kona 1 and slot 1 selected, item1 moves to stage 2 and kona to
        // 2. Any other tap at mil 1 hides the view. Example: after r4lkmilmv, tap once, select
        // slot 1, and tap again; item1 is now at stage 2.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //cp1...入手
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.kona == 0&&global.selected == 8){
                    onChange(R.layout.r4lkmilmv);
                    v.setOnClickListener(null);
                }else {
                    switch (global.mil) {
                        case 0:
                            global.mil = 1;
                            if (global.kona == 1) {
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkmil_12);
                            } else {
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkmil_11);
                            }
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            if (global.kona == 1&&global.selected == 1) {
                                global.item1 = 2;
                                global.kona = 2;
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkmil_11);
                                item1.setImageResource(R.drawable.l_item1_2);
                                if (global.chime) {
                                    global.chmStart();
                                }
                                global.aboutFrame = 1;
                                selectRelease();
                                onViewItem();
                            } else {
                                global.mil = 0;
                                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        //back...くらふとbox
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // An open view is closed first, so leaving takes one more press.
                if (global.mil == 1) {
                    global.mil = 0;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                }else{
                    onChange(R.layout.r4lk);
                    v.setOnClickListener(null);
                }
            }
        });
    }
    //くらふとぼっくす・みるく・ミルを回す
    private void r4lkmilmv(){
        // kona is set before the frames start. The frames replace base every 200 ms from 400 to
        // 3200 ms, showing r4lkmilmv_2 to _16 in order.
        global.kona = 1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_2);
            }
        }, 400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_3);
            }
        }, 600);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_4);
            }
        }, 800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_5);
            }
        }, 1000); // 1000ms = 1s
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_6);
            }
        }, 1200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_7);
            }
        }, 1400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_8);
            }
        }, 1600);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_9);
            }
        }, 1800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_10);
            }
        }, 2000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_11);
            }
        }, 2200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_12);
            }
        }, 2400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_13);
            }
        }, 2600);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_14);
            }
        }, 2800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_15);
            }
        }, 3000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4lkmilmv_16);
            }
        }, 3200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returning through onChange runs r4lkmil's setup again, which now reads kona as
                // 1.
                onChange(R.layout.r4lkmil);
            }
        }, 3400);
    }
    //くらふとぼっくす・ゆりフォントかえぴそーど
    private void r4lkphtcl(){
        // scene1 is shown while hc5 is 0. cp1 opens r4lkphtop only with slot 10 selected, and slot
        // 10 is not used up.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //エピソードがまだなければ
        if(global.hc5 == 0) {
            scene1.setVisibility(View.VISIBLE);
        }else{
            scene1.setVisibility(View.INVISIBLE);
        }
        //cp1...本を開く
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.selected == 10){
                    onChange(R.layout.r4lkphtop);
                    v.setOnClickListener(null);
                }
            }
        });
        //back...くらふとbox
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lk);
                v.setOnClickListener(null);
            }
        });
    }
    //くらふとぼっくす・ゆりフォントかえぴそーど
    private void r4lkphtop(){
        // The piece here is visible while hc5 is 0. The tap adds it to item15 and sets hc5 to 1,
        // which also makes scene1 appear in r4 and r4lk.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //エピソードがまだなければ
        if(global.hc5 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }else{
            scene1.setVisibility(View.INVISIBLE);
            cp1.setVisibility(View.INVISIBLE);
        }
        //cp1...ミルクデフォルちゃん
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                    global.item15++;
                    global.hc5 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item15.setImageResource(R.drawable.l_item15_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 15;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                }
        });
        //back...くらふとbox
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lkphtcl);
                v.setOnClickListener(null);
            }
        });
    }
    //くらふとぼっくす・とり
    private void r4lkgty(){
        // hc4 goes from 0 to -1 to 1. A tap while hc4 is not -1 shows r4lkgty_11 for 350 ms with
        // cp1 and back hidden; if slot 2 was selected at that tap, item2 is used up. With hc4 at
        // -1, the next tap on cp1 or back takes the heart piece. Example: select slot 2, tap,
        // wait, and tap again to get one piece.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //cp1...ミルクデフォルちゃん
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.hc4 == -1) {
                    //アイテムの消費と入手
                    global.item15++; //15
                    global.hc4 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item15.setImageResource(R.drawable.l_item15_1);
                    if (global.chime) {
                        global.chmStart();
                    }
                    //アイテムの消費と入手終わり
                    global.aboutFrame = 15;
                    selectRelease();
                    onViewItem();
                }else {
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkgty_11);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.back).setVisibility(View.INVISIBLE);
                    if(global.selected == 2){
                        global.item2 = -1;
                        item2.setImageResource(R.drawable.c_item_base);
                        selectRelease();
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This is read after 350 ms, when a matching tap has already set item2
                            // to -1. The check on hc4 at 0 keeps this from repeating once the
                            // piece is showing or taken.
                            if (global.item2 == -1 && global.hc4 == 0) {
                                global.hc4 = -1;
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkgty_12);
                            } else {
                                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                            }
                            findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                            findViewById(R.id.back).setVisibility(View.VISIBLE);
                        }
                    }, 350);
                }
            }
        });
        //back...くらふとbox
        back.setOnClickListener(new View.OnClickListener() {
            // Back doubles as the pickup while the piece is showing, so leaving takes one more
            // press.
            public void onClick(View v)
            {
                if (global.hc4 == -1) {
                    //アイテムの消費と入手
                    global.item15++;
                    global.hc4 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item15.setImageResource(R.drawable.l_item15_1);
                    if (global.chime) {
                        global.chmStart();
                    }
                    //アイテムの消費と入手終わり
                    global.aboutFrame = 15;
                    selectRelease();
                    onViewItem();
                } else {
                    onChange(R.layout.r4lk);
                    v.setOnClickListener(null);
                }
            }
        });
    }
    //クッコバ
    private void r4lkkba(){
        // kaba goes from 0 to 1 on a tap with slot 10 selected. At 1, a tap takes item6 if it is
        // still 0, and otherwise opens a second view (kaba 2), showing r4lkkba_13 while item13 is
        // 0 or _14 after. At 2, a tap takes item13 if it is 0, and otherwise goes back to kaba 1.
        // Back at 2 returns to 1, back at 1 with item6 still 0 takes item6, and only after that
        // does back leave.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //くっこばがあれば実行
        if(global.kaba == 1) {
            scene1.setBackgroundResource(R.drawable.r4lkkba_12);
            scene1.setVisibility(View.VISIBLE);
        }
        //cp1...入手
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //入手
                switch(global.kaba) {
                    case 0:
                        if(global.selected == 10){
                            // Slot 10 is not used up here.
                            global.kaba = 1;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkkba_11);
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if(global.item6 == 0){
                            //アイテムの消費と入手
                            global.item6 = 1;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkkba_12);
                            item6.setImageResource(R.drawable.l_item6_1);
                            if(global.chime) {
                                global.chmStart();
                            }
                            //アイテムの消費と入手終わり
                            global.aboutFrame = 6;
                            selectRelease();
                            onViewItem();
                        }
                        else{
                            global.kaba = 2;
                            if(global.item13 == 0) {
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkkba_13);
                            }else{
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkkba_14);
                            }
                        }
                        break;
                    case 2:
                        if(global.item13 == 0){
                            //アイテムの消費と入手
                            global.item13 = 1;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkkba_14);
                            item13.setImageResource(R.drawable.l_item13_1);
                            if(global.chime) {
                                global.chmStart();
                            }
                            //アイテムの消費と入手終わり
                            global.aboutFrame = 13;
                            selectRelease();
                            onViewItem();
                        }else{
                            global.kaba = 1;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkkba_12);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        //back
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.kaba == 2){
                    global.kaba = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkkba_12);
                }
                else if (global.kaba == 1&&global.item6 == 0) {
                    //アイテムの消費と入手
                    global.item6 = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkkba_12);
                    item6.setImageResource(R.drawable.l_item6_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    //アイテムの消費と入手終わり
                    global.aboutFrame = 6;
                    selectRelease();
                    onViewItem();
                }else{
                    onChange(R.layout.r4lk);
                    v.setOnClickListener(null);
                }
            }
        });
    }
    //くらふとぼっくす・とり
    private void r4lktori(){
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //back...くらふとbox
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lk);
                v.setOnClickListener(null);
            }
        });
    }
    //くらふとぼっくす・くら筆ぼっくす
    private void r4lkbxcl(){
        // Once bx is 1, any of the three keys opens the box. Otherwise key 1 restarts bxpass as
        // "1", keys 2 and 3 append their digit, and 200 ms after key 3 the string is compared with
        // 122323. Example: 1, 2, 2, 3, 2, 3 builds 1, 12, 122, 1223, 12232, 122323, and the last
        // check matches and opens r4lkbxop1.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        //cp1...1
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bx == 1){
                    onChange(R.layout.r4lkbxop1);
                    v.setOnClickListener(null);
                }else{
                    global.bxpass = "1";
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkbxcl_11);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        }
                    }, 200);
                }
            }
        });
        //cp2...2
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bx == 1){
                    onChange(R.layout.r4lkbxop1);
                    v.setOnClickListener(null);
                }else{
                    global.bxpass = global.bxpass + "2";
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkbxcl_12);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        }
                    }, 200);
                }
            }
        });
        //cp3...3
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.bx == 1){
                    onChange(R.layout.r4lkbxop1);
                    v.setOnClickListener(null);
                }else{
                    global.bxpass = global.bxpass + "3";
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4lkbxcl_13);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The compare happens after the 200 ms flash, so the key 3 picture is
                            // seen before the box opens.
                            if(global.bxpass.equals("122323")){
                                global.bx = 1;
                                onChange(R.layout.r4lkbxop1);
                            }else{
                                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 200);
                }
            }
        });
        //back...くらふとbox
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Clearing on leave means the code must be entered in a single visit.
                global.bxpass = "";

                onChange(R.layout.r4lk);
                v.setOnClickListener(null);
            }
        });
    }
    //くらふとぼっくす・くら筆ぼっくす・開けた時
    private void r4lkbxop1(){
        // item11 sits here while it is 0. After it is taken, cp1 leads to r4lkbxop2 instead.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        if(global.item11 == 0) {
            scene1.setVisibility(View.VISIBLE);
        }
        //cp1...開ける
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.item11 == 0) {
                    //アイテムの消費と入手
                    global.item11 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item11.setImageResource(R.drawable.l_item11_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    //アイテムの消費と入手終わり
                    global.aboutFrame = 11;
                    selectRelease();
                    onViewItem();

                }else{
                    onChange(R.layout.r4lkbxop2);
                    v.setOnClickListener(null);
                }
            }
        });
        //back...くらふとbox
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lkbxcl);
                v.setOnClickListener(null);
            }
        });
    }
    //くらふとぼっくす・くら筆ぼっくす・カガミが入ってる時
    private void r4lkbxop2(){
        // item12 sits here while it is 0. Taking it sets item12 to 1, shows panel 12 and detaches
        // the tap.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //カガミがまだあれば
        if(global.item12 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }
        //cp1...カガミゲット
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //アイテムの消費と入手
                global.item12 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                item12.setImageResource(R.drawable.l_item12_1);
                if(global.chime) {
                    global.chmStart();
                }
                //アイテムの消費と入手終わり
                global.aboutFrame = 12;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);

            }
        });
        //back...くらふとbox
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4lkbxcl);
                v.setOnClickListener(null);
            }
        });
    }
    //ピアノ・閉じる
    private void r4pncl() {
        // The closed view, with three close-ups. scene1 is shown only while item4 is -1.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        if( global.item4 == -1){
            scene1.setVisibility(View.VISIBLE);
        }
        else {
            scene1.setVisibility(View.INVISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4pntori);
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4pnclup);
                v.setOnClickListener(null);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4pnsita);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
    }
    //ピアノ・蓋を開ける
    private void r4pnclup() {
        // Only a tap with slot 13 selected opens it. piano becomes 1 and stays 1, so r4, r4pntori
        // and r4pnsita then lead to the open views, and r1 shows its scene1.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //猫がまだあれば
        if(global.item4 == -1) {
            scene1.setVisibility(View.VISIBLE);
        }else{
            scene1.setVisibility(View.INVISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.selected == 13){
                    global.piano = 1;
                    onChange(R.layout.r4pnopup);
                    v.setOnClickListener(null);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4pncl);
                v.setOnClickListener(null);
            }
        });
    }
    //ピアノ・蓋閉じる
    private void r4pnop() {
        // scene1 is shown while hc6 is 0, with r4pnop_11 while item4 is 0 and r4pnop_12 otherwise.
        // scene2 is shown only while item4 is -1.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageView scene2 = (ImageView) findViewById(R.id.scene2);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //エピソードがまだなければ
        if(global.hc6 == 0) {
            if (global.item4 == 0) {
                scene1.setBackgroundResource(R.drawable.r4pnop_11);
            } else {
                scene1.setBackgroundResource(R.drawable.r4pnop_12);
            }
            scene1.setVisibility(View.VISIBLE);
        }
        if( global.item4 == -1){
            scene2.setVisibility(View.VISIBLE);
        }
        else {
            scene2.setVisibility(View.INVISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4pntori);
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4pnopup);
                v.setOnClickListener(null);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4pnsita);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
    }
    //ピアノ・蓋をとる
    private void r4pnopup() {
        // cp1 first takes item4 while it is 0. Any later tap with hc6 at 0 takes the heart piece
        // and detaches the listener; item4 at either 1 or -1 leads to that branch.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageView scene2 = (ImageView) findViewById(R.id.scene2);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //エピソードがまだなければ
        if(global.hc6 == 0) {
            if (global.item4 == 0) {
                scene1.setBackgroundResource(R.drawable.r4pnopup_11);
            } else {
                scene1.setBackgroundResource(R.drawable.r4pnopup_12);
            }
            scene1.setVisibility(View.VISIBLE);
        }
        if( global.item4 == -1){
            scene2.setVisibility(View.VISIBLE);
        }
        else {
            scene2.setVisibility(View.INVISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //猫がいるがなければ。
                if(global.item4 == 0){
                    //アイテムの消費と入手
                    global.item4 = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4pnopup_12);
                    item4.setImageResource(R.drawable.l_item4_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    //アイテムの消費と入手終わり
                    global.aboutFrame = 4;
                    selectRelease();
                    onViewItem();
                }
                else{
                    if(global.hc6 == 0){
                        //アイテムの消費と入手
                        global.item15++; //15
                        global.hc6 = 1;
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        item15.setImageResource(R.drawable.l_item15_1);
                        if(global.chime) {
                            global.chmStart();
                        }
                        //アイテムの消費と入手終わり
                        global.aboutFrame = 15;
                        selectRelease();
                        onViewItem();
                        v.setOnClickListener(null);
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                onChange(R.layout.r4pnop);
                v.setOnClickListener(null);
            }
        });
    }
    //ピアノ・鳥を調べる
    private void r4pntori() {
        // Back chooses the open or the closed piano view from piano.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);

        ImageButton back = (ImageButton) findViewById(R.id.back);
        if( global.item4 == -1){
            scene1.setVisibility(View.VISIBLE);
        }
        else {
            scene1.setVisibility(View.INVISIBLE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.piano == 1) {
                    onChange(R.layout.r4pnop);
                }else{
                    onChange(R.layout.r4pncl);
                }
                v.setOnClickListener(null);
            }
        });
    }
    //ピアノ・蓋を閉める
    private void r4pnsita() {
        // scene1 and cp1 are shown while hc10 is 0. A tap with slot 4 selected takes the heart
        // piece; slot 4 is deselected, but item4 keeps its value. Any other tap shows ms_1 for one
        // second, guarded by msdisp as in r2cakeop.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        //エピソードがまだなければ
        if(global.hc10 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(global.selected == 4){
                    //アイテムの消費と入手
                    global.item15++; //15
                    global.hc10 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                    item15.setImageResource(R.drawable.l_item15_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    //アイテムの消費と入手終わり
                    global.aboutFrame = 15;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                }else {
                    //アイテムのみっせ
                    if (global.msdisp == 0) {
                        //画面に表示される文章を表示
                        global.msdisp = 1;
                        TextView ms = (TextView) findViewById(R.id.ms);
                        ms.setText(R.string.ms_1);
                        ms.setVisibility(View.VISIBLE);
                        //１秒後に表示が消えるようになっている
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if(global.msdisp == 1) {
                                    findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                                    global.msdisp = 0;
                                }
                            }
                        }, 1000); // 1000ms = 1s
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Reset for the same reason as in r2cakeop: onChange drops the pending hide.
                if (global.msdisp == 1) {
                    global.msdisp = 0;
                    findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                }
                if(global.piano == 1) {
                    onChange(R.layout.r4pnop);
                }else{
                    onChange(R.layout.r4pncl);
                }
                v.setOnClickListener(null);
            }
        });
    }


    /**
     * Sets selected to 0 and restores the blank background on all sixteen slots, leaving the slot
     * icons alone. Slot taps call it before selecting a new slot, so only one highlight shows at a
     * time. Every pickup and item use calls it too, so an item just handled is not left selected.
     */
    private void selectRelease() {
        global.selected = 0;
        item1.setBackgroundResource(R.drawable.c_item_base);
        item2.setBackgroundResource(R.drawable.c_item_base);
        item3.setBackgroundResource(R.drawable.c_item_base);
        item4.setBackgroundResource(R.drawable.c_item_base);
        item5.setBackgroundResource(R.drawable.c_item_base);
        item6.setBackgroundResource(R.drawable.c_item_base);
        item7.setBackgroundResource(R.drawable.c_item_base);
        item8.setBackgroundResource(R.drawable.c_item_base);
        item9.setBackgroundResource(R.drawable.c_item_base);
        item10.setBackgroundResource(R.drawable.c_item_base);
        item11.setBackgroundResource(R.drawable.c_item_base);
        item12.setBackgroundResource(R.drawable.c_item_base);
        item13.setBackgroundResource(R.drawable.c_item_base);
        item14.setBackgroundResource(R.drawable.c_item_base);
        item15.setBackgroundResource(R.drawable.c_item_base);
        item16.setBackgroundResource(R.drawable.c_item_base);
    }
    /**
     * Starts the music on every return to the foreground when global.sound is set. This pairs with
     * onPause, which stops the music when setteigamen is 0.
     */
    @Override
    public void onResume(){
        super.onResume();
        mAdView.resume();
        //BGM開始
        if(global.sound) {
            global.musicStart();
        }
    }
    /**
     * Writes through Save on every stop, including when this activity is finishing.
     */
    @Override
    protected void onStop(){
        super.onStop();
        save.onSaveonStop();
    }
    @Override
    public void onBackPressed() {
        //戻るボタンを無効にするため、superの呼出しをしない。
    }
    /**
     * first_stage is set to 1 on every pause, so after the opening has been seen or interrupted, a
     * recreated activity goes straight to r1. musicStop runs only when setteigamen is 0; the setup
     * button avoids it by setting setteigamen to 1.
     */
    @Override
    public void onPause(){
        mAdView.pause();
        super.onPause();
        global.first_stage = 1;
        if(global.setteigamen == 0) {
            global.musicStop();
        }
    }
    /**
     * The ad view is destroyed first. References to views, the handler and global are then
     * cleared.
     */
    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
        mAdView =null;
        mStage =null;
        openingAnimation =null;
        title_system =null;
        title_pesimari =null;
        title_line =null;
        intent =null;
        global =null;
        item1 =null;
        item2 =null;
        item3 =null;
        item4 =null;
        item5 =null;
        item6 =null;
        item7 =null;
        item8 =null;
        item9 =null;
        item10 =null;
        item11 =null;
        item12 =null;
        item13 =null;
        item14 =null;
        item15 =null;
        item16 =null;
        aboutFrame =null;
        closeBtn =null;
        aboutItem =null;
        handler = null;
    }
}
