/*
 * Checks that SwitchButton's listener hears only real state changes: setting true twice and then
 * clicking must give one true and one false.
 */
package com.calvilia.megaman.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;

import com.calvilia.megaman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchButtonTest {

    @Test
    public void listenerHearsEachChangeOnce() {
        SwitchButton button = new SwitchButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<Boolean> heard = new ArrayList<>();
        button.setOnCheckedChangeListener((SwitchButton view, boolean isChecked) -> heard.add(isChecked));

        button.setChecked(true);
        // A repeat of the current state must not notify; if it did, the list would hold a second
        // true.
        button.setChecked(true);
        // performClick toggles the checked state, from true to false here.
        button.performClick();

        assertEquals(Arrays.asList(true, false), heard);
    }
}
