/*
 * Turns accelerometer readings into drawer gestures. onSensorChanged low-pass filters each axis to
 * estimate gravity, subtracts that estimate to get the sudden push, and passes the vector to
 * handle. handle picks an angle of 0, 90, 180 or 270, offsets it by the display rotation and hands
 * the resulting Direction to openDrawerBasedOn. Readings arrive only between enable and disable,
 * which register and unregister this listener at the normal sensor rate.
 */
package com.solleria.bingo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

public class AccelerationDrawerApplier extends BaseDrawerApplier implements
		SensorEventListener {

	private static final int X = 0;
	private static final int Y = 1;

	/**
	 * Weight kept from the previous gravity estimate, so each new reading contributes 0.2.
	 */
	private static final float FILTER_FACTOR = 0.8f;
	/**
	 * Minimum magnitude on one axis, in the sensor's m/s² units, that counts as a push.
	 */
	private static final float FORCE_CUTOFF = 1f;

	private final AccelerationVector mAcceleration;
	/**
	 * Running gravity estimate for x and y; it starts at 0, so the first readings pass through
	 * mostly as acceleration.
	 */
	private final float mGravity[];
    private final SensorManager mSensorManager;
	private final Sensor mSensor;

	private static class AccelerationVector {
		private float mX;
		private float mY;

		public void setX(float x) {
			mX = x;
		}

		public void setY(float y) {
			mY = y;
		}

		private boolean isLeft() {
			return mX > FORCE_CUTOFF;
		}

		private boolean isRight() {
			return mX < -FORCE_CUTOFF;
		}

		private boolean isTop() {
			return mY < -FORCE_CUTOFF;
		}

		private boolean isBottom() {
			return mY > FORCE_CUTOFF;
		}

		private boolean isEnoughForceApplied() {
			return isLeft() || isRight() || isTop() || isBottom();
		}

		private boolean isSideForce() {
			return Math.abs(mX) > Math.abs(mY);
		}

		/**
		 * A side push gives 90 when x is above the cutoff and 270 otherwise; a vertical one gives
		 * 180 when y is above the cutoff and 0 otherwise. Example: x 2, y 0.5 is a side push with
		 * x above 1, so 90.
		 */
		private int computeAngle() {
			return isSideForce() ? isLeft() ? 90 : 270 : isBottom() ? 180 : 0;
		}
	}

	public AccelerationDrawerApplier(Context context, DrawerOpener drawerOpener) {
		super(drawerOpener);

		mGravity = new float[2];
		mAcceleration = new AccelerationVector();
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	@Override
	public void enable() {
		mSensorManager.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void disable() {
        mSensorManager.unregisterListener(this, mSensor);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			// Example: gravity 0 and reading 5 give a new estimate of 0.8·0 + 0.2·5 = 1, so the
			// acceleration set below is 5 − 1 = 4, which is above the cutoff.
			mGravity[X] = FILTER_FACTOR * mGravity[X] + (1.0f - FILTER_FACTOR)
					* event.values[X];
			mGravity[Y] = FILTER_FACTOR * mGravity[Y] + (1.0f - FILTER_FACTOR)
					* event.values[Y];

			mAcceleration.setX(event.values[X] - mGravity[X]);
			mAcceleration.setY(event.values[Y] - mGravity[Y]);

			handle(mAcceleration);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// no-op
	}

	private void handle(AccelerationVector acceleration) {
		if (acceleration.isEnoughForceApplied()) {
			int angle = acceleration.computeAngle();

			Direction direction;

			// The angle is shifted by 90 for each quarter turn of the screen. The default branch
			// covers ROTATION_270 and any other value.
			switch (getDrawerOpener().getRotation()) {
			case Surface.ROTATION_0:
				direction = Direction.computeDirectionFrom(angle);
				break;
			case Surface.ROTATION_90:
				direction = Direction.computeDirectionFrom(angle + 90);
				break;
			case Surface.ROTATION_180:
				direction = Direction.computeDirectionFrom(angle + 180);
				break;
			default:
				direction = Direction.computeDirectionFrom(angle + 270);
				break;
			}

			openDrawerBasedOn(direction);
		}
	}
}
