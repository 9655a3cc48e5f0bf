package vulkan.rwmarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A catalog link opens the app signed in on the item's info screen. */
@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

	@Test
	public void modLinkOpensTheModInfoScreen() throws Exception {
		StandInServer.start();
		RuntimeEnvironment.getApplication().getSharedPreferences("vulkan.rwmarket_preferences", Context.MODE_PRIVATE).edit()
				.putString("token", "player-saved-login-token").putBoolean("checkUpdates", false).commit();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://catalog.example/mods/1"));
		LinkActivity linkActivity = Robolectric.buildActivity(LinkActivity.class, link).setup().get();
		Intent main = shadowOf(linkActivity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("open_mod", main.getStringExtra("action"));
		assertEquals("1", main.getStringExtra("id"));

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
		StandInServer.await(() -> nav.getCurrentDestination().getId() == R.id.nav_mod_info);
		assertEquals(1, nav.getBackStackEntry(R.id.nav_mod_info).getArguments().getInt("id"));
	}
}
