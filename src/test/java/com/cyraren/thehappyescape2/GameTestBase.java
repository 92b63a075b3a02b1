package com.cyraren.thehappyescape2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The host's part for the tests, and the moves a player makes: activities are started as the app
 * starts them, taps go to the views on screen, and time moves only when a test moves it.
 */
abstract class GameTestBase {
    Global global;
    ActivityController<GameActivity> gameController;
    GameActivity game;

    @Before
    public void host() {
        // Robolectric knows no media until it is told their length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Animation frames wait for the clock instead of running to the end at once.
        ShadowChoreographer.setPaused(true);
        global = (Global) RuntimeEnvironment.getApplication();
    }

    /** Builds the activity that `from` started last, checking that it is the expected one. */
    <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    Activity title() {
        return Robolectric.buildActivity(TitleActivity.class).setup().get();
    }

    /** The game as it is opened from `from`. */
    GameActivity enterGame(Activity from) {
        gameController = follow(from, GameActivity.class);
        return game = gameController.get();
    }

    /** New game from the title: the opening plays. */
    GameActivity newGame() {
        Activity title = title();
        title.findViewById(R.id.title_new).performClick();
        return enterGame(title);
    }

    /** The game as it opens in a running process once the opening is over: r1, items as held. */
    GameActivity playing() {
        global.reshantei = 1;
        global.first_stage = 1;
        gameController = Robolectric.buildActivity(GameActivity.class).setup();
        return game = gameController.get();
    }

    void tap(int... ids) {
        for (int id : ids) {
            game.findViewById(id).performClick();
            idle(0);
        }
    }

    void tapTimes(int id, int times) {
        for (int i = 0; i < times; i++) {
            tap(id);
        }
    }

    /** Selects a held item in the bar. */
    void select(int itemId) {
        tap(itemId);
    }

    /** Moves time on frame by frame: one idleFor runs at most one animation frame. */
    void idle(long millis) {
        do {
            long step = Math.min(millis, 16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            millis -= step;
        } while (millis > 0);
    }

    View view(int id) {
        return game.findViewById(id);
    }

    /** The drawable resource that a drawable was loaded from. */
    static int shown(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    int icon(int itemId) {
        return shown(((ImageButton) view(itemId)).getDrawable());
    }

    int background(int id) {
        return shown(view(id).getBackground());
    }

    boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    boolean musicPlaying() {
        return global.bgm != null && global.bgm.isPlaying();
    }

    /** The detail frame's contents: 0 when closed, else one inflated about layout. */
    int aboutShown() {
        ViewGroup frame = (ViewGroup) view(R.id.game_about_frame);
        return frame.getChildCount() == 0 ? 0 : global.aboutFrame;
    }

    /** The stage shows the given scene: the same background and the same views in the same order. */
    void assertScene(int layout) {
        ViewGroup stage = (ViewGroup) view(R.id.game_stage_layout);
        View expected = game.getLayoutInflater().inflate(layout, stage, false);
        assertEquals(game.getResources().getResourceEntryName(layout), signature(expected),
                signature(stage.getChildAt(0)));
    }

    private static String signature(View root) {
        StringBuilder signature = new StringBuilder().append(((ColorDrawable) root.getBackground()).getColor());
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            signature.append(',').append(group.getChildAt(i).getId());
        }
        return signature.toString();
    }
}
