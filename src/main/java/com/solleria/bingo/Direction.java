package com.solleria.bingo;

/**
 * Where a drawer gesture points. The angles are those of AccelerationVector.computeAngle: 0 TOP,
 * 90 LEFT, 180 BOTTOM, 270 RIGHT.
 */
public enum Direction {
	TOP, LEFT, BOTTOM, RIGHT;

	/**
	 * The angle is taken modulo 360 and mapped to the nearest direction, e.g. 300 and 629 give
	 * RIGHT.
	 */
	public static Direction computeDirectionFrom(int angle) {
		return values()[(angle % 360 + 45) / 90 % 4];
	}
}
