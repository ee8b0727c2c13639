/*
 * formatServerTime on a date-only input keeps the date under the date-and-time pattern and gives
 * an empty string under the time-only one.
 */
package com.dalvaro.memoryrace.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void aDateWithoutATimeKeepsTheDate() {
        assertEquals("2017-12-12", TimeFormatter.formatServerTime("2017-12-12", TimeFormatter.TimeFormat2.SERVER_TIME_DATE_H_M));
        assertEquals("", TimeFormatter.formatServerTime("2017-12-12", TimeFormatter.TimeFormat2.SERVER_TIME_H_M));
    }
}
