/*
 * Leads the player through the steps of a number trick on the welcome screen, showing one
 * instruction per press of a single button. After the last step it opens App2Activity to read
 * their final total. A looping background track starts with the screen. The exit button stops the
 * track and finishes the activity, and onDestroy releases the player.
 */
package galvavo.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.IOException;

public class MainActivity extends Activity {
	Button button, ex;
	Button txtview;
	MediaPlayer player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// txtview is assigned below, but the listeners only read it when pressed, after onCreate
		// has returned.
		addListenerOnExit();
		addListenerOnButton();
		txtview = findViewById(R.id.button2);
		txtview.setTextColor(Color.WHITE);
		txtview.setText("WELCOME TO THE BRAIN CATCHER GAME");
		txtview.setTextSize(30);

		// This second call sets a new listener on the same button and replaces the first one, so
		// its step counter starts again at 1.
		addListenerOnButton();
		try {

			AssetFileDescriptor afd = getAssets().openFd("marmusic.mp3");
			player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
			player.setLooping(true);
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}

	public void addListenerOnButton() {
		button = findViewById(R.id.button6);
		button.setTextColor(Color.WHITE);
		final Context context = this;

		button.setOnClickListener(new View.OnClickListener() {
			// The step counter belongs to this listener. Values 1 through 5 show the next
			// instruction and advance the counter; 6 does not advance it.
			int count = 1;

			public void onClick(View arg0) {

				switch (count) {
				case 1:
					txtview.setText("Think of a positive number and I will surely find out the number in 4 moves!");
					txtview.setTextColor(Color.WHITE);
					button.setText("OK");
					count++;
					break;
				case 2:
					txtview.setText("Now multiply your number by 2");
					txtview.setTextColor(Color.GREEN);
					count++;
					break;
				case 3:
					txtview.setText("Then add the result by 2");
					txtview.setTextColor(Color.YELLOW);
					count++;
					break;
				case 4:
					txtview.setText("Then multiply by 5");
					txtview.setTextColor(Color.MAGENTA);
					count++;
					break;
				case 5:
					txtview.setText("Finally add the result by 5");
					txtview.setTextColor(Color.WHITE);
					count++;
					break;
				case 6:
					Intent intent = new Intent(context, App2Activity.class);
					startActivity(intent);
					// Hiding the button after launching the reader screen means this step runs
					// only once. Returning here leaves only the exit message and the Exit button.
					button.setVisibility(View.INVISIBLE);
					txtview.setText("Press Exit to close");

					break;

				default:
					break;
				}

			}

		});

	}

	public void addListenerOnExit() {
		ex = findViewById(R.id.button24);
		ex.setTextColor(Color.WHITE);

		ex.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				player.stop();

				finish();
			}
		});

	}
}
