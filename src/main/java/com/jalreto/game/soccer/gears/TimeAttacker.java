package com.jalreto.game.soccer.gears;

import java.util.Timer;
import java.util.TimerTask;

public class TimeAttacker {

    private Timer t;
    public volatile int time = 60;
    public volatile boolean isStarted;

    public TimeAttacker() {
        t = new Timer();
        // Ticks every second from construction on. time only falls while started, and stops at
        // zero.
        t.schedule(new IncrementTask(), 0, 1000);

        isStarted = false;
    }

    public synchronized void start(int t) {
        isStarted = true;
        time = t;
    }

    public synchronized void stop() {
        isStarted = false;
        // Stopping resets the counter to 60 seconds.
        time = 60;
    }

    class IncrementTask extends TimerTask {
        public void run() {
            synchronized (TimeAttacker.this) {
                if (time > 0 && isStarted) {
                    time--;
                }
            }
        }
    }

}
