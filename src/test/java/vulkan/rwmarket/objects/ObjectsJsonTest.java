/*
 * Checks the kotlinx.serialization rules of the data classes, using a Json built the same way as
 * the app's, with unknown keys ignored. Decoding fills in defaults for absent keys, and encoding
 * leaves out properties that still hold their defaults. Round trips keep the values. A missing
 * required key throws MissingFieldException naming just that key. From Java, each class's
 * serializer is reached through Companion.serializer().
 */
package vulkan.rwmarket.objects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.junit.Test;

/** JSON rules of the data classes, through the Json configuration the app uses. */
public class ObjectsJsonTest {
	// As AppUtils builds it: Json { ignoreUnknownKeys = true }
	private static final Json JSON = JsonKt.Json(Json.Default, b -> {
		// Without this, the "extra" key in MOD and "email" in the user JSON would make decoding
		// throw.
		b.setIgnoreUnknownKeys(true);
		// The builder block is a Kotlin function returning Unit, so from Java it must return
		// Unit.INSTANCE.
		return Unit.INSTANCE;
	});

	/**
	 * The mod JSON has no developer, images, rating_count, isVisible or "ru" language, and it has
	 * an unknown "extra" key.
	 */
	private static final String MOD = "{\"id\":5,\"name\":\"Tanks\",\"version\":\"1.2\",\"views\":10,"
			+ "\"downloads\":3,\"moderators\":[\"7\"],\"min_game_version\":\"1.15\","
			+ "\"langSet\":{\"en\":{\"description\":\"Big tanks\"}},\"extra\":1}";
	/**
	 * The map JSON sets isVisible to true and gives only a "ru" language.
	 */
	private static final String MAP = "{\"id\":9,\"name\":\"Island\",\"isVisible\":true,\"views\":1,"
			+ "\"downloads\":2,\"moderators\":[],\"players\":\"2-4\","
			+ "\"langSet\":{\"ru\":{\"description\":\"Ostrov\"}}}";

	@Test
	public void modDecodesDefaultsAndOmitsThemOnEncode() {
		Mod mod = JSON.decodeFromString(Mod.Companion.serializer(), MOD);
		assertEquals(5, mod.modId);
		assertEquals("1.2", mod.version);
		assertEquals("", mod.developer);
		assertEquals(0, mod.images.length);
		assertEquals(0, mod.ratingCount);
		assertFalse(mod.isVisible);
		assertEquals(Arrays.asList("7"), mod.moderators);
		assertEquals("1.15", mod.minGameVersion);
		assertEquals("Big tanks", mod.langSet.en.description);
		// "ru" is absent from the input, yet langSet.ru is filled in with an empty changelog by
		// default.
		assertEquals("", mod.langSet.ru.changelog);

		String out = JSON.encodeToString(Mod.Companion.serializer(), mod);
		// Json does not encode default values unless encodeDefaults is set, so defaulted fields
		// and the default "ru" entry are left out. The ignored "extra" key was never stored, so it
		// is left out too.
		assertFalse(out, out.contains("developer") || out.contains("rating_count") || out.contains("isVisible")
				|| out.contains("\"ru\"") || out.contains("extra"));
		// A non-default value is written under its JSON name, min_game_version, not under the Java
		// field name.
		assertTrue(out, out.contains("\"min_game_version\":\"1.15\""));
		Mod again = JSON.decodeFromString(Mod.Companion.serializer(), out);
		assertEquals(mod.modId, again.modId);
		assertEquals(mod.langSet, again.langSet);
		assertEquals(mod.moderators, again.moderators);
	}

	@Test
	public void mapRoundTripKeepsValuesAndDropsDefaultLanguage() {
		Map map = JSON.decodeFromString(Map.Companion.serializer(), MAP);
		assertTrue(map.isVisible);
		assertEquals("", map.rating);
		assertEquals("2-4", map.players);
		assertEquals("", map.langSet.en.description);
		assertEquals("Ostrov", map.langSet.ru.description);

		String out = JSON.encodeToString(Map.Companion.serializer(), map);
		// The "rating" check also covers any key that starts with it, such as rating_count.
		assertFalse(out, out.contains("\"en\"") || out.contains("developer") || out.contains("rating"));
		// Here the map is compared as a whole, through Map's own equals.
		assertEquals(map, JSON.decodeFromString(Map.Companion.serializer(), out));
	}

	@Test
	public void missingRequiredFieldThrows() {
		// The key is removed together with its trailing comma, so what is left is still valid JSON
		// and only the field is missing.
		assertMissing(Mod.Companion.serializer(), MOD.replace("\"views\":10,", ""), "views");
		// Here the leading comma goes with the key, since players is not the last key but its
		// neighbour "views" comes before it.
		assertMissing(Map.Companion.serializer(), MAP.replace(",\"players\":\"2-4\"", ""), "players");
		// Every UserInfo key but user_id is given, so user_id must be the only missing one.
		assertMissing(UserInfo.Companion.serializer(),
				"{\"jwtToken\":\"t\",\"username\":\"u\",\"avatar\":\"a\",\"isAdmin\":false}", "user_id");
		// home holds only a carousel, so the required categories key is missing.
		assertMissing(Catalog.Companion.serializer(), "{\"home\":{\"carousel\":[]}}", "categories");
	}

	@Test
	public void catalogReadsHomeAndDefaultsItsLists() {
		// There is no "mods" key and the map entry has only id, name and downloads, so the other
		// fields fall back to defaults.
		Catalog catalog = JSON.decodeFromString(Catalog.Companion.serializer(), "{\"home\":{"
				+ "\"carousel\":[{\"type\":\"mod\",\"image\":\"i.png\",\"id\":5}],"
				+ "\"categories\":[{\"name\":\"New\",\"items\":[{\"id\":9,\"type\":\"map\",\"name\":\"Island\",\"icon\":\"m.png\"}]}]},"
				+ "\"maps\":[{\"id\":9,\"name\":\"Island\",\"downloads\":2}]}");
		assertEquals(0, catalog.mods.length);
		assertEquals(2, catalog.maps[0].downloads);
		assertEquals("", catalog.maps[0].developer);
		CarouselItem slide = catalog.home.carousel[0];
		assertEquals("mod", slide.type);
		assertEquals(5, slide.id);
		assertEquals("", slide.link);
		Category category = catalog.home.categories[0];
		assertEquals("New", category.name);
		assertEquals("Island", category.items[0].name);
		// The item's JSON key "id" is read into itemId.
		assertEquals(9, category.items[0].itemId);
	}

	@Test
	public void userInfoReadsEveryField() {
		// The "email" key is unknown and is skipped.
		UserInfo user = JSON.decodeFromString(UserInfo.Companion.serializer(),
				"{\"jwtToken\":\"jwt\",\"user_id\":42,\"username\":\"bob\",\"avatar\":\"a.png\",\"isAdmin\":true,\"email\":\"x\"}");
		assertEquals("jwt", user.jwtToken);
		assertEquals(42, user.user_id);
		assertEquals("bob", user.username);
		assertTrue(user.isAdmin);
		assertEquals(user.user_id, JSON.decodeFromString(UserInfo.Companion.serializer(),
				JSON.encodeToString(UserInfo.Companion.serializer(), user)).user_id);
	}

	private static void assertMissing(KSerializer<?> serializer, String json, String field) {
		try {
			JSON.decodeFromString(serializer, json);
			// fail throws AssertionError, which is not caught by the MissingFieldException clause
			// below, so decoding that succeeds fails the test.
			fail("decoded without " + field);
		} catch (MissingFieldException e) {
			// Comparing against a one-element array asserts that exactly one field is missing and
			// that it is the named one; a Mod without views must report just ["views"].
			assertArrayEquals(new String[]{field}, e.getMissingFields().toArray());
		}
	}
}
