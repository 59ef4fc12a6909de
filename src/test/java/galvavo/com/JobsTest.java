package galvavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	MainActivity main;

	@Before
	public void setUp() {
		// The device's decoder plays the asset; Robolectric's host has to be told so.
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		main = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
	}

	Button button(android.app.Activity activity, int id) {
		return (Button) activity.findViewById(id);
	}

	@Test
	public void launchShowsTitleAndLoopsMusic() {
		Button title = button(main, R.id.button2);
		assertEquals("WELCOME TO THE BRAIN CATCHER GAME", title.getText().toString());
		assertEquals(Color.WHITE, title.getCurrentTextColor());
		assertEquals("Next", button(main, R.id.button6).getText().toString());
		assertEquals("Exit", button(main, R.id.button24).getText().toString());
		assertTrue(main.player.isPlaying());
		assertTrue(main.player.isLooping());
	}
}
