/*
 * interleaveChars puts the shorter second string's character first and appends the longer one's
 * leftover digits.
 */
package com.dalvaro.memoryrace.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextStyleUtilTest {

    @Test
    public void digitsPastTheEndOfAShorterWordFollowIt() {
        assertEquals("钥14", TextStyleUtil.interleaveChars("14", "钥"));
    }
}
