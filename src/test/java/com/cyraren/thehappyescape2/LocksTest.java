/*
 * Plays each lock's code through the base class's taps and idles, then checks the scene shown and
 * the Global field the lock sets. Wheel locks take a count of taps per wheel through tapTimes,
 * while keypad locks take single taps with an idle after each so every key's flash can run out.
 * Each test starts with playing() and walks to a lock with left, right and back the way a player
 * does. Each step's scene therefore depends on the steps before it, and moving a tap changes which
 * lock is reached.
 */
package com.cyraren.thehappyescape2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The six locks: the right code opens each, a wrong one leaves it shut. */
@RunWith(RobolectricTestRunner.class)
public class LocksTest extends GameTestBase {

    /**
     * Casts the found view to TextView, so an id that is not a TextView fails the test with a
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps the keys one by one, letting each key's 200 ms flash end. */
    private void keys(int... cps) {
        keysApart(200, cps);
    }

    /** Taps the keys one by one, the given time apart. */
    private void keysApart(long millis, int... cps) {
        // The idle follows every tap, including the last, so the final key's flash has also ended
        // when the caller asserts.
        for (int cp : cps) {
            tap(cp);
            idle(millis);
        }
    }

    /**
     * Turns the four wheels from cp1 to cp4 by the given number of taps and then taps cp5; the
     * cake only opens after that tap.
     */
    private void enterCake(int a, int b, int c, int d) {
        tapTimes(R.id.cp1, a);
        tapTimes(R.id.cp2, b);
        tapTimes(R.id.cp3, c);
        tapTimes(R.id.cp4, d);
        tap(R.id.cp5);
    }

    @Test
    public void eachLockOpensWithItsCode() {
        // Gives item12 to the player ahead of time, so that select(R.id.item12) further down has
        // something to pick for the bd1 lock.
        global.item12 = 1;
        playing();
        tap(R.id.left, R.id.cp4);
        // From a fresh start, 3, 2, 6 and 8 taps set the wheels to 3, 2, 6 and 8, since each tap
        // steps a wheel up by one, as the wrap test shows.
        enterCake(3, 2, 6, 8);
        // scene1 shows at once, but the open scene only follows once 200 ms have passed.
        assertTrue(visible(R.id.scene1));
        idle(200);
        assertScene(R.layout.r2cakeop);
        assertEquals(1, global.cake);

        tap(R.id.back, R.id.cp6, R.id.cp1);
        // The bd2 wheels are set to 8, 1 and 6 with no submit key: the open scene is checked only
        // after back leaves the wheels.
        tapTimes(R.id.cp1, 8);
        tapTimes(R.id.cp2, 1);
        tapTimes(R.id.cp3, 6);
        tap(R.id.back);
        assertScene(R.layout.r2bd2op);

        // Two backs are needed, one from the wheels to the open bd2 and one out to r2.
        tap(R.id.back, R.id.back, R.id.cp7, R.id.cp1);
        tapTimes(R.id.cp1, 2);
        tapTimes(R.id.cp2, 4);
        tapTimes(R.id.cp3, 3);
        // Two, four and three taps on the letter wheels are expected to read L, E and G, and the
        // three labels are joined to check the word in one assert.
        assertEquals("LEG", text(R.id.bd3upa) + text(R.id.bd3upb) + text(R.id.bd3upc));
        tap(R.id.back);
        assertScene(R.layout.r2bd3op);

        tap(R.id.back, R.id.back, R.id.cp5);
        select(R.id.item12);
        tap(R.id.cp1);
        assertScene(R.layout.r2bd1op);
        // In the open bd1, cp1 and then cp2 pick up item5 and item10.
        tap(R.id.cp1, R.id.cp2);
        assertEquals(1, global.item5);
        assertEquals(1, global.item10);

        tap(R.id.back, R.id.back, R.id.left, R.id.cp3);
        // Key order 2 1 3 4 1 3 opens the safe and sets kg to 1.
        keys(R.id.cp2, R.id.cp1, R.id.cp3, R.id.cp4, R.id.cp1, R.id.cp3);
        assertScene(R.layout.r3kgop);
        assertEquals(1, global.kg);

        // From r2: back, back, left to r3, cp2 to r4lk and cp6 to the craft box.
        tap(R.id.back, R.id.back, R.id.left, R.id.cp2, R.id.cp6);
        keys(R.id.cp1, R.id.cp2, R.id.cp2, R.id.cp3, R.id.cp2, R.id.cp3);
        assertScene(R.layout.r4lkbxop1);
        assertEquals(1, global.bx);
    }

    @Test
    public void wrongCodesLeaveEachLockShut() {
        // item5 is given so that it can be tried on bd1 as a wrong item.
        global.item5 = 1;
        playing();
        tap(R.id.left, R.id.cp4);
        // Only the last wheel differs, at 7 instead of 8, so the cake stays shut, scene1 stays
        // hidden and cake stays 0.
        enterCake(3, 2, 6, 7);
        idle(200);
        assertScene(R.layout.r2cakecl);
        assertFalse(visible(R.id.scene1));
        assertEquals(0, global.cake);

        tap(R.id.back, R.id.cp6, R.id.cp1);
        tapTimes(R.id.cp1, 8);
        // cp2 is skipped, so the second wheel stays at 0 and the code is not 8 1 6.
        tapTimes(R.id.cp3, 6);
        tap(R.id.back);
        assertScene(R.layout.r2bd2cl);
        // Tapping cp1 on the shut bd2 goes back into its wheels.
        tap(R.id.cp1);
        assertScene(R.layout.r2bd2clup);

        // The first cp1 enters the letter wheels and the second turns the first wheel once, which
        // is not enough to open it.
        tap(R.id.back, R.id.back, R.id.cp7, R.id.cp1, R.id.cp1, R.id.back);
        assertScene(R.layout.r2bd3cl);

        tap(R.id.back, R.id.cp5);
        // bd1 is tried first with nothing selected and then with item5; neither opens it.
        tap(R.id.cp1);
        select(R.id.item5);
        tap(R.id.cp1);
        assertScene(R.layout.r2bd1cl);
        assertEquals(0, global.bd1);

        tap(R.id.back, R.id.left, R.id.cp3);
        // A seven-key entry with an extra 1 keeps the safe shut, and the base background is also
        // expected to be r3kgcl_1.
        keys(R.id.cp2, R.id.cp1, R.id.cp3, R.id.cp4, R.id.cp1, R.id.cp1, R.id.cp3);
        assertScene(R.layout.r3kgcl);
        assertEquals(R.drawable.r3kgcl_1, background(R.id.base));
        assertEquals(0, global.kg);

        tap(R.id.back, R.id.left, R.id.cp2, R.id.cp6);
        // 3 in the fifth place instead of 2 keeps the box shut.
        keys(R.id.cp1, R.id.cp2, R.id.cp2, R.id.cp3, R.id.cp3, R.id.cp3);
        assertScene(R.layout.r4lkbxcl);
        assertFalse(visible(R.id.scene1));
        assertEquals(0, global.bx);
    }

    @Test
    public void wheelsWrapRoundNineToZeroAndRToT() {
        playing();
        tap(R.id.left, R.id.cp4);
        // Ten taps bring the first wheel round to "0", and nine taps on the next show "9", so the
        // wheels count 0 to 9 and then wrap.
        tapTimes(R.id.cp1, 10);
        assertEquals("0", text(R.id.cakea));
        tapTimes(R.id.cp2, 9);
        assertEquals("9", text(R.id.cakeb));

        tap(R.id.back, R.id.cp6, R.id.cp1);
        tapTimes(R.id.cp2, 10);
        assertEquals("0", text(R.id.bd2upb));

        tap(R.id.back, R.id.back, R.id.cp7, R.id.cp1);
        // Five taps show R, and one more wraps the wheel to T while the stored bd3a reads 1.
        tapTimes(R.id.cp1, 5);
        assertEquals("R", text(R.id.bd3upa));
        tap(R.id.cp1);
        assertEquals("T", text(R.id.bd3upa));
        assertEquals(1, global.bd3a);
    }

    @Test
    public void safeKey2StartsTheEntryAgain() {
        playing();
        // From r1, two lefts reach r3, and cp3 opens the safe.
        tap(R.id.left, R.id.left, R.id.cp3);
        // The three keys add up to "441" in kgpass, one digit per key.
        keys(R.id.cp4, R.id.cp4, R.id.cp1);
        assertEquals("441", global.kgpass);
        // A code that starts with key 2 still opens the safe after the leftover "441".
        keys(R.id.cp2, R.id.cp1, R.id.cp3, R.id.cp4, R.id.cp1, R.id.cp3);
        assertScene(R.layout.r3kgop);

        // Opened once, the closed safe shows only its open key.
        tap(R.id.back);
        assertFalse(visible(R.id.cp1));
        assertTrue(visible(R.id.cp5));
        tap(R.id.cp5);
        assertScene(R.layout.r3kgop);
    }

    @Test
    public void aFlashLeftBeforeItEndsStopsWithItsScene() {
        global.item14 = 1;
        playing();
        // The cp1 flash is started and the scene is left halfway through it. After the flash would
        // have ended, the scene is still r3.
        tap(R.id.left, R.id.left, R.id.cp3, R.id.cp1);
        idle(100);
        tap(R.id.back);
        idle(200);
        assertScene(R.layout.r3);

        // The last 3 opens the safe before the flash of the 1 before it ends.
        tap(R.id.cp3);
        // Keys 150 ms apart each start before the last flash ends; the idle after them lets the
        // final one run out.
        keysApart(150, R.id.cp2, R.id.cp1, R.id.cp3, R.id.cp4, R.id.cp1, R.id.cp3);
        idle(200);
        assertScene(R.layout.r3kgop);

        // The road door's locked flash, left for the room and then for the fade to the ending.
        tap(R.id.back, R.id.back, R.id.cp1, R.id.cp1);
        idle(100);
        tap(R.id.back);
        idle(200);
        assertScene(R.layout.r3);
        assertFalse(visible(R.id.scene1));

        // With item14 selected, the door leads to end0 once 200 ms have passed.
        tap(R.id.cp1, R.id.cp1);
        select(R.id.item14);
        tap(R.id.cp1, R.id.cp1);
        idle(200);
        assertScene(R.layout.end0);
    }

    @Test
    public void craftBoxChecksItsEntryOnlyWhenTheFlashEnds() {
        playing();
        // From r1, right reaches r4; cp2 opens r4lk and cp6 opens the box.
        tap(R.id.right, R.id.cp2, R.id.cp6);
        // Key 1 starts the entry again, and leaving clears it.
        keys(R.id.cp3, R.id.cp1, R.id.cp2);
        // After 3, 1 and 2 the entry is "12", since key 1 dropped the 3 and began again.
        assertEquals("12", global.bxpass);
        tap(R.id.back);
        assertEquals("", global.bxpass);

        tap(R.id.cp6);
        keys(R.id.cp1, R.id.cp2, R.id.cp2, R.id.cp3, R.id.cp2);
        // The sixth key is tapped without an idle, so the entry is complete while its flash still
        // runs.
        tap(R.id.cp3);
        assertEquals("122323", global.bxpass);
        // At 199 ms the box is still shut, and at 200 ms it opens: the check runs only when the
        // flash ends.
        idle(199);
        assertScene(R.layout.r4lkbxcl);
        idle(1);
        assertScene(R.layout.r4lkbxop1);

        // The open box holds item11, and under it the mirror, item12.
        tap(R.id.cp1);
        assertEquals(1, global.item11);
        tap(R.id.cp1);
        assertScene(R.layout.r4lkbxop2);
        tap(R.id.cp1);
        assertEquals(1, global.item12);
        assertEquals(12, aboutShown());
    }
}
