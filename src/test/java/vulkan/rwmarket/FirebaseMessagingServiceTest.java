/*
 * Checks that the manifest registers the app's service for Firebase's messaging action, and that
 * the service writes a debug log naming a new token. Robolectric's package manager resolves the
 * intent against the merged manifest, and ShadowLog records what the service logs.
 */
package vulkan.rwmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {
	@Test
	public void newTokenIsLogged() {
		// Firebase finds the service by its messaging action in the manifest
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(
				new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("vulkan.rwmarket"), 0);
		assertEquals(FirebaseMessagingService.class.getName(), info.serviceInfo.name);

		// and hands it a new token as a NEW_TOKEN event
		Robolectric.buildService(FirebaseMessagingService.class).create().get()
				.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-42"));

		// ShadowLog keeps every log of the run, so this matches on type and exact message instead
		// of counting entries.
		assertTrue(ShadowLog.getLogsForTag("RW Market").stream().anyMatch(
				log -> log.type == Log.DEBUG && log.msg.equals("new firebase token received: tok-42")));
	}
}
