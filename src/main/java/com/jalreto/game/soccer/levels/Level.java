package com.jalreto.game.soccer.levels;

/**
 * One match's rules. wind pushes the ball sideways (sign gives the side); nWall defenders stand
 * between ball and goal; a gravity above 0 marks a planet, where a higher value carries the ball
 * farther.
 */
public class Level {
	public int index;
	public String name;
	public int flagId;
	public boolean isPlanet;
	public int wind;
	public int nWall;
	public int gravity;
	public int requiredScore;
	public int life;
	public boolean isTimeAttack;
	public boolean isTimeAttackMode;

	public Level(String name, int flagId, int wind, int nWall, int gravity, int requiredScore, int life, boolean isTimeAttack) {
		this.name = name;
		this.flagId = flagId;
		this.wind = wind;
		this.nWall = nWall;
		this.gravity = gravity;
		this.isPlanet = gravity > 0;
		this.requiredScore = requiredScore;
		this.life = life;
		this.isTimeAttack = isTimeAttack;
	}
}
