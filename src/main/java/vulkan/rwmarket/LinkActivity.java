/*
 * Turns an incoming link into a MainActivity launch: the last path segment becomes the id extra,
 * the path picks the action, and this activity then closes.
 */
package vulkan.rwmarket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public final class LinkActivity extends AppCompatActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both requireNonNull calls throw if the activity starts without link data or without a
		// path.
		Uri data = Objects.requireNonNull(getIntent()).getData();
		String path = Objects.requireNonNull(Objects.requireNonNull(data).getPath());

		// The id is the last segment of the link path
		String id = path.substring(path.lastIndexOf('/') + 1);

		System.out.println("id: " + id);
		Intent intent = new Intent(this, MainActivity.class);

		// mods is tested first, so a path containing both words opens a mod, and a path with
		// neither sends only the id. Example: /mods/42 gives id 42 and action open_mod.
		if (path.contains("mods")) {
			intent.putExtra("action", "open_mod");
		} else if (path.contains("maps")) {
			intent.putExtra("action", "open_map");
		}

		intent.putExtra("id", id);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
