/*
 * Runs CatalogServer on a free port for each test and talks to it through java.net.http, decoding
 * answers with the app's serializable classes. call builds a request with an optional bearer token
 * and JSON body, jwt signs in with a saved token and extracts jwtToken, and catalog with modIds
 * lists the mod ids a given user sees. The tests cover sign-in, which mods each user sees, edits
 * read back, rating averages, and refusals with 401, 403 and 400.
 */
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import vulkan.rwmarket.objects.Catalog
import vulkan.rwmarket.objects.EditMod
import vulkan.rwmarket.objects.Map
import vulkan.rwmarket.objects.Mod
import vulkan.rwmarket.objects.ModLanguageSet
import vulkan.rwmarket.objects.ModLanguages
import vulkan.rwmarket.objects.RateResponse
import vulkan.rwmarket.objects.UserInfo

/** The stand-in catalog server through HTTP on 127.0.0.1, with its seed (stubs/stub/server/seed.json);
 * answers decoded with the app's own objects classes and a strict Json (unknown keys fail). */
class CatalogServerTest {
	/**
	 * JUnit makes a new test-class instance per test, so each test gets its own server and
	 * unchanged seed data.
	 */
	private val server = CatalogServer()
	private val http = HttpClient.newHttpClient()

	/**
	 * Port 0 lets the system choose a free port, which baseUrl then carries.
	 */
	@Before fun start() { server.start(0) }
	@After fun stop() { server.stop() }

	private fun call(path: String, jwt: String? = null, body: String? = null): HttpResponse<String> {
		val request = HttpRequest.newBuilder(URI.create(server.baseUrl + path))
		if (jwt != null) request.header("Authorization", "Bearer $jwt")
		// Supplying a body turns the request into a JSON POST; without one it stays a GET.
		if (body != null) request.POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json")
		return http.send(request.build(), HttpResponse.BodyHandlers.ofString())
	}

	private fun json(response: HttpResponse<String>) = Json.parseToJsonElement(response.body()).jsonObject
	/**
	 * Signs in with a saved token and returns the jwtToken string; !! throws if the answer has no
	 * such key.
	 */
	private fun jwt(savedToken: String) = json(call("/api/authorize/token?token=$savedToken"))["jwtToken"]!!.jsonPrimitive.content
	private fun catalog(jwt: String) = Json.decodeFromString(serializer<Catalog>(), call("/api/getCatalog?lang=en", jwt).body())
	private fun modIds(jwt: String) = catalog(jwt).mods.map { it.id }

	@Test fun signInGivesJwtForGoodTokensOnly() {
		val user = Json.decodeFromString(serializer<UserInfo>(), call("/api/authorize/token?token=admin-saved-login-token").body())
		assertEquals(1, user.user_id)
		assertTrue(user.isAdmin)
		assertEquals(200, call("/api/getCatalog?lang=en", user.jwtToken).statusCode())

		val bad = call("/api/authorize/token?token=nope")
		assertEquals(401, bad.statusCode())
		assertEquals(401, json(bad)["code"]!!.jsonPrimitive.int)
		// A malformed bearer token gets 401.
		assertEquals(401, call("/api/getCatalog?lang=en", "not.a-jwt.at-all").statusCode())

		val redirect = call("/authorize/discord?code=player-discord-code")
		assertEquals(302, redirect.statusCode())
		// The Discord callback answers 302 to the app's own scheme, carrying the player's saved
		// token.
		assertEquals("rwmarket://login?token=player-saved-login-token", redirect.headers().firstValue("Location").get())
		assertEquals(401, call("/authorize/vk?access_token=nope").statusCode())
	}

	@Test fun modAddedByAdminIsInTheCatalogHiddenFromPlainUsers() {
		val admin = jwt("admin-saved-login-token")
		val added = json(call("/api/addMod?lang=en", admin, """{"name":"Rail Guns","moderators":[]}"""))
		val id = added["id"]!!.jsonPrimitive.int
		assertTrue(modIds(admin).contains(id))
		// The new mod shows in the admin's catalog but not in the player's.
		assertFalse(modIds(jwt("player-saved-login-token")).contains(id))
	}

	@Test fun editIsReadBack() {
		val modder = jwt("modder-saved-login-token")
		val edit = EditMod("Rail Co", "", "2.2", "2025-01-02", arrayOf("s.png"),
			ModLanguages(ModLanguageSet("More rails", "Rails"), ModLanguageSet("Больше рельсов", "Рельсы")), "", "", false, "1.16")
		assertEquals(200, call("/api/editMod/1?lang=en", modder, Json.encodeToString(serializer<EditMod>(), edit)).statusCode())
		val mod = Json.decodeFromString(serializer<Mod>(), call("/api/getMod/1?lang=ru", modder).body())
		// With lang=ru the description comes from the second ModLanguageSet, and the other fields
		// read back as sent.
		assertEquals(listOf("Rail Co", "2025-01-02", "Рельсы", "1.16"), listOf(mod.developer, mod.lastUpdate, mod.description, mod.minGameVersion))
		assertFalse(mod.isVisible)
		// isVisible false keeps mod 1 out of a plain user's catalog.
		assertFalse(modIds(jwt("player-saved-login-token")).contains(1))
	}

	@Test fun ratingsChangeTheAverage() {
		val rate = { jwt: String, body: String -> Json.decodeFromString(serializer<RateResponse>(), call("/api/rate?lang=en", jwt, body).body()) }
		val first = rate(jwt("player-saved-login-token"), """{"type":"map","id":2,"rate":5}""")
		assertEquals("5.0" to "1", first.rating to first.rating_count)
		val admin = jwt("admin-saved-login-token")
		val second = rate(admin, """{"type":"map","id":2,"rate":2}""")
		// Two ratings on map 2: 5 gives average 5.0 over 1; adding 2 gives (5 + 2) / 2 = 3.5 over
		// 2, both sent back as strings.
		assertEquals("3.5" to "2", second.rating to second.rating_count)
		val map = Json.decodeFromString(serializer<Map>(), call("/api/getMap/2?lang=en", admin).body())
		// The map itself reports the same average, with the count as a number.
		assertEquals("3.5" to 2, map.rating to map.ratingCount)
	}

	@Test fun plainUserIsRefusedModeratorActionsAndBadBodies() {
		val player = jwt("player-saved-login-token")
		// A plain user gets 403 for moderator actions, here even with an incomplete edit body.
		assertEquals(403, call("/api/editMod/1?lang=en", player, """{"developer":"me"}""").statusCode())
		assertEquals(403, call("/market/addItemModerator?lang=en", player, """{"type":"map","id":1,"user_id":"2"}""").statusCode())
		val bad = call("/api/rate?lang=en", player, """{"type":"map",""")
		assertEquals(400, bad.statusCode())
		// Truncated JSON gives 400, and the error body repeats the status in code.
		assertEquals(400, json(bad)["code"]!!.jsonPrimitive.int)
	}
}
