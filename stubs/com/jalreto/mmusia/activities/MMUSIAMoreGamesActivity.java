/*
 * Stand-in for the maker's "more games" screen (MMUSIA), which is not to be had here: the same
 * plain screen as MMUSIAActivity.
 */
package com.jalreto.mmusia.activities;

public class MMUSIAMoreGamesActivity extends MMUSIAActivity {
}
