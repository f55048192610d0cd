/*
 * Counts seconds down on a Timer thread that starts ticking when the object is built. start sets
 * the time and begins counting. Each one-second tick lowers it by one while started, stopping at
 * 0. stop halts counting and resets the time to 60.
 */
package com.jalreto.game.soccer.gears;

import java.util.Timer;
import java.util.TimerTask;

public class TimeAttacker {

    private Timer timer;
    public volatile int time = 60;
    public volatile boolean isStarted;

    public TimeAttacker() {
        timer = new Timer();
        timer.schedule(new CountdownTask(), 0, 1000);

        isStarted = false;
    }

    public synchronized void start(int t) {
        isStarted = true;
        time = t;
    }

    public synchronized void stop() {
        isStarted = false;
        time = 60;
    }

    class CountdownTask extends TimerTask {
        public void run() {
            // Locks the same monitor as start and stop, so a tick never runs in the middle of a
            // reset.
            synchronized (TimeAttacker.this) {
                if (time > 0 && isStarted) {
                    time--;
                }
            }
        }
    }

}
