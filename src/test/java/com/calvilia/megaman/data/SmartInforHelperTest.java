/*
 * Opens the database built by SmartInforHelper and checks that its scene table rejects a second
 * row with the same scenesId.
 */
package com.calvilia.megaman.data;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmartInforHelperTest {

    @Test
    public void sceneIdsAreUnique() {
        SQLiteDatabase db = new SmartInforHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("scenesId", "7");
        values.put("scenesName", "Evening");
        db.insert("scene", null, values);
        // SQLiteDatabase.insert answers -1 instead of throwing when the row is refused, here on
        // the repeated scenesId.
        assertEquals(-1, db.insert("scene", null, values));
        try (Cursor c = db.rawQuery("SELECT scenesName FROM scene WHERE scenesId = ?", new String[]{"7"})) {
            // A count of 1 rules out a second row stored under the same id.
            assertEquals(1, c.getCount());
        }
    }
}
