/*
 * Runs GameExample.play once and checks its whole event list. After init 10 and the login line,
 * the remaining seven events must match exactly and in order.
 */
package com.lt.sdk.example;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameExampleTest {

    @Test
    public void everyJobOfTheExampleReachesTheGame() {
        GameExample example = new GameExample();
        example.play();
        List<String> events = example.events;
        assertEquals("init 10", events.get(0));
        // openid must be 32 word characters and token 36 word characters or hyphens, and the name
        // must be player1.
        assertTrue(events.get(1), events.get(1).matches("login success \\{\"openid\":\"\\w{32}\",\"name\":\"player1\",\"token\":\"[\\w-]{36}\"}"));
        assertEquals(List.of("sdk login 50", "pay order-1 pay canceled", "role reported to vivo r1,10,Hero,7,S7", "reward true",
                "template interstitials on screen 2", "first template interstitial clicked, on screen false", "exit false"),
                events.subList(2, events.size()));
    }
}
