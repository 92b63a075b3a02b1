/*
 * Checks the item bar and the detail frame in a running game: the selection in global.selected,
 * the bar backgrounds, and what the frame shows, read through aboutShown(). Inside the frame, taps
 * on about_item turn an item over or combine it with the item selected in the bar, and the tests
 * follow the effects on Global and on the bar icons. open() depends on a second tap on the
 * selected item opening its frame.
 */
package com.cyraren.thehappyescape2;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The item bar and the detail frame. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest extends GameTestBase {

    /** A first tap on a held item selects it, the second opens its detail frame. */
    private void open(int itemId) {
        select(itemId);
        tap(itemId);
    }

    @Test
    public void tapSelectsSecondTapOpensCloseClearsAndEmptySlotsDoNothing() {
        // item7 then item3: the later selection wins, so selected is 3, only item3 has the
        // selected background, and the frame stays closed.
        global.item3 = 1;
        global.item7 = 1;
        playing();
        select(R.id.item7);
        select(R.id.item3);
        assertEquals(3, global.selected);
        assertEquals(R.drawable.c_item_selected, background(R.id.item3));
        assertEquals(R.drawable.c_item_base, background(R.id.item7));
        assertEquals(0, aboutShown());

        // A second tap on the selected item opens frame 3; about_x closes it and clears the
        // selection.
        tap(R.id.item3);
        assertEquals(3, aboutShown());
        tap(R.id.about_x);
        assertEquals(0, aboutShown());
        assertEquals(0, global.selected);
        assertEquals(R.drawable.c_item_base, background(R.id.item3));

        // item4 is not held, so its tap selects nothing and opens nothing.
        tap(R.id.item4);
        assertEquals(0, global.selected);
        assertEquals(0, aboutShown());
    }

    @Test
    public void item5TakesItem9AndItsBackSideHoldsTheHc8Piece() {
        global.item5 = 1;
        global.item9 = 1;
        playing();
        // With item5's frame open, selecting item9 and tapping the picture combines them: item5
        // goes to 2, with its icon and picture updated.
        open(R.id.item5);
        select(R.id.item9);
        tap(R.id.about_item);
        assertEquals(2, global.item5);
        assertEquals(R.drawable.l_item5_2, icon(R.id.item5));
        assertEquals(R.drawable.item5_2, background(R.id.about_item));

        // Two more taps show the back side and then take hc8, which raises item15 to 1 and
        // switches the frame to item15's, whose hc text shows the count.
        tap(R.id.about_item);
        assertEquals(R.drawable.item5_4, background(R.id.about_item));
        tap(R.id.about_item);
        assertEquals(1, global.hc8);
        assertEquals(1, global.item15);
        assertEquals(15, aboutShown());
        assertEquals("1", ((TextView) view(R.id.hc)).getText().toString());
        assertEquals(R.drawable.l_item15_1, icon(R.id.item15));

        // Once the piece is taken the back side is empty, and a tap turns the front again.
        open(R.id.item5);
        tap(R.id.about_item);
        assertEquals(R.drawable.item5_5, background(R.id.about_item));
        tap(R.id.about_item);
        assertEquals(R.drawable.item5_2, background(R.id.about_item));
        assertEquals(1, global.item15);
    }

    @Test
    public void item6GivesItem2AndItem8GivesTheHc3PieceOnceGround() {
        global.item6 = 1;
        global.item8 = 1;
        playing();
        // item6 shows its front, then the turned side, then gives item2 and switches to frame 2;
        // afterwards the turned side is item6_3, and a tap returns to item6_1.
        open(R.id.item6);
        assertEquals(R.drawable.item6_1, background(R.id.about_item));
        tap(R.id.about_item);
        assertEquals(R.drawable.item6_2, background(R.id.about_item));
        tap(R.id.about_item);
        assertEquals(1, global.item2);
        assertEquals(2, aboutShown());
        assertEquals(R.drawable.l_item2_1, icon(R.id.item2));
        open(R.id.item6);
        tap(R.id.about_item);
        assertEquals(R.drawable.item6_3, background(R.id.about_item));
        tap(R.id.about_item);
        assertEquals(R.drawable.item6_1, background(R.id.about_item));

        // Without kona, item8 only turns over and back; with kona at 1 the second tap gives hc3
        // and switches to frame 15.
        open(R.id.item8);
        tap(R.id.about_item);
        assertEquals(R.drawable.item8_2, background(R.id.about_item));
        tap(R.id.about_item);
        assertEquals(R.drawable.item8_1, background(R.id.about_item));
        assertEquals(0, global.hc3);

        global.kona = 1;
        open(R.id.item8);
        tap(R.id.about_item);
        assertEquals(R.drawable.item8_3, background(R.id.about_item));
        tap(R.id.about_item);
        assertEquals(1, global.hc3);
        assertEquals(1, global.item15);
        assertEquals(15, aboutShown());
    }
}
