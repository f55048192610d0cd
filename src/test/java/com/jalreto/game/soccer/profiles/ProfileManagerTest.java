/*
 * Checks that a profile's level and both best scores come back after ProfileManager's static
 * fields are cleared and onInitialize runs again, as a new process would.
 */
package com.jalreto.game.soccer.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileManagerTest {

	@Test
	public void progressSurvivesANewProcess() {
		Context context = RuntimeEnvironment.getApplication();
		ProfileManager.onInitialize(context);
		assertTrue(ProfileManager.profil1.isEmpty());
		ProfileManager.profil1.create("soccer");
		// The new profile's level goes from 0 to 1 and is saved. The best scores set afterward
		// must persist through their setters alone.
		ProfileManager.profil.level++;
		ProfileManager.profil.save();
		ProfileManager.profil.setBestScore(12);
		ProfileManager.profil.setBestScoreTargets(3);

		// Clearing both fields makes the reload come from storage rather than from objects still
		// in memory.
		ProfileManager.profil = ProfileManager.profil1 = null;
		ProfileManager.onInitialize(context);
		assertFalse(ProfileManager.profil1.isEmpty());
		assertEquals(1, (int) ProfileManager.profil.getLevel());
		assertEquals(12, ProfileManager.profil.getBestScore());
		assertEquals(3, ProfileManager.profil.getBestScoreTargets());
	}
}
