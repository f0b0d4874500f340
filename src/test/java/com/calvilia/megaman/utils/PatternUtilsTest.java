/*
 * Checks that PatternUtils.isEmail accepts whole addresses, with surrounding spaces allowed. It
 * rejects a domain without a dot, a space inside, a missing part before the @, the empty string
 * and null.
 */
package com.calvilia.megaman.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternUtilsTest {

    @Test
    public void onlyWholeAddressesAreEmails() {
        assertTrue(PatternUtils.isEmail("demo@home.example"));
        // Spaces around the address are accepted.
        assertTrue(PatternUtils.isEmail(" first.last+tag@mail.home.example "));
        // A domain without a dot is rejected.
        assertFalse(PatternUtils.isEmail("demo@home"));
        assertFalse(PatternUtils.isEmail("demo home@home.example"));
        assertFalse(PatternUtils.isEmail("@home.example"));
        assertFalse(PatternUtils.isEmail(""));
        // Null returns false instead of throwing.
        assertFalse(PatternUtils.isEmail(null));
    }
}
