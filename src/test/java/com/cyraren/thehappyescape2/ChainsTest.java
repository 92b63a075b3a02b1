/*
 * Walks item chains through the scenes: each test sets Global fields for items held and for
 * progress, opens a running game with playing(), reaches a spot by tapping the arrows, back and
 * the cp views, and applies items with use(). Item fields act as states: the tests expect -1 once
 * an item is given up or a piece lies ready to take, and higher values for later states, with the
 * bar icon following each state. Timed scenes are passed with idle() before the next tap.
 */
package com.cyraren.thehappyescape2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Items used on the scenes, step by step, and the heart pieces given to the safe. */
@RunWith(RobolectricTestRunner.class)
public class ChainsTest extends GameTestBase {

    /** Selects the item, then taps the spot. */
    private void use(int itemId, int cp) {
        // select is itself a tap, so each of the two steps idles once before the next.
        select(itemId);
        tap(cp);
    }

    @Test
    public void coffeeGoesFromZeroToSixWithItsFiveItems() {
        // All five coffee items are held so that the whole chain can run; item5 and item1 start at
        // 2, the states these steps need.
        global.item3 = 1;
        global.item5 = 2;
        global.item1 = 2;
        global.item6 = 1;
        global.item11 = 1;
        playing();
        tap(R.id.left, R.id.cp2);
        // Each use raises coffee by one; item3 and item1 drop to -1, and item3's slot shows the
        // empty base icon.
        use(R.id.item3, R.id.cp1);
        assertEquals(1, global.coffee);
        assertEquals(-1, global.item3);
        assertEquals(R.drawable.c_item_base, icon(R.id.item3));
        use(R.id.item5, R.id.cp1);
        assertEquals(2, global.coffee);
        use(R.id.item1, R.id.cp1);
        assertEquals(3, global.coffee);
        assertEquals(-1, global.item1);
        use(R.id.item6, R.id.cp1);
        assertEquals(4, global.coffee);
        // Going back from the close-up to r2cof raises coffee from 4 to 5 with no item.
        tap(R.id.back);
        assertScene(R.layout.r2cof);
        assertEquals(5, global.coffee);
        // item11 used at coffee 5 takes it to 6 while item11 itself goes from 1 to 2.
        use(R.id.item11, R.id.cp1);
        assertEquals(6, global.coffee);
        assertEquals(2, global.item11);
        assertEquals(R.drawable.l_item11_2, icon(R.id.item11));
        assertEquals(R.drawable.r2cof_16, background(R.id.scene1));

        // Back in r2 the finished coffee background shows, and the coffee spot no longer offers
        // cp1.
        tap(R.id.back);
        assertEquals(R.drawable.r2_14, background(R.id.scene1));
        tap(R.id.cp2);
        assertFalse(visible(R.id.cp1));
    }

    @Test
    public void coffeeAndCakeInEitherOrderEndItem11AtFour() {
        // item11's two uses add up the same in either order: coffee first goes 1 to 2 and then
        // cake makes 4; cake first goes 1 to 3 and then coffee makes 4.
        global.item11 = 1;
        global.coffee = 5;
        global.cake = 1;
        playing();
        tap(R.id.left, R.id.cp2);
        use(R.id.item11, R.id.cp1);
        assertEquals(2, global.item11);
        tap(R.id.back, R.id.cp4);
        use(R.id.item11, R.id.cp1);
        assertEquals(4, global.item11);
        assertEquals(R.drawable.l_item11_4, icon(R.id.item11));

        // The fields are reset to run the cake-first order; cake keeps its value.
        global.item11 = 1;
        global.coffee = 5;
        tap(R.id.back, R.id.cp4);
        use(R.id.item11, R.id.cp1);
        assertEquals(3, global.item11);
        assertEquals(R.drawable.l_item11_3, icon(R.id.item11));
        tap(R.id.back, R.id.cp2);
        use(R.id.item11, R.id.cp1);
        assertEquals(4, global.item11);
        assertEquals(R.drawable.l_item11_4, icon(R.id.item11));
    }

    @Test
    public void itemsAreUsedOnlyWhenSelected() {
        global.item3 = 1;
        global.item10 = 1;
        global.item13 = 1;
        playing();
        // item10 on the coffee spot does nothing; selecting item3 and then item10 leaves item10
        // selected, so cp1 leaves coffee at 0 and item3 unused at 1.
        tap(R.id.left, R.id.cp2, R.id.cp1);
        use(R.id.item10, R.id.cp1);
        assertEquals(0, global.coffee);
        select(R.id.item3);
        select(R.id.item10);
        tap(R.id.cp1);
        assertEquals(0, global.coffee);
        assertEquals(1, global.item3);

        // Opening and closing item10's frame leaves nothing selected.
        tap(R.id.item10, R.id.about_x);
        // Elsewhere, taps without the right item change nothing: the scene stays r4lkphtcl, kaba
        // stays 0, and item10 on the piano leaves piano at 0 in r4pnclup.
        tap(R.id.back, R.id.left, R.id.left, R.id.cp2, R.id.cp2, R.id.cp1);
        assertScene(R.layout.r4lkphtcl);
        tap(R.id.back, R.id.cp4, R.id.cp1);
        assertEquals(0, global.kaba);
        tap(R.id.back, R.id.back, R.id.cp3, R.id.cp2);
        use(R.id.item10, R.id.cp1);
        assertEquals(0, global.piano);
        assertScene(R.layout.r4pnclup);
    }

    @Test
    public void millGrindsWithItem8AndThePowderTurnsItem1() {
        global.item8 = 1;
        global.item1 = 1;
        playing();
        tap(R.id.right, R.id.cp2, R.id.cp1);
        // item8 on the mill sets kona to 1 and shows r4lkmilmv for 3400 ms before r4lkmil returns.
        use(R.id.item8, R.id.cp1);
        assertScene(R.layout.r4lkmilmv);
        assertEquals(1, global.kona);
        idle(3400);
        assertScene(R.layout.r4lkmil);
        // A tap on cp1 changes the background to r4lkmil_12; item1 used there goes to 2 and kona
        // to 2.
        tap(R.id.cp1);
        assertEquals(R.drawable.r4lkmil_12, background(R.id.scene1));
        use(R.id.item1, R.id.cp1);
        assertEquals(2, global.item1);
        assertEquals(2, global.kona);
        assertEquals(R.drawable.l_item1_2, icon(R.id.item1));
    }

    @Test
    public void birdBagAndBookInTheCraftBoxGiveTheirPieces() {
        global.item2 = 1;
        global.item10 = 1;
        playing();
        tap(R.id.right, R.id.cp2, R.id.cp3);
        // item2 is used up at once (-1); after 350 ms hc4 is ready at -1, and the tap takes it,
        // setting hc4 to 1 and item15 to one piece.
        use(R.id.item2, R.id.cp1);
        assertEquals(-1, global.item2);
        idle(350);
        assertEquals(-1, global.hc4);
        tap(R.id.cp1);
        assertEquals(1, global.hc4);
        assertEquals(1, global.item15);

        tap(R.id.back, R.id.cp4);
        // Each tap on cp1 moves the bag on: item10 sets kaba to 1, then item6 is given, then kaba
        // becomes 2, then item13 is given.
        use(R.id.item10, R.id.cp1);
        assertEquals(1, global.kaba);
        tap(R.id.cp1);
        assertEquals(1, global.item6);
        tap(R.id.cp1);
        assertEquals(2, global.kaba);
        tap(R.id.cp1);
        assertEquals(1, global.item13);
        assertEquals(R.drawable.l_item13_1, icon(R.id.item13));

        // item10 opens r4lkphtop and stays held at 1; taking hc5 raises item15 to 2.
        tap(R.id.back, R.id.back, R.id.cp2);
        use(R.id.item10, R.id.cp1);
        assertScene(R.layout.r4lkphtop);
        tap(R.id.cp1);
        assertEquals(1, global.hc5);
        assertEquals(2, global.item15);
        assertEquals(1, global.item10);
    }

    @Test
    public void pianoOpensWithItem13AndTheCatIsSetDownAndPickedUp() {
        global.item13 = 1;
        playing();
        tap(R.id.right, R.id.cp3, R.id.cp2);
        // item13 sets piano to 1 and shows r4pnopup; the first cp1 gives item4, the second hc6.
        use(R.id.item13, R.id.cp1);
        assertEquals(1, global.piano);
        assertScene(R.layout.r4pnopup);
        tap(R.id.cp1);
        assertEquals(1, global.item4);
        tap(R.id.cp1);
        assertEquals(1, global.hc6);
        assertEquals(1, global.item15);

        // item4 set down at cp4 shows in scene1 and empties its slot (-1); cp1 takes hc7, and the
        // next cp1 gives item4 back at 1.
        tap(R.id.back, R.id.back, R.id.cp4);
        use(R.id.item4, R.id.cp1);
        assertEquals(-1, global.item4);
        assertTrue(visible(R.id.scene1));
        assertEquals(R.drawable.c_item_base, icon(R.id.item4));
        tap(R.id.cp1);
        assertEquals(1, global.hc7);
        assertEquals(2, global.item15);
        tap(R.id.cp1);
        assertEquals(1, global.item4);
        assertEquals(R.drawable.l_item4_1, icon(R.id.item4));
    }

    @Test
    public void underThePianoAndTheCakeMirrorHintUntilTheirItemIsUsed() {
        global.item4 = 1;
        global.item11 = 1;
        global.cake = 1;
        playing();
        // While item4 is unused, the spot under the piano shows ms_1, which is hidden again after
        // 1000 ms.
        tap(R.id.right, R.id.cp3, R.id.cp3, R.id.cp1);
        assertTrue(visible(R.id.ms));
        assertEquals(game.getString(R.string.ms_1), ((TextView) view(R.id.ms)).getText().toString());
        idle(1000);
        assertFalse(visible(R.id.ms));
        use(R.id.item4, R.id.cp1);
        assertEquals(1, global.hc10);

        // The cake mirror shows ms_2; back clears msdisp to 0, so on entering the spot again ms
        // stays hidden.
        tap(R.id.back, R.id.back, R.id.right, R.id.right, R.id.cp4, R.id.cp1);
        assertEquals(game.getString(R.string.ms_2), ((TextView) view(R.id.ms)).getText().toString());
        tap(R.id.back);
        assertEquals(0, global.msdisp);
        tap(R.id.cp4);
        assertFalse(visible(R.id.ms));
        // item11 at 1 with cake 1 goes to 3, and cp1 then gives hc9.
        use(R.id.item11, R.id.cp1);
        assertEquals(3, global.item11);
        tap(R.id.cp1);
        assertEquals(1, global.hc9);
        assertEquals(2, global.item15);
    }

    @Test
    public void fieldPagesTurnFromOneToFourAndBack() {
        playing();
        // pg counts the pages; after each turn back is hidden and shows again within 100 ms.
        tap(R.id.left, R.id.left, R.id.cp2, R.id.cp1, R.id.cp1);
        tap(R.id.cp2);
        assertEquals(2, global.pg);
        assertFalse(visible(R.id.back));
        idle(100);
        assertTrue(visible(R.id.back));
        assertEquals(R.drawable.r3tacl_13, background(R.id.scene1));
        tap(R.id.cp2);
        idle(100);
        tap(R.id.cp2);
        idle(100);
        assertEquals(4, global.pg);
        assertEquals(R.drawable.r3tacl_19, background(R.id.scene1));
        // cp1 turns back a page (4 to 3); cp2 from page 4 leads on to r3taclb1 and sets pg back to
        // 1.
        tap(R.id.cp1);
        idle(100);
        assertEquals(3, global.pg);
        assertEquals(R.drawable.r3tacl_16, background(R.id.scene1));
        tap(R.id.cp2);
        idle(100);
        tap(R.id.cp2);
        assertScene(R.layout.r3taclb1);
        assertEquals(1, global.pg);
    }

    @Test
    public void tenHeartPiecesGivenToTheSafeBringItem16ThenItem14() {
        // kg at 1 and item15 at 8 stand for earlier progress; hc1 brings the ninth piece and hc2
        // the tenth.
        global.kg = 1;
        global.item15 = 8;
        playing();
        tap(R.id.left, R.id.left, R.id.cp4, R.id.cp1, R.id.cp1);
        assertEquals(1, global.hc1);
        assertEquals(9, global.item15);

        tap(R.id.back, R.id.back, R.id.cp3, R.id.cp5, R.id.cp2);
        assertEquals(1, global.item7);
        tap(R.id.cp1);
        assertEquals(1, global.item1);
        tap(R.id.cp1);
        // 300 ms after the tap r3kgopten shows with hc2 ready at -1, and 4800 ms later r3kgop
        // returns.
        idle(300);
        assertScene(R.layout.r3kgopten);
        assertEquals(-1, global.hc2);
        idle(4800);
        assertScene(R.layout.r3kgop);
        // hc2 is taken from another scene, raising item15 to 10.
        tap(R.id.back, R.id.back, R.id.right, R.id.cp1);
        tap(R.id.cp1);
        assertEquals(1, global.hc2);
        assertEquals(10, global.item15);

        tap(R.id.back, R.id.left, R.id.cp3, R.id.cp5);
        // Giving item15 at 10 to the safe moves the count into shp and empties item15; item16 is
        // then ready and taken, then item14, after which scene2 hides.
        use(R.id.item15, R.id.cp2);
        assertEquals(10, global.shp);
        assertEquals(0, global.item15);
        assertTrue(visible(R.id.scene4));
        assertEquals(-1, global.item16);
        tap(R.id.cp2);
        assertEquals(1, global.item16);
        assertEquals(-1, global.item14);
        tap(R.id.cp2);
        assertEquals(1, global.item14);
        assertFalse(visible(R.id.scene2));
        assertEquals(R.drawable.l_item14_1, icon(R.id.item14));
    }
}
