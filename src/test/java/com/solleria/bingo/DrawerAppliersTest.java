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

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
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
		assertEquals(Direction.TOP, Direction.computeDirectionFrom(44));
		assertEquals(Direction.LEFT, Direction.computeDirectionFrom(46));
		assertEquals(Direction.TOP, Direction.computeDirectionFrom(350));
		assertEquals(Direction.LEFT, Direction.computeDirectionFrom(450));
		assertEquals(Direction.RIGHT, Direction.computeDirectionFrom(629));
	}


}
