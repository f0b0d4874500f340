/*
 * Tests the door lock's user account screens for device 13: listing, adding, renaming and deleting
 * users, and that a new user is read back from the lock. Each screen is reached as a user would
 * reach it, by a click on the previous one, and is then built from the intent that click started;
 * next takes that intent, and detail uses it for the account detail screen. names reads the grid
 * through its adapter, so the lists compared are the adapter's items in order.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoorlockAccountActivityTest {

    @Test
    public void theLocksUsersAreListedAddedRenamedAndDeleted() {
        StandInGateway.connect();
        DoorlockSensorControllerActivity lock = Robolectric.buildActivity(DoorlockSensorControllerActivity.class,
                opening(13)).setup().get();
        click(lock.findViewById(R.id.rl_accounts));
        DoorlockAccountActivity accounts = Robolectric.buildActivity(DoorlockAccountActivity.class,
                next(lock)).setup().get();
        GridView grid = accounts.findViewById(R.id.grid_view);
        // The lock's list must start as exactly Alice and Bob, in that order.
        waitFor(() -> names(grid).equals(List.of("Alice", "Bob")));

        click(accounts.findViewById(R.id.ibtn_right));
        AccountsDetailActivity add = detail(accounts);
        ((EditText) add.findViewById(R.id.et_change_name)).setText("Carol");
        ((EditText) add.findViewById(R.id.et_change_password)).setText("4321");
        click(add.findViewById(R.id.btn_ok));
        waitFor(() -> state(13, "lockUsers") == 3 && names(grid).equals(List.of("Alice", "Bob", "Carol")));

        // The adapter's view for position 1, Bob, is built and its item layout clicked, which
        // starts the detail screen for that user.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.rl_item_lockaccount).performClick();
        AccountsDetailActivity rename = detail(accounts);
        ((EditText) rename.findViewById(R.id.et_change_name)).setText("Robert");
        click(rename.findViewById(R.id.btn_ok));
        waitFor(() -> names(grid).equals(List.of("Alice", "Robert", "Carol")));

        // Position 2 is now Carol, who was added above.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.rl_item_lockaccount).performClick();
        AccountsDetailActivity delete = detail(accounts);
        click(delete.findViewById(R.id.tv_remove_account));
        waitFor(() -> state(13, "lockUsers") == 2 && names(grid).equals(List.of("Alice", "Robert")));
        // Removing the account also finishes the detail screen.
        assertEquals(true, delete.isFinishing());
    }

    @Test
    public void aNewUserKeepsTheNameItIsGiven() {
        StandInGateway.connect();
        DoorlockSensorControllerActivity lock = Robolectric.buildActivity(DoorlockSensorControllerActivity.class,
                opening(13)).setup().get();
        click(lock.findViewById(R.id.rl_accounts));
        DoorlockAccountActivity accounts = Robolectric.buildActivity(DoorlockAccountActivity.class,
                next(lock)).setup().get();
        GridView grid = accounts.findViewById(R.id.grid_view);
        waitFor(() -> names(grid).equals(List.of("Alice", "Bob")));

        click(accounts.findViewById(R.id.ibtn_right));
        AccountsDetailActivity add = detail(accounts);
        ((EditText) add.findViewById(R.id.et_change_name)).setText("Carol");
        ((EditText) add.findViewById(R.id.et_change_password)).setText("2468");
        click(add.findViewById(R.id.btn_ok));
        waitFor(() -> add.isFinishing() && names(grid).equals(List.of("Alice", "Bob", "Carol")));

        // the lock's own list, read again by a new accounts screen
        click(lock.findViewById(R.id.rl_accounts));
        GridView again = Robolectric.buildActivity(DoorlockAccountActivity.class, next(lock)).setup().get()
                .findViewById(R.id.grid_view);
        waitFor(() -> names(again).equals(List.of("Alice", "Bob", "Carol")));
    }

    private static Intent next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so the calls take the started
        // screens one by one in start order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        waitFor(() -> true);
        return intent;
    }

    private static AccountsDetailActivity detail(Activity from) {
        return Robolectric.buildActivity(AccountsDetailActivity.class, next(from)).setup().get();
    }

    /**
     * getView is given no view to reuse, so each call builds a fresh item from the adapter's
     * current data instead of reading rows laid out earlier.
     */
    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_account_name))
                    .getText().toString());
        }
        return names;
    }
}
