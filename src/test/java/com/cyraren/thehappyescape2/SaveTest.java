/*
 * Checks that both save slots store every listed Global field under its own key. Reflection gives
 * each field a distinct value, then the values are saved, overwritten, loaded and compared. A
 * field missed or saved under another field's key would come back with the wrong number. setAll
 * and assertAll walk slotFields in the same order, so the n-th field always gets base plus n. The
 * tests also cover which settings each slot keeps and what onClear leaves.
 */
package com.cyraren.thehappyescape2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Both save slots carry every puzzle field under its own key; Delete data empties the file. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest extends GameTestBase {

    /**
     * 16 item fields, 10 hc fields and 29 named ones, 55 in all. Only the order matters, and it
     * must match between setting and checking.
     */
    private static List<String> slotFields() {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 16; i++) {
            names.add("item" + i);
        }
        for (int i = 1; i <= 10; i++) {
            names.add("hc" + i);
        }
        for (String name : ("hc shp match cocap piano coffee cake kaba cakea cakeb cakec caked bd1 bd2a bd2b"
                + " bd2c bd3a bd3b bd3c dr pg kg kgpass bed kona mil bx bxpass pianolock").split(" ")) {
            names.add(name);
        }
        return names;
    }

    /** Gives each slot field a value of its own, numbered from `base`. */
    private void setAll(int base) throws Exception {
        for (String name : slotFields()) {
            Field field = Global.class.getDeclaredField(name);
            // int fields get the number and all others a string: with base 100, item1 is 100 and
            // kgpass, the 49th name, is "s148". A missing or non-public field throws and fails the
            // test.
            field.set(global, field.getType() == int.class ? (Object) base : "s" + base);
            base++;
        }
    }

    private void assertAll(int base) throws Exception {
        for (String name : slotFields()) {
            Field field = Global.class.getDeclaredField(name);
            // The field name is the failure message, so a mismatch names the field.
            assertEquals(name, field.getType() == int.class ? (Object) base : "s" + base, field.get(global));
            base++;
        }
    }

    @Test
    public void snapshotReadsEveryKeyBackAsWritten() throws Exception {
        Save save = new Save(title());
        setAll(100);
        // sound and chime are saved as false and changed to true before the load, so the snapshot
        // slot must bring both back as false.
        global.sound = false;
        global.chime = false;
        save.onSaveonStop();
        setAll(500);
        global.sound = true;
        global.chime = true;
        save.onLoadonStop();
        assertAll(100);
        assertFalse(global.sound);
        assertFalse(global.chime);
        assertEquals(1, global.first_stage);
    }

    @Test
    public void manualSlotReadsEveryKeyBackAsWrittenAndKeepsTheSettings() throws Exception {
        Save save = new Save(title());
        setAll(100);
        save.onSave();
        setAll(500);
        // sound is changed only after onSave and stays false after onLoad, so the manual slot
        // leaves this setting as it is in memory.
        global.sound = false;
        save.onLoad();
        assertAll(100);
        assertFalse(global.sound);
    }

    @Test
    public void deleteDataEmptiesBothSlotsAndLeavesTheGameInMemoryAlone() throws Exception {
        Save save = new Save(title());
        setAll(100);
        save.onSave();
        save.onSaveonStop();
        // After both slots are written, onClear keeps the in-memory values but leaves the
        // preferences file named after app_name empty.
        save.onClear();
        assertAll(100);
        assertTrue(global.getSharedPreferences(global.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getAll().isEmpty());

        // Loading from the emptied file gives item1 0 and pg 1.
        save.onLoad();
        assertEquals(0, global.item1);
        assertEquals(1, global.pg);
    }
}
