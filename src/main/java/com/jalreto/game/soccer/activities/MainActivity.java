/*
 * Subclass of SplashActivity; its only code passes MenuActivity.class to the base constructor.
 */
package com.jalreto.game.soccer.activities;

import jalreto.app.SplashActivity;

public final class MainActivity extends SplashActivity {
    public MainActivity() {
        super(MenuActivity.class);
    }
}
