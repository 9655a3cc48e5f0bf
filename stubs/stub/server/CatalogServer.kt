// Stand-in for the app's catalog server (the real one can't be had here): a small HTTP server on the
// JDK's com.sun.net.httpserver that answers every path the app calls (README, "Stand-in catalog
// server") from the data in CatalogStore, loaded from a seed file (stubs/stub/server/seed.json).
// Start: mvn -B -q compile exec:java@catalog-server -Dserver.port=8080 [-Dserver.seed=seed.json]
// In tests: val server = CatalogServer(); server.start(0); ... server.baseUrl ...; server.stop()
package stub.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stub.server.CatalogStore.Companion.str
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CatalogServer(seed: JsonObject) {
	/** Seed read from a file. */
	constructor(seedFile: File) : this(Json.parseToJsonElement(seedFile.readText()).jsonObject)

	/** Seed given as JSON text. */
	constructor(seedJson: String) : this(Json.parseToJsonElement(seedJson).jsonObject)

	/** The default seed: stubs/stub/server/seed.json under the working directory (the project's). */
	constructor() : this(File(DEFAULT_SEED))

	val store = CatalogStore(seed)
	private val uploads = HashMap<String, Pair<String, ByteArray>>()
	private var uploadCounter = 0
	private var server: HttpServer? = null
	private var executor: ExecutorService? = null

	/** The bound port, after [start]. */
	var port = 0
		private set

	/** http://127.0.0.1:<port>, after [start]. */
	val baseUrl get() = "http://127.0.0.1:$port"

	/** Binds 127.0.0.1:[port] (0 = any free port) and starts serving; returns the bound port. */
	fun start(port: Int): Int {
		val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
		http.createContext("/") { exchange -> handle(exchange) }
		executor = Executors.newFixedThreadPool(4)
		http.executor = executor
		http.start()
		server = http
		this.port = http.address.port
		return this.port
	}

	fun stop() {
		server?.stop(0)
		executor?.shutdownNow()
		server = null
	}

	private class Call(val exchange: HttpExchange) {
		val method: String = exchange.requestMethod
		val path: String = exchange.requestURI.rawPath
		val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
			val i = it.indexOf('=')
			if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
		}
		val lang = query["lang"].takeIf { it == "ru" } ?: "en"
		val body: ByteArray = exchange.requestBody.readBytes()
		val bearer: String? = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()

		fun json(): JsonObject = try {
			Json.parseToJsonElement(String(body, StandardCharsets.UTF_8)) as? JsonObject
		} catch (e: RuntimeException) {
			null
		} ?: throw ApiException(400, "malformed JSON body")

		private fun decode(s: String) = URLDecoder.decode(s, StandardCharsets.UTF_8)
	}

	private fun handle(exchange: HttpExchange) {
		try {
			val call = Call(exchange)
			val answer = synchronized(store) { route(call) }
			when (answer) {
				is JsonElement -> send(exchange, 200, "application/json; charset=utf-8", answer.toString().toByteArray())
				is Redirect -> {
					exchange.responseHeaders.add("Location", answer.location)
					exchange.sendResponseHeaders(302, -1)
				}
				is Pair<*, *> -> send(exchange, 200, answer.first as String, answer.second as ByteArray)
			}
		} catch (e: ApiException) {
			sendError(exchange, e.status, e.message ?: "")
		} catch (e: Exception) {
			sendError(exchange, 500, e.toString())
		} finally {
			exchange.close()
		}
	}

	private class Redirect(val location: String)

	private fun route(call: Call): Any {
		val p = call.path
		// No auth header: sign-in, the app version and uploaded files.
		when {
			p == "/api/authorize/token" -> {
				get(call)
				val user = store.userByToken(call.query["token"]) ?: throw ApiException(401, "unknown token")
				return store.userInfo(user, store.issueJwt(user))
			}
			p == "/authorize/discord" || p == "/authorize/vk" -> {
				get(call)
				val user = if (p == "/authorize/discord") store.userByDiscordCode(call.query["code"])
				else store.userByVkToken(call.query["access_token"])
				if (user == null) throw ApiException(401, "sign-in refused")
				return Redirect("rwmarket://login?token=" + URLEncoder.encode(user.token, StandardCharsets.UTF_8))
			}
			p == "/store/getAppVersion" -> {
				get(call)
				return store.appVersion(call.lang)
			}
			p.startsWith("/uploads/") -> {
				get(call)
				return uploads[p.removePrefix("/uploads/")] ?: throw ApiException(404, "no such file")
			}
		}
		if (!KNOWN.any { p == it || p.startsWith("$it/") }) throw ApiException(404, "no such path: $p")
		val user = store.userByJwt(call.bearer) ?: throw ApiException(401, "unknown or missing JWT")
		val lang = call.lang
		when {
			p == "/api/getCatalog" -> { get(call); return store.catalog(user, lang) }
			p == "/api/getManaged" -> { get(call); return store.managed(user) }
			p.startsWith("/api/getMod/") || p.startsWith("/api/getMap/") -> {
				get(call)
				val type = if (p.startsWith("/api/getMod/")) "mod" else "map"
				return store.itemJson(store.item(user, type, pathId(p)), lang, view = true)
			}
			p == "/market/updateCatalog" -> {
				get(call)
				if (!user.isAdmin) throw ApiException(403, "admins only")
				store.rebuildHome()
				return message("catalog updated", store.counts())
			}
		}
		post(call)
		when {
			p == "/api/addMod" || p == "/api/addMap" -> {
				if (!user.isAdmin) throw ApiException(403, "admins only")
				val type = if (p == "/api/addMod") "mod" else "map"
				val item = store.add(user, type, call.json())
				return message("$type added", buildJsonObject { put("type", type); put("id", item.id) })
			}
			p.startsWith("/api/editMod/") || p.startsWith("/market/editMap/") -> {
				val type = if (p.startsWith("/api/editMod/")) "mod" else "map"
				val id = pathId(p)
				val body = call.json()
				val item = store.moderated(user, type, id)
				store.edit(item, body)
				return store.itemJson(item, lang)
			}
			p.startsWith("/api/deleteMod/") || p.startsWith("/api/deleteMap/") -> {
				val type = if (p.startsWith("/api/deleteMod/")) "mod" else "map"
				val item = store.moderated(user, type, pathId(p))
				store.delete(item)
				return message("$type deleted", buildJsonObject { put("type", type); put("id", item.id) })
			}
			p == "/rwmarket/getItemModerators" -> {
				val (type, id) = typeAndId(call.json())
				return store.moderatorInfos(store.moderated(user, type, id))
			}
			p == "/market/addItemModerator" || p == "/api/deleteItemModerator" -> {
				val body = call.json()
				val (type, id) = typeAndId(body)
				val userId = body.str("user_id") ?: throw ApiException(400, "user_id is required")
				val item = store.moderated(user, type, id)
				if (p == "/market/addItemModerator") store.addModerator(item, userId) else store.removeModerator(item, userId)
				return message(if (p == "/market/addItemModerator") "moderator added" else "moderator removed",
					buildJsonObject { put("type", type); put("id", id); put("user_id", userId) })
			}
			p == "/api/countDownload" -> {
				val (type, id) = typeAndId(call.json())
				val item = store.item(user, type, id)
				item.downloads++
				return message("counted", buildJsonObject { put("type", type); put("id", id); put("downloads", item.downloads) })
			}
			p == "/api/rate" -> {
				val body = call.json()
				val (type, id) = typeAndId(body)
				val rate = body["rate"]?.let { CatalogStore.int(it, "rate") } ?: throw ApiException(400, "rate is required")
				return store.rate(user, store.item(user, type, id), rate)
			}
			p == "/api/uploadFile" -> return upload(call)
		}
		throw ApiException(404, "no such path: $p")
	}

	private fun upload(call: Call): JsonElement {
		val contentType = call.exchange.requestHeaders.getFirst("Content-Type") ?: ""
		val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1)
			?: throw ApiException(400, "multipart/form-data body expected")
		// ISO-8859-1 maps bytes 1:1 to chars, so string search finds the byte positions.
		val text = String(call.body, StandardCharsets.ISO_8859_1)
		val delimiter = "--$boundary"
		var at = text.indexOf(delimiter)
		while (at >= 0) {
			val headersStart = at + delimiter.length + 2
			val headersEnd = text.indexOf("\r\n\r\n", headersStart)
			if (text.startsWith("--", at + delimiter.length) || headersEnd < 0) break
			val next = text.indexOf("\r\n$delimiter", headersEnd)
			if (next < 0) break
			val headers = text.substring(headersStart, headersEnd)
			val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
			if (Regex("""[; ]name="file"""").containsMatchIn(disposition)) {
				val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)?.substringAfterLast('/')
					?.replace(Regex("[^A-Za-z0-9._-]"), "_")?.ifEmpty { null } ?: "file"
				val type = headers.lines().firstOrNull { it.startsWith("Content-Type:", true) }
					?.substringAfter(':')?.trim() ?: "application/octet-stream"
				val name = "${++uploadCounter}-$fileName"
				uploads[name] = type to text.substring(headersEnd + 4, next).toByteArray(StandardCharsets.ISO_8859_1)
				val host = call.exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
				return buildJsonObject { put("file", "http://$host/uploads/$name") }
			}
			at = next + 2
		}
		throw ApiException(400, "no part named \"file\"")
	}

	private fun typeAndId(body: JsonObject): Pair<String, Int> {
		val type = body.str("type") ?: throw ApiException(400, "type is required")
		if (type != "mod" && type != "map") throw ApiException(400, "type must be mod or map")
		val id = body["id"]?.let { CatalogStore.int(it, "id") } ?: throw ApiException(400, "id is required")
		return type to id
	}

	private fun pathId(path: String) = path.substringAfterLast('/').toIntOrNull() ?: throw ApiException(400, "bad id in $path")

	private fun get(call: Call) { if (call.method != "GET") throw ApiException(405, "GET expected") }
	private fun post(call: Call) { if (call.method != "POST") throw ApiException(405, "POST expected") }

	private fun message(text: String, extra: JsonObject) = buildJsonObject {
		put("message", text)
		extra.forEach { (k, v) -> put(k, v) }
	}

	private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
		exchange.responseHeaders.add("Content-Type", type)
		exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
		exchange.responseBody.write(bytes)
	}

	private fun sendError(exchange: HttpExchange, status: Int, message: String) {
		val bytes = buildJsonObject { put("message", message); put("code", status) }.toString().toByteArray()
		try {
			send(exchange, status, "application/json; charset=utf-8", bytes)
		} catch (ignored: java.io.IOException) {
		}
	}

	companion object {
		const val DEFAULT_SEED = "stubs/stub/server/seed.json"
		private val KNOWN = listOf(
			"/api/getCatalog", "/api/getManaged", "/api/getMod", "/api/getMap", "/market/updateCatalog",
			"/api/addMod", "/api/addMap", "/api/editMod", "/market/editMap", "/api/deleteMod", "/api/deleteMap",
			"/rwmarket/getItemModerators", "/market/addItemModerator", "/api/deleteItemModerator",
			"/api/countDownload", "/api/rate", "/api/uploadFile"
		)
	}
}

/** Starts the stand-in server: `<port> [seed.json]` (default seed: stubs/stub/server/seed.json). */
fun main(args: Array<String>) {
	val port = args.getOrNull(0)?.toIntOrNull() ?: 8080
	val server = CatalogServer(File(args.getOrNull(1) ?: CatalogServer.DEFAULT_SEED))
	server.start(port)
	Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
	println("Catalog stand-in server on ${server.baseUrl}")
	Thread.currentThread().join()
}
