/*
 * Tests of the gestures that open the left drawer. They cover the rounding of an angle to a
 * Direction, the hand-gesture applier reached by reflection inside the game screen's applier
 * chain, and an AccelerationDrawerApplier fed fake accelerometer events. The field helper reads
 * private fields and is shared with the other screen tests, which use it to reach the interstitial
 * ad's listener. Drawer state is read through NuevaPartidaActivityTest.leftDrawerVisible, which
 * lets the slide finish first.
 */
package com.solleria.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Surface;

import com.samsung.android.sdk.gesture.SgestureHand;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerAppliersTest {

	/** A private field's value; also how the game tests reach the listener of a screen's ad. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField searches only the runtime class of owner, not its superclasses. The
		// cast to T is unchecked, so a wrong type fails at the caller's assignment.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	@Test
	public void directionIsTheNearestQuarterOfTheAngleModulo360() {
		assertEquals(Direction.TOP, Direction.computeDirectionFrom(0));
		assertEquals(Direction.LEFT, Direction.computeDirectionFrom(90));
		assertEquals(Direction.BOTTOM, Direction.computeDirectionFrom(180));
		assertEquals(Direction.RIGHT, Direction.computeDirectionFrom(270));
		// Quarters split at 45: 44 gives (44+45)/90 = 0, TOP, and 46 gives 91/90 = 1, LEFT. 350
		// gives 395/90 = 4, and 4 % 4 = 0, TOP. 629 % 360 = 269, and (269+45)/90 = 3, RIGHT.
		assertEquals(Direction.TOP, Direction.computeDirectionFrom(44));
		assertEquals(Direction.LEFT, Direction.computeDirectionFrom(46));
		assertEquals(Direction.TOP, Direction.computeDirectionFrom(350));
		assertEquals(Direction.LEFT, Direction.computeDirectionFrom(450));
		assertEquals(Direction.RIGHT, Direction.computeDirectionFrom(629));
	}

	@Test
	public void handGesturesOpenAndCloseTheLeftDrawerWhileTheScreenIsResumed() throws Exception {
		NuevaPartidaActivity game = PrincipalActivityTest.newGame();
		// The first applier in the chain holds the gesture hand, and assertSame shows that it
		// registered itself as the hand's listener.
		List<DrawerApplier> chain = field(field(game, "mApplierChain"), "mAppliers");
		SgestureHand hand = field(chain.get(0), "mGestureHand");
		SgestureHand.ChangeListener listener = field(hand, "mListener");
		assertSame(chain.get(0), listener);

		// At the default rotation, angle 0 leaves the drawer shut and 270 opens it. A repeated 270
		// keeps it open, and 90 closes it.
		listener.onChanged(new SgestureHand.Info(0));
		assertFalse(NuevaPartidaActivityTest.leftDrawerVisible(game));
		listener.onChanged(new SgestureHand.Info(270));
		assertTrue(NuevaPartidaActivityTest.leftDrawerVisible(game));
		listener.onChanged(new SgestureHand.Info(270));
		assertTrue(NuevaPartidaActivityTest.leftDrawerVisible(game));
		listener.onChanged(new SgestureHand.Info(90));
		assertFalse(NuevaPartidaActivityTest.leftDrawerVisible(game));

		// With the display rotated by 90, angle 180 opens the drawer, so the chosen side depends
		// on the display rotation as well as the gesture angle.
		shadowOf(game.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		listener.onChanged(new SgestureHand.Info(180));
		assertTrue(NuevaPartidaActivityTest.leftDrawerVisible(game));

		// Pausing stops the hand and drops its listener, so gestures act only while the screen is
		// resumed.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
		assertNull(field(hand, "mListener"));
	}

	@Test
	public void aJoltPastTheCutoffOpensTheLeftDrawer() {
		NuevaPartidaActivity game = PrincipalActivityTest.newGame();
		SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's SensorManager starts with no sensors, so an accelerometer is added before
		// enable registers the applier with it.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		AccelerationDrawerApplier applier = new AccelerationDrawerApplier(game, game);
		applier.enable();

		// A resting reading, with gravity along z, leaves the drawer shut, while a strong reading
		// along negative x opens it; the cutoff lies between the two.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {0.5f, 0f, 9.8f}).build());
		assertFalse(NuevaPartidaActivityTest.leftDrawerVisible(game));

		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {-9.8f, 0f, 0f}).build());
		assertTrue(NuevaPartidaActivityTest.leftDrawerVisible(game));

		// disable unregisters the applier from the sensor manager.
		applier.disable();
		assertFalse(shadowOf(sensors).hasListener(applier));
	}
}
