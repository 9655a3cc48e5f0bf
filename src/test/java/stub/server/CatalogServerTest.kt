package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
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

/** The stand-in catalog server through HTTP on 127.0.0.1, with its seed (stubs/stub/server/seed.json). */
class CatalogServerTest {
	private val server = CatalogServer()
	private val http = HttpClient.newHttpClient()

	@Before fun start() { server.start(0) }
	@After fun stop() { server.stop() }

	private fun call(path: String, jwt: String? = null, body: String? = null): HttpResponse<String> {
		val request = HttpRequest.newBuilder(URI.create(server.baseUrl + path))
		if (jwt != null) request.header("Authorization", "Bearer $jwt")
		if (body != null) request.POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json")
		return http.send(request.build(), HttpResponse.BodyHandlers.ofString())
	}

	private fun json(response: HttpResponse<String>) = Json.parseToJsonElement(response.body()).jsonObject
	private fun jwt(savedToken: String) = json(call("/api/authorize/token?token=$savedToken"))["jwtToken"]!!.jsonPrimitive.content
	private fun JsonObject.ids(key: String) = this[key]!!.jsonArray.map { it.jsonObject["id"]!!.jsonPrimitive.int }

	@Test fun signInGivesJwtForGoodTokensOnly() {
		val user = json(call("/api/authorize/token?token=admin-saved-login-token"))
		assertEquals(1, user["user_id"]!!.jsonPrimitive.int)
		assertEquals("true", user["isAdmin"]!!.jsonPrimitive.content)
		assertEquals(200, call("/api/getCatalog?lang=en", user["jwtToken"]!!.jsonPrimitive.content).statusCode())

		val bad = call("/api/authorize/token?token=nope")
		assertEquals(401, bad.statusCode())
		assertEquals(401, json(bad)["code"]!!.jsonPrimitive.int)
		assertEquals(401, call("/api/getCatalog?lang=en", "not.a-jwt.at-all").statusCode())

		val redirect = call("/authorize/discord?code=player-discord-code")
		assertEquals(302, redirect.statusCode())
		assertEquals("rwmarket://login?token=player-saved-login-token", redirect.headers().firstValue("Location").get())
		assertEquals(401, call("/authorize/vk?access_token=nope").statusCode())
	}

	@Test fun modAddedByAdminIsInTheCatalogHiddenFromPlainUsers() {
		val admin = jwt("admin-saved-login-token")
		val added = json(call("/api/addMod?lang=en", admin, """{"name":"Rail Guns","moderators":[]}"""))
		val id = added["id"]!!.jsonPrimitive.int
		assertTrue(json(call("/api/getCatalog?lang=en", admin)).ids("mods").contains(id))
		assertFalse(json(call("/api/getCatalog?lang=en", jwt("player-saved-login-token"))).ids("mods").contains(id))
	}

	@Test fun editIsReadBack() {
		val modder = jwt("modder-saved-login-token")
		val edit = """{"developer":"Rail Co","version":"2.2","updated":"2025-01-02","visible":false,
			"languages":{"en":{"changelog":"More rails","description":"Rails"},"ru":{"changelog":"Больше рельсов","description":"Рельсы"}}}"""
		assertEquals(200, call("/api/editMod/1?lang=en", modder, edit).statusCode())
		val mod = json(call("/api/getMod/1?lang=ru", modder))
		assertEquals("Rail Co", mod["developer"]!!.jsonPrimitive.content)
		assertEquals("2025-01-02", mod["last_update"]!!.jsonPrimitive.content)
		assertEquals("Рельсы", mod["description"]!!.jsonPrimitive.content)
		assertEquals("false", mod["isVisible"]!!.jsonPrimitive.content)
		assertFalse(json(call("/api/getCatalog?lang=en", jwt("player-saved-login-token"))).ids("mods").contains(1))
	}

	@Test fun ratingsChangeTheAverage() {
		val first = json(call("/api/rate?lang=en", jwt("player-saved-login-token"), """{"type":"map","id":2,"rate":5}"""))
		assertEquals("5.0" to "1", first["rating"]!!.jsonPrimitive.content to first["rating_count"]!!.jsonPrimitive.content)
		val admin = jwt("admin-saved-login-token")
		val second = json(call("/api/rate?lang=en", admin, """{"type":"map","id":2,"rate":2}"""))
		assertEquals("3.5" to "2", second["rating"]!!.jsonPrimitive.content to second["rating_count"]!!.jsonPrimitive.content)
		assertEquals("3.5", json(call("/api/getMap/2?lang=en", admin))["rating"]!!.jsonPrimitive.content)
	}

	@Test fun plainUserIsRefusedModeratorActionsAndBadBodies() {
		val player = jwt("player-saved-login-token")
		assertEquals(403, call("/api/editMod/1?lang=en", player, """{"developer":"me"}""").statusCode())
		assertEquals(403, call("/market/addItemModerator?lang=en", player, """{"type":"map","id":1,"user_id":"2"}""").statusCode())
		val bad = call("/api/rate?lang=en", player, """{"type":"map",""")
		assertEquals(400, bad.statusCode())
		assertEquals(400, json(bad)["code"]!!.jsonPrimitive.int)
	}
}
