/*
 * Connects the older room client to the room server, one port above the backend's HTTP port, and
 * logs in. It reads the client's private mp parser by reflection and waits for a code 3 answer
 * whose nickname starts with 游客. It then checks that disConnect leaves the client unconnected.
 */
package com.belnorex.live.client;

import com.belnorex.live.JobTest;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.URI;

import static org.junit.Assert.assertFalse;

/** The older room client (client.*) speaks the room server's framing: its login is taken and the answer parsed. */
public class ClientTest extends JobTest {

    @Test
    public void logsIntoARoomAndParsesTheAnswer() throws Exception {
        URI host = URI.create(System.getProperty("belnorex.backend"));
        Client client = new Client(host.getHost(), host.getPort() + 1);
        client.connect();
        client.login(0, "", 10001, 0, false, "", 1);
        Field parser = Client.class.getDeclaredField("mp");
        parser.setAccessible(true);
        MessageParser mp = (MessageParser) parser.get(client);
        waitFor("the login answer", () -> mp.msgid == 3 && mp.jsonMsg.optString("nickname").startsWith("游客"));
        client.disConnect();
        assertFalse(client.isConnected());
    }
}
