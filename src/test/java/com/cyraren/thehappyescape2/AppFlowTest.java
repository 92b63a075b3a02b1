/*
 * Drives the screens around the game with Robolectric, starting each test from the GameTestBase
 * helpers: playing() gives a running game at r1, newGame() goes through the title's New game, and
 * follow() builds whichever activity the last screen started. Time moves only through idle(), so
 * each timed fade or scene change is checked by idling a measured span and then asserting the
 * scene or an alpha. Global holds the state that every screen reads and writes, so tests set its
 * fields before the game opens and read them afterwards to see what a tap changed.
 */
package com.cyraren.thehappyescape2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The screens around the game: title, opening, ending, snapshot, setup, the other two screens. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest extends GameTestBase {

    @Test
    public void launcherOpensTheTitle() throws Exception {
        // Limiting the launcher intent to the app's own package keeps resolveActivity to this
        // app's manifest entries.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(global.getPackageName());
        ResolveInfo info = global.getPackageManager().resolveActivity(launcher, 0);
        // The launcher entry must be TitleActivity; the same intent then builds it, so the texts
        // of both title buttons are checked as shown.
        assertEquals(TitleActivity.class.getName(), info.activityInfo.name);

        Activity title = Robolectric.buildActivity(TitleActivity.class, launcher).setup().get();
        assertEquals("New game", ((TextView) title.findViewById(R.id.title_new)).getText().toString());
        assertEquals("Continue", ((TextView) title.findViewById(R.id.title_continue)).getText().toString());
    }

    @Test
    public void newGamePlaysTheOpeningAndSkipLeadsToR1() {
        // item3 is set first so that the assert after newGame shows New game cleared it through
        // onGlobalClear.
        global.item3 = 1;
        newGame();
        assertEquals(0, global.item3);
        assertScene(R.layout.opening);
        // After 5000 ms of clock the first message is fully shown and the title fully faded; the
        // 0.01 delta absorbs float rounding of alpha.
        idle(5000);
        assertEquals(1f, view(R.id.ms1).getAlpha(), 0.01f);
        assertEquals(0f, view(R.id.title).getAlpha(), 0.01f);

        // Skip leads to opening2, which holds for 1000 ms: it is still shown at 999 ms, and r1
        // appears at exactly 1000.
        tap(R.id.skp);
        assertScene(R.layout.opening2);
        idle(999);
        assertScene(R.layout.opening2);
        idle(1);
        assertScene(R.layout.r1);
    }

    @Test
    public void startAtTheOpeningsEndLiesUnderTheFadedSkip() {
        newGame();
        // At 32500 ms the opening has reached its end: sta is fully shown, skp fully faded, and
        // both share the same left and top, so a tap on skp lands where sta shows and still
        // reaches r1 after 1000 ms.
        idle(32500);
        assertEquals(1f, view(R.id.sta).getAlpha(), 0.01f);
        assertEquals(0f, view(R.id.skp).getAlpha(), 0.01f);
        assertEquals(view(R.id.sta).getLeft(), view(R.id.skp).getLeft());
        assertEquals(view(R.id.sta).getTop(), view(R.id.skp).getTop());

        tap(R.id.skp);
        idle(1000);
        assertScene(R.layout.r1);
    }

    @Test
    public void backKeyDoesNothingInTheGame() {
        playing();
        tap(R.id.left);
        // The back key is sent from r2 rather than r1, so a finish or scene change would show; the
        // scene must stay r2 and the activity must not finish.
        game.onBackPressed();
        assertScene(R.layout.r2);
        assertFalse(game.isFinishing());
    }

    @Test
    public void roadDoorWithItem14EndsTheGameAndTitleStartsAgain() {
        // item14 opens the road door, and item3 is set so the reset after the ending can be seen
        // on both.
        global.item14 = 1;
        global.item3 = 1;
        playing();
        assertTrue(musicPlaying());
        tap(R.id.left, R.id.left, R.id.cp1);
        // The first tap on the door with nothing selected leaves dr at 0; after 200 ms, with
        // item14 selected, the next tap raises dr to 2, and one more leads to end0.
        tap(R.id.cp1);
        assertEquals(0, global.dr);
        idle(200);
        select(R.id.item14);
        tap(R.id.cp1);
        assertEquals(2, global.dr);
        tap(R.id.cp1);
        assertScene(R.layout.end0);
        // In end0 the item bar is disabled, and end1 follows 2600 ms later.
        assertFalse(view(R.id.item3).isEnabled());
        idle(2600);
        assertScene(R.layout.end1);

        // res finishes the game, clears item14 and item3, drops the music (bgm null) and starts
        // the title, whose New game then plays the opening again.
        tap(R.id.res);
        assertTrue(game.isFinishing());
        assertEquals(0, global.item14);
        assertEquals(0, global.item3);
        assertNull(global.bgm);
        Activity title = follow(game, TitleActivity.class).get();
        title.findViewById(R.id.title_new).performClick();
        enterGame(title);
        assertScene(R.layout.opening);
    }

    @Test
    public void leavingWritesTheSnapshotAndContinueResumesAtR1() {
        // Values away from their defaults, so that the restore can be seen.
        global.item5 = 2;
        global.item15 = 3;
        playing();
        tap(R.id.left);
        // Pausing and stopping the game is where the test expects the snapshot to be written.
        gameController.pause().stop();

        // A fresh process: the state is gone and the reset flag is down.
        global.onGlobalClear();
        global.reshantei = 0;
        Activity title = title();
        title.findViewById(R.id.title_continue).performClick();
        // With reshantei at 0, Continue opens a game that finishes at once and starts another; the
        // second one, built from that intent, shows r1 with the restored items.
        GameActivity restoring = enterGame(title);
        assertTrue(restoring.isFinishing());
        enterGame(restoring);
        assertScene(R.layout.r1);
        assertEquals(2, global.item5);
        // The bar icons are checked against the restored values as well as the fields.
        assertEquals(R.drawable.l_item5_2, icon(R.id.item5));
        assertEquals(R.drawable.l_item15_1, icon(R.id.item15));
    }

    /** Opens setup from the game's Setup button, as the game leaves for it. */
    private ActivityController<SetupActivity> openSetup() {
        // pause() stands for the game leaving the foreground as setup opens over it; setup is then
        // built from the intent that the Setup tap started.
        tap(R.id.game_setup);
        gameController.pause();
        return follow(game, SetupActivity.class);
    }

    @Test
    public void setupSwitchesSoundAndChimeAndSavesLoadsAndDeletes() {
        global.item3 = 1;
        playing();
        SetupActivity setup = openSetup().get();
        // The music is still playing after the game's pause because setup was opened with
        // setteigamen set.
        assertTrue(musicPlaying());

        Button sound = setup.findViewById(R.id.setup_sound);
        // Sound off stops the music and leaves bgm null; turning it on again starts it anew.
        sound.performClick();
        assertFalse(global.sound);
        assertNull(global.bgm);
        assertEquals("Sound: OFF", sound.getText().toString());
        sound.performClick();
        assertTrue(musicPlaying());

        Button chime = setup.findViewById(R.id.setup_chime);
        chime.performClick();
        assertFalse(global.chime);
        assertEquals("Chime: OFF", chime.getText().toString());

        // Save writes the slot while item3 is 1; the later changes to item3 and item9 are undone
        // by Load, which finishes setup and opens the game at r1.
        setup.findViewById(R.id.setup_save).performClick();
        global.item3 = 0;
        global.item9 = 1;
        setup.findViewById(R.id.setup_load).performClick();
        assertTrue(setup.isFinishing());
        enterGame(setup);
        assertScene(R.layout.r1);
        assertEquals(1, global.item3);
        assertEquals(0, global.item9);
        assertEquals(R.drawable.l_item3_1, icon(R.id.item3));

        // Chime off: the next pickup plays none.
        tap(R.id.left, R.id.left, R.id.cp2, R.id.cp2, R.id.cp1);
        assertEquals(1, global.item9);
        assertNull(global.chm);

        // After Delete, Load brings item3 and item9 back to 0.
        setup = openSetup().get();
        setup.findViewById(R.id.setup_delete).performClick();
        setup.findViewById(R.id.setup_load).performClick();
        enterGame(setup);
        assertEquals(0, global.item3);
        assertEquals(0, global.item9);
    }

    @Test
    public void setupBackReturnsToTheGameAsItWas() {
        // Back from setup keeps the game's scene r2 and item3's icon; once setup is destroyed and
        // the game resumed, a later pause stops the music again because setup's onPause lowered
        // setteigamen.
        global.item3 = 1;
        playing();
        tap(R.id.left);
        ActivityController<SetupActivity> setup = openSetup();
        setup.get().findViewById(R.id.setup_back).performClick();
        assertTrue(setup.get().isFinishing());
        setup.pause().stop().destroy();
        gameController.resume();
        assertScene(R.layout.r2);
        assertEquals(R.drawable.l_item3_1, icon(R.id.item3));

        gameController.pause();
        assertNull(global.bgm);
    }

    @Test
    public void pesimariAndLineOpenTheirScreensAndReturn() {
        global.item3 = 1;
        playing();
        tap(R.id.left);
        // Each row holds the button that opens a screen, that screen's name view and its back
        // view; types and names follow the same order.
        int[][] screens = {{R.id.game_Pesimari, R.id.pesimari_name, R.id.pesimari_back},
                {R.id.game_Line, R.id.line_name, R.id.line_back}};
        Class<?>[] types = {PesimariActivity.class, LineActivity.class};
        String[] names = {"Pesimari", "LINE"};
        for (int i = 0; i < screens.length; i++) {
            tap(screens[i][0]);
            gameController.pause();
            // Unlike setup, these screens don't keep the music, so the game's pause leaves bgm
            // null, and its resume starts the music again.
            assertNull(global.bgm);
            Activity screen = follow(game, types[i].asSubclass(Activity.class)).get();
            assertEquals(names[i], ((TextView) screen.findViewById(screens[i][1])).getText().toString());
            screen.findViewById(screens[i][2]).performClick();
            assertTrue(screen.isFinishing());
            gameController.resume();
            assertScene(R.layout.r2);
            assertEquals(R.drawable.l_item3_1, icon(R.id.item3));
            assertTrue(musicPlaying());
        }
    }

    @Test
    public void musicPlaysInTheGameWhileSoundIsOnAndTheChimeOnAPickup() {
        // The game starts music on resume only while sound is on: with sound off bgm stays null
        // through a resume, and after sound is back on a pause and resume bring it back.
        playing();
        assertTrue(musicPlaying());
        gameController.pause();
        assertNull(global.bgm);
        global.sound = false;
        gameController.resume();
        assertNull(global.bgm);
        global.sound = true;
        gameController.pause().resume();
        assertTrue(musicPlaying());

        // No chime player exists before the first pickup; picking up item9 creates one, and it
        // plays.
        assertNull(global.chm);
        tap(R.id.left, R.id.left, R.id.cp2, R.id.cp2, R.id.cp1);
        assertEquals(1, global.item9);
        assertTrue(global.chm.isPlaying());
    }
}
