/*
 * Follows a catalog web link across two activities. LinkActivity turns it into an explicit
 * MainActivity intent with action and id extras. That same intent, started with a saved token,
 * ends on the mod info destination.
 */
package vulkan.rwmarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A catalog link opens the app signed in on the item's info screen. */
@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {
	@Rule
	public final AppSession session = new AppSession();

	@Test
	public void modLinkOpensTheModInfoScreen() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://catalog.example/mods/1"));
		LinkActivity linkActivity = Robolectric.buildActivity(LinkActivity.class, link).setup().get();
		Intent main = shadowOf(linkActivity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("open_mod", main.getStringExtra("action"));
		assertEquals("1", main.getStringExtra("id"));

		MainActivity activity = session.start("player-saved-login-token", false, main);
		NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
		// Navigation waits on a sign-in that runs off the main thread, so the destination is
		// polled. The "1" string extra arrives as int 1 in the destination's arguments.
		AppSession.waitFor(() -> nav.getCurrentDestination().getId() == R.id.nav_mod_info);
		assertEquals(1, nav.getBackStackEntry(R.id.nav_mod_info).getArguments().getInt("id"));
	}
}
