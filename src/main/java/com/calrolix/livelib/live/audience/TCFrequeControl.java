package com.calrolix.livelib.live.audience;

import java.util.ArrayDeque;

/**
 * Rate limit: canTrigger allows at most counts triggers within any span of seconds.
 */
public class TCFrequeControl {
    private int counts = 1;
    private long spanMillis = 1000;
    private final ArrayDeque<Long> triggers = new ArrayDeque<>();

    public void init(int counts, int seconds) {
        this.counts = counts;
        this.spanMillis = seconds * 1000L;
        triggers.clear();
    }

    /**
     * True (and counted) when fewer than counts triggers fall in the last span.
     */
    public boolean canTrigger() {
        long now = System.currentTimeMillis();
        while (!triggers.isEmpty() && now - triggers.peekFirst() >= spanMillis) {
            triggers.pollFirst();
        }
        if (triggers.size() >= counts) {
            return false;
        }
        triggers.addLast(now);
        return true;
    }
}
