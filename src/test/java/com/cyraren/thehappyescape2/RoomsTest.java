/*
 * Walks the ring of four rooms and opens every close-up. It checks that back returns to the scene
 * the close-up was entered from. Some close-ups are reached from two places (r1pl from r1 and r2,
 * r3bed from r3 and r4, r1ta from r1 and r4), so back is checked against each entry point. visit
 * taps once in, checks the scene, taps back and checks again, which leaves the test where it
 * started.
 */
package com.cyraren.thehappyescape2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four rooms in a ring and every close-up's way in and back. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest extends GameTestBase {

    /** Opens a close-up with `cp`, checks it, and checks that back returns to `from`. */
    private void visit(int cp, int layout, int from) {
        tap(cp);
        assertScene(layout);
        tap(R.id.back);
        assertScene(from);
    }

    @Test
    public void leftAndRightGoRoundTheRing() {
        playing();
        // r1 comes again at the end, so the left loop also checks the wrap from r4 round to r1.
        int[] ring = {R.layout.r1, R.layout.r2, R.layout.r3, R.layout.r4, R.layout.r1};
        for (int i = 1; i < ring.length; i++) {
            tap(R.id.left);
            assertScene(ring[i]);
        }
        // This loop starts at index 3 (r4), since right from r1 goes to r4, and goes down to r1 at
        // index 0.
        for (int i = ring.length - 2; i >= 0; i--) {
            tap(R.id.right);
            assertScene(ring[i]);
        }
    }

    @Test
    public void everyCloseUpOpensAndReturnsToWhereItWasEntered() {
        playing();
        visit(R.id.cp1, R.layout.r1ta, R.layout.r1);
        visit(R.id.cp2, R.layout.r1pl, R.layout.r1);

        tap(R.id.left);
        // The same r1pl close-up entered from r2 must return to r2, not r1.
        visit(R.id.cp1, R.layout.r1pl, R.layout.r2);
        visit(R.id.cp2, R.layout.r2cof, R.layout.r2);
        visit(R.id.cp3, R.layout.r2tori, R.layout.r2);
        visit(R.id.cp4, R.layout.r2cakecl, R.layout.r2);
        visit(R.id.cp5, R.layout.r2bd1cl, R.layout.r2);
        // In the shut bd2 close-up, cp1 opens its wheels, whose back returns to r2bd2cl; the next
        // back leaves to r2.
        tap(R.id.cp6);
        visit(R.id.cp1, R.layout.r2bd2clup, R.layout.r2bd2cl);
        tap(R.id.back);
        tap(R.id.cp7);
        visit(R.id.cp1, R.layout.r2bd3clup, R.layout.r2bd3cl);
        tap(R.id.back);
        assertScene(R.layout.r2);

        tap(R.id.left);
        visit(R.id.cp1, R.layout.r3dr, R.layout.r3);
        visit(R.id.cp3, R.layout.r3kgcl, R.layout.r3);
        visit(R.id.cp4, R.layout.r3bed, R.layout.r3);
        // cp2 and then cp1 reach r3tacl. Inside it, cp1 leads to a scene whose back returns to
        // r3tacl, and back from r3tacl reaches r3.
        tap(R.id.cp2);
        tap(R.id.cp1);
        visit(R.id.cp1, R.layout.r3taclb2, R.layout.r3tacl);
        visit(R.id.cp2, R.layout.r3taop, R.layout.r3tacl);
        tap(R.id.cp1);
        visit(R.id.back, R.layout.r3tacl, R.layout.r3);

        tap(R.id.left);
        visit(R.id.cp1, R.layout.r3bed, R.layout.r4);
        visit(R.id.cp4, R.layout.r1ta, R.layout.r4);
        tap(R.id.cp2);
        int[] craft = {R.layout.r4lkmil, R.layout.r4lkphtcl, R.layout.r4lkgty, R.layout.r4lkkba,
                R.layout.r4lktori, R.layout.r4lkbxcl};
        int[] cps = {R.id.cp1, R.id.cp2, R.id.cp3, R.id.cp4, R.id.cp5, R.id.cp6};
        // Parallel arrays: cps[i] in r4lk must open craft[i], for example cp6 opens r4lkbxcl.
        for (int i = 0; i < craft.length; i++) {
            visit(cps[i], craft[i], R.layout.r4lk);
        }
        tap(R.id.back);
        tap(R.id.cp3);
        visit(R.id.cp1, R.layout.r4pntori, R.layout.r4pncl);
        visit(R.id.cp2, R.layout.r4pnclup, R.layout.r4pncl);
        visit(R.id.cp3, R.layout.r4pnsita, R.layout.r4pncl);
        tap(R.id.back);
        assertScene(R.layout.r4);
    }
}
