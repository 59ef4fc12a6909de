/*
 * Reads the final number from a mental-arithmetic trick, checks that it has the expected form, and
 * if so works out and shows the starting number with an image; otherwise it asks the player to try
 * again. The check and try-again buttons swap the input form and the result views back and forth.
 * A looping background track plays from the assets while the screen is open. The close button asks
 * for confirmation before stopping the music and finishing.
 */
package galvavo.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class App2Activity extends Activity {
	Button checking, results, tryagain;
	TextView textview;
	EditText inp;
	ImageView image;
	/**
	 * num holds the entered total and result the recovered starting number; both are overwritten
	 * on each check.
	 */
	int num, result;
	MediaPlayer player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		// The layout must be set before this call because addListenerOnClose() looks up button30
		// in it.
		addListenerOnClose();
		textview = findViewById(R.id.textView2);
		textview.setTextColor(Color.WHITE);
		checking = findViewById(R.id.button6);
		checking.setTextColor(Color.WHITE);
		inp = findViewById(R.id.editText1);
		results = findViewById(R.id.button29);
		results.setTextColor(Color.WHITE);
		results.setVisibility(View.INVISIBLE);
		results.setTextSize(25);
		tryagain = findViewById(R.id.button9);
		tryagain.setTextColor(Color.WHITE);
		tryagain.setVisibility(View.INVISIBLE);

		image = findViewById(R.id.imageView1);
		image.setVisibility(View.INVISIBLE);

		checking.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The input and check button are hidden before parsing, so even after a failed
				// parse only the try-again button can bring the form back.
				checking.setVisibility(View.INVISIBLE);
				tryagain.setVisibility(View.VISIBLE);
				results.setVisibility(View.VISIBLE);
				inp.setVisibility(View.INVISIBLE);

				try {

					// Empty or non-numeric text makes parseInt throw NumberFormatException, which
					// the catch below shows as a toast.
					num = Integer.parseInt(inp.getText().toString());

					// ((n * 2 + 2) * 5) + 5 = 10n + 15, so the last digit is
					// always 5 and n = num / 10 - 1
					if (num % 10 == 5) {
						// For example, starting from 7: (7 * 2 + 2) * 5 + 5 = 85, and 85 / 10 - 1
						// = 7. Java's % keeps the sign, so a negative total such as -15 gives -5
						// and goes to the else branch.
						result = (num / 10) - 1;
						textview.setVisibility(View.INVISIBLE);
						inp.setVisibility(View.INVISIBLE);
						results.setVisibility(View.VISIBLE);
						image.setVisibility(View.VISIBLE);
						results.setText(" I Got It. The number in your mind is "
								+ result);
					} else if (num % 10 != 5) {
						textview.setVisibility(View.INVISIBLE);
						inp.setVisibility(View.INVISIBLE);
						// This hides the results button made visible above, leaving only the
						// try-again button.
						results.setVisibility(View.INVISIBLE);
						Toast.makeText(getBaseContext(),
								"Your calculation is wrong! Try again!",
								Toast.LENGTH_LONG).show();
					}
				}

				catch (Exception e) {

					Toast.makeText(getBaseContext(), e.getMessage(),
							Toast.LENGTH_LONG).show();
				}

			}
		});
		tryagain.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Restores the layout set up in onCreate: the input form is shown, and the result,
				// image and try-again views are hidden.
				tryagain.setVisibility(View.INVISIBLE);
				checking.setVisibility(View.VISIBLE);
				inp.setVisibility(View.VISIBLE);
				textview.setVisibility(View.VISIBLE);
				results.setVisibility(View.INVISIBLE);

				image.setVisibility(View.INVISIBLE);
			}
		});
		try {

			// The asset is played through a file descriptor plus its start offset and length. The
			// descriptor is closed once the player has taken its data source.
			AssetFileDescriptor afd = getAssets().openFd("marmusic.mp3");
			player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
			player.setLooping(true);
			// prepare() blocks until the track is ready. An IOException only prints the trace, and
			// the screen then runs without music.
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

	public void addListenerOnClose() {
		close = findViewById(R.id.button30);
		close.setTextColor(Color.WHITE);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder b = new AlertDialog.Builder(
						App2Activity.this);
				b.setMessage("Do you want to close Brain Catcher?");

				b.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

								// This stops playback at once; the player itself is released in
								// onDestroy after finish().
								player.stop();

								finish();

							}
						});

				b.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.cancel();

					}
				});

				// Because the dialog is not cancelable, the back key or a touch outside it won't
				// dismiss it; only Yes or No will.
				b.setCancelable(false);
				b.show();
			}
		});
	}

	Button close;
}
