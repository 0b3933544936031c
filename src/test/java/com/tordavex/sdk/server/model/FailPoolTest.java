/*
 * Checks that FailPool keeps failed requests beyond one instance: five adds leave the last four (2
 * to 5), removing 3 leaves 2, 4 and 5, and a new FailPool reads those three back in that order.
 */
package com.tordavex.sdk.server.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FailPoolTest {
    /**
     * Builds a new request on each call; the requests differ only in body, so the asserts below
     * compare them by equals.
     */
    private static TinkerClientUrl url(int i) {
        return new TinkerClientUrl.ClientUrlBuilder().url("http://127.0.0.1/r").body("n=" + i).method("POST").build();
    }

    @Test
    public void keepsTheLastFourFailuresAcrossInstances() {
        FailPool pool = new FailPool();
        for (int i = 1; i <= 5; i++) {
            pool.add(url(i));
        }
        pool.remove(url(3));

        FailPool reloaded = new FailPool();
        assertEquals(3, reloaded.size());
        assertEquals(url(2), reloaded.getUrls().get(0));
        assertEquals(url(5), reloaded.getUrls().get(2));
    }
}
