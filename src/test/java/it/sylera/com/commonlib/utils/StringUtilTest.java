/*
 * Checks StringUtil's reading of birthday and sex from an 18-character mainland ID number, and
 * which strings its validator accepts.
 */
package it.sylera.com.commonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The mainland ID number rules that step one of the certification checks and fills from.
 */
public class StringUtilTest {

    @Test
    public void aMainlandIdNumberGivesBirthdayAndSex() {
        // The expected birthday is the eight digits after the six-digit prefix, written with
        // dashes.
        assertEquals("1990-03-07", StringUtil.getBirthdayByIdNumber("110101199003070011"));
        assertEquals(1, StringUtil.getSexByIdNumber("110101199003070011") % 2);
        // Only parity is asserted: odd for the first number, even for this one.
        assertEquals(0, StringUtil.getSexByIdNumber("440106198506120029") % 2);
    }

    @Test
    public void onlyEighteenCharactersWithARealDateAndTheRightCheckCodePass() {
        assertTrue(StringUtil.validateIdCard("110101199003070011"));
        assertTrue(StringUtil.validateIdCard("11010519491231002x"));
        assertFalse(StringUtil.validateIdCard("110101199003070012"));
        // Its date part is 30 February, which does not exist.
        assertFalse(StringUtil.validateIdCard("440106198002300018"));
        assertFalse(StringUtil.validateIdCard("11010119900307001"));
        assertFalse(StringUtil.validateIdCard("1101011990030700A1"));
    }
}
