/*
 * Checks that MessageWraper frames a JSON text as a 0x00 byte, then its UTF-8 bytes, then a
 * closing 0xFF, byte for byte.
 */
package com.belnorex.live.socket.msgparser;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageWraperTest {

    @Test
    public void framesUtf8BetweenZeroAndFf() throws Exception {
        // The Chinese characters take several bytes each, so the frame's length follows the bytes
        // and not the characters.
        byte[] body = "{\"m\":\"直播\"}".getBytes("utf-8");
        byte[] expected = new byte[body.length + 2];
        expected[0] = 0x00;
        System.arraycopy(body, 0, expected, 1, body.length);
        expected[expected.length - 1] = (byte) 0xff;
        assertArrayEquals(expected, new MessageWraper("{\"m\":\"直播\"}").getWrapedMessage());
    }
}
