/*
 * Checks ParameterUtils' shared static parameters: their sign does not depend on the order they
 * were put in, the timestamp it adds is part of the signed data, and resetParams followed by
 * noParams leaves a single entry with the earlier keys gone.
 */
package com.talrivel.saas.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.TreeMap;

import org.junit.Test;

/** The request signing every presenter shares. */
public class ParameterUtilsTest {

    @Test
    public void signCoversSortedParamsAndTimestampAndResetDropsOldKeys() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", "7");
        ParameterUtils.putParams("courseId", "3");
        TreeMap<String, String> first = ParameterUtils.getParamsMap();
        assertTrue(first.containsKey(Constant.TIME_STAMP));

        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", "3");
        ParameterUtils.putParams("userId", "7");
        TreeMap<String, String> same = ParameterUtils.getParamsMap();
        // Copying the first timestamp leaves the two maps differing only in insertion order, and
        // the sorted TreeMap removes that difference.
        same.put(Constant.TIME_STAMP, first.get(Constant.TIME_STAMP));
        assertEquals(ParameterUtils.getSign(first), ParameterUtils.getSign(same));

        // Appending a digit to the timestamp alone changes the sign.
        same.put(Constant.TIME_STAMP, first.get(Constant.TIME_STAMP) + "1");
        assertNotEquals(ParameterUtils.getSign(first), ParameterUtils.getSign(same));

        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> none = ParameterUtils.getParamsMap();
        assertFalse(none.containsKey("userId"));
        assertEquals(1, none.size());
    }
}
