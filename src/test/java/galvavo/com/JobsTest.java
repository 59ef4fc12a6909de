/*
 * Robolectric tests that drive the two-screen guessing game through its own button clicks and
 * check texts, colours, visibility, toasts, dialogs and background music. Every test starts from a
 * freshly set-up MainActivity. startGame walks the instruction steps, takes the intent
 * MainActivity fires and builds App2Activity from it, so every game test depends on the launcher
 * flow working first. check types a total into the game's field and presses its check button. The
 * assertions then read the resulting on-screen state, and player state is read through
 * ShadowMediaPlayer.
 */
package galvavo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Kept as fields so tests can destroy the activities and watch their players release;
	 * gameController stays null until startGame runs.
	 */
	ActivityController<MainActivity> mainController;
	ActivityController<App2Activity> gameController;
	MainActivity main;

	@Before
	public void setUp() {
		// The device's decoder plays the asset; Robolectric's host has to be told so.
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Built only after the media provider is registered, so the activity's player can start
		// during setup.
		mainController = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		main = mainController.get();
	}

	Button button(android.app.Activity activity, int id) {
		return (Button) activity.findViewById(id);
	}

	App2Activity startGame() {
		// Five clicks show the five instruction steps; the sixth launches the game.
		for (int i = 0; i < 6; i++)
			button(main, R.id.button6).performClick();
		// Takes the oldest pending started intent off the queue, so the game launch must be the
		// first activity started here.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(App2Activity.class.getName(), intent.getComponent().getClassName());
		gameController = Robolectric.buildActivity(App2Activity.class, intent).setup();
		return gameController.get();
	}

	/**
	 * setText replaces any earlier entry, so repeated checks in one test do not append to each
	 * other.
	 */
	void check(App2Activity game, String total) {
		((EditText) game.findViewById(R.id.editText1)).setText(total);
		button(game, R.id.button6).performClick();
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
		// Destroying the activity must release its player, which the shadow reports as the END
		// state.
		mainController.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.player).getState());
	}

	@Test
	public void stepsShowInstructionsThenStartGame() {
		Button title = button(main, R.id.button2), next = button(main, R.id.button6);
		String[] steps = { "Think of a positive number and I will surely find out the number in 4 moves!",
				"Now multiply your number by 2", "Then add the result by 2", "Then multiply by 5",
				"Finally add the result by 5" };
		int[] colours = { Color.WHITE, Color.GREEN, Color.YELLOW, Color.MAGENTA, Color.WHITE };
		// Each click advances exactly one step, and the button label reads OK from the first step
		// on.
		for (int i = 0; i < 5; i++) {
			next.performClick();
			assertEquals(steps[i], title.getText().toString());
			assertEquals(colours[i], title.getCurrentTextColor());
			assertEquals("OK", next.getText().toString());
		}
		startGame();
		assertEquals(View.INVISIBLE, next.getVisibility());
		assertEquals("Press Exit to close", title.getText().toString());
	}

	@Test
	public void exitStopsMusicAndCloses() {
		button(main, R.id.button24).performClick();
		assertFalse(main.player.isPlaying());
		assertTrue(main.isFinishing());
	}

	@Test
	public void totalEndingInFiveRevealsNumber() {
		App2Activity game = startGame();
		assertEquals("Enter the final result of your calculation",
				((TextView) game.findViewById(R.id.textView2)).getText().toString());
		assertTrue(game.player.isPlaying());
		assertTrue(game.player.isLooping());
		// Following the steps, n becomes (n*2+2)*5+5 = 10n+15, so a total of 85 comes from n = 7,
		// and every valid total ends in 5.
		check(game, "85");
		assertEquals(" I Got It. The number in your mind is 7",
				button(game, R.id.button29).getText().toString());
		assertEquals(View.VISIBLE, button(game, R.id.button29).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.imageView1).getVisibility());
		gameController.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.player).getState());
	}

	@Test
	public void wrongOrEmptyTotalToasts() {
		App2Activity game = startGame();
		// Under 10n+15 no whole number gives a total ending in 4, so 84 must be rejected with the
		// wrong-calculation toast.
		check(game, "84");
		assertEquals("Your calculation is wrong! Try again!", ShadowToast.getTextOfLatestToast());
		// For an empty field, the toast shows the text of the number-parsing exception rather than
		// the wrong-calculation message.
		check(game, "");
		assertEquals("For input string: \"\"", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tryAgainBringsBackThePrompt() {
		App2Activity game = startGame();
		check(game, "85");
		// Try again after a win must restore the input views and hide the result views.
		button(game, R.id.button9).performClick();
		for (int id : new int[] { R.id.textView2, R.id.editText1, R.id.button6 })
			assertEquals(View.VISIBLE, game.findViewById(id).getVisibility());
		for (int id : new int[] { R.id.button29, R.id.imageView1, R.id.button9 })
			assertEquals(View.INVISIBLE, game.findViewById(id).getVisibility());
	}

	@Test
	public void closeAsksThenStopsMusicAndCloses() {
		App2Activity game = startGame();
		button(game, R.id.button30).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you want to close Brain Catcher?",
				shadowOf(dialog).getMessage().toString());
		// Not cancelable, so the back key or an outside touch cannot dismiss it; only its two
		// buttons can.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dialog dismissal is posted to the main looper, and idling runs it before isShowing is
		// read.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
		assertTrue(game.player.isPlaying());

		// The same button must open a fresh dialog after the first one was declined.
		button(game, R.id.button30).performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(game.player.isPlaying());
		assertTrue(game.isFinishing());
	}
}
