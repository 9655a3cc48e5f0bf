// Stand-in for the app's catalog server (the real one can't be had here): the in-memory data behind
// stub.server.CatalogServer. Loaded from a seed JSON (stubs/stub/server/seed.json); every call reads
// or changes it. Answers use the serial names of the app's vulkan.rwmarket.objects classes.
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.Base64
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** An error answered as {"message", "code"} with [status] as the HTTP status. */
class ApiException(val status: Int, message: String) : Exception(message)

class User(
	val id: Int, val username: String, val avatar: String, val isAdmin: Boolean,
	val token: String, val discordCode: String, val vkToken: String
)

/** A mod or a map ([type] "mod" / "map"), stored with the field names of the app's Mod / Map. */
class Item(val type: String, val id: Int) {
	val text = LinkedHashMap<String, String>()
	val images = ArrayList<String>()
	var workshopItemId = 0
	var visible = false
	var views = 0
	var downloads = 0
	val moderators = ArrayList<String>()
	/** user id -> rate (1..5); one rate per user, a new one replaces the old. */
	val ratings = LinkedHashMap<String, Int>()
	/** "en"/"ru" -> (description, changelog) texts */
	val langSet = LinkedHashMap<String, LinkedHashMap<String, String>>()

	fun t(key: String) = text[key] ?: ""
	val textKeys get() = if (type == "mod") MOD_TEXT else MAP_TEXT
	val langKeys get() = if (type == "mod") listOf("changelog", "description") else listOf("description")

	fun rating(): String =
		if (ratings.isEmpty()) "0.0" else String.format(Locale.US, "%.1f", ratings.values.sum().toDouble() / ratings.size)

	fun langText(lang: String, key: String) = langSet[lang]?.get(key) ?: langSet["en"]?.get(key) ?: ""

	companion object {
		val MOD_TEXT = listOf("name", "developer", "icon", "version", "last_update", "developer_link", "download_link", "min_game_version")
		val MAP_TEXT = listOf("name", "developer", "icon", "developer_link", "download_link", "players")
	}
}

class CatalogStore(seed: JsonObject) {
	val users = LinkedHashMap<Int, User>()
	private val items = mapOf("mod" to sortedMapOf<Int, Item>(), "map" to sortedMapOf<Int, Item>())
	private val nextId = HashMap<String, Int>()
	private val appVersion: JsonObject
	private val carousel: List<JsonObject>
	private val categorySpecs: List<JsonObject>
	/** The home categories as last built (start and updateCatalog): localized name -> item refs. */
	private var builtCategories: List<Pair<JsonElement, List<Pair<String, Int>>>> = emptyList()
	private val secret: ByteArray
	private var jwtCounter = 0L

	init {
		try {
			secret = (seed.str("jwt_secret") ?: "stand-in-secret").toByteArray()
			appVersion = seed["app_version"]?.jsonObject ?: JsonObject(emptyMap())
			for (u in seed["users"]?.jsonArray ?: JsonArray(emptyList())) {
				val o = u.jsonObject
				val user = User(
					o["user_id"]!!.jsonPrimitive.intOrNull!!, o.str("username") ?: "", o.str("avatar") ?: "",
					o["isAdmin"]?.jsonPrimitive?.booleanOrNull ?: false, o.str("token") ?: "",
					o.str("discord_code") ?: "", o.str("vk_access_token") ?: ""
				)
				users[user.id] = user
			}
			for (type in listOf("mod", "map")) {
				for (e in seed[type + "s"]?.jsonArray ?: JsonArray(emptyList())) {
					val o = e.jsonObject
					val item = Item(type, o["id"]!!.jsonPrimitive.intOrNull!!)
					for (k in item.textKeys) item.text[k] = o.str(k) ?: ""
					applyFields(item, o)
					o["ratings"]?.jsonObject?.forEach { (uid, r) -> item.ratings[uid] = r.jsonPrimitive.intOrNull!! }
					items.getValue(type)[item.id] = item
				}
				nextId[type] = (items.getValue(type).keys.maxOrNull() ?: 0) + 1
			}
			val home = seed["home"]?.jsonObject
			carousel = home?.get("carousel")?.jsonArray?.map { it.jsonObject } ?: emptyList()
			categorySpecs = home?.get("categories")?.jsonArray?.map { it.jsonObject } ?: emptyList()
		} catch (e: ApiException) {
			throw IllegalArgumentException("bad seed: " + e.message, e)
		} catch (e: RuntimeException) {
			throw IllegalArgumentException("bad seed: $e", e)
		}
		rebuildHome()
	}

	// ---- users and tokens ----

	fun userByToken(token: String?) = users.values.firstOrNull { token != null && it.token == token }
	fun userByDiscordCode(code: String?) = users.values.firstOrNull { code != null && it.discordCode == code }
	fun userByVkToken(token: String?) = users.values.firstOrNull { token != null && it.vkToken == token }

	/** A fresh HS256 JWT naming the user. */
	fun issueJwt(user: User): String {
		val enc = Base64.getUrlEncoder().withoutPadding()
		val header = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
		val payload = enc.encodeToString(buildJsonObject {
			put("user_id", user.id); put("username", user.username)
			put("iat", System.currentTimeMillis() / 1000); put("jti", ++jwtCounter)
		}.toString().toByteArray())
		return "$header.$payload.${sign("$header.$payload")}"
	}

	/** The user a JWT names, or null when it is malformed, badly signed or names nobody. */
	fun userByJwt(jwt: String?): User? {
		val parts = jwt?.split('.') ?: return null
		if (parts.size != 3) return null
		if (!java.security.MessageDigest.isEqual(sign(parts[0] + "." + parts[1]).toByteArray(), parts[2].toByteArray())) return null
		return try {
			val payload = kotlinx.serialization.json.Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject
			users[payload["user_id"]?.jsonPrimitive?.intOrNull]
		} catch (e: RuntimeException) {
			null
		}
	}

	private fun sign(data: String): String {
		val mac = Mac.getInstance("HmacSHA256")
		mac.init(SecretKeySpec(secret, "HmacSHA256"))
		return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.toByteArray()))
	}

	fun userInfo(user: User, jwt: String) = buildJsonObject {
		put("jwtToken", jwt); put("user_id", user.id); put("username", user.username)
		put("avatar", user.avatar); put("isAdmin", user.isAdmin)
	}

	fun appVersion(lang: String) = buildJsonObject {
		put("build_number", appVersion["build_number"]?.jsonPrimitive?.intOrNull ?: 0)
		for (k in listOf("version_name", "changelog", "link")) put(k, loc(appVersion[k], lang))
	}

	// ---- items ----

	fun moderates(user: User, item: Item) = user.isAdmin || item.moderators.contains(user.id.toString())
	private fun canSee(user: User, item: Item) = item.visible || moderates(user, item)

	private fun itemsOf(type: String) = items[type] ?: throw ApiException(400, "unknown item type: $type")

	/** The item as [user] may see it: 404 when it doesn't exist or is hidden from them. */
	fun item(user: User, type: String, id: Int): Item {
		val item = itemsOf(type)[id]
		if (item == null || !canSee(user, item)) throw ApiException(404, "$type $id not found")
		return item
	}

	/** The item for a moderator action: 403 unless [user] is an admin or moderates it. */
	fun moderated(user: User, type: String, id: Int): Item {
		val item = itemsOf(type)[id] ?: throw ApiException(404, "$type $id not found")
		if (!moderates(user, item)) throw ApiException(403, "not a moderator of $type $id")
		return item
	}

	/** Full Mod / Map JSON; description and changelog in [lang]. Counts a view when [view]. */
	fun itemJson(item: Item, lang: String, view: Boolean = false): JsonObject {
		if (view) item.views++
		return buildJsonObject {
			put("id", item.id)
			for (k in listOf("name", "developer", "icon")) put(k, item.t(k))
			if (item.type == "mod") {
				put("version", item.t("version")); put("last_update", item.t("last_update"))
				put("images", buildJsonArray { item.images.forEach { add(JsonPrimitive(it)) } })
				put("changelog", item.langText(lang, "changelog"))
			}
			put("description", item.langText(lang, "description"))
			put("developer_link", item.t("developer_link")); put("download_link", item.t("download_link"))
			if (item.type == "mod") put("workshopItemId", item.workshopItemId)
			put("rating", item.rating()); put("rating_count", item.ratings.size)
			put("isVisible", item.visible); put("views", item.views); put("downloads", item.downloads)
			put("moderators", buildJsonArray { item.moderators.forEach { add(JsonPrimitive(it)) } })
			if (item.type == "mod") put("min_game_version", item.t("min_game_version")) else put("players", item.t("players"))
			put("langSet", buildJsonObject {
				for (l in listOf("en", "ru")) put(l, buildJsonObject { item.langKeys.forEach { put(it, item.langSet[l]?.get(it) ?: "") } })
			})
		}
	}

	/** CatalogMod / CatalogMap JSON. */
	private fun catalogItemJson(item: Item) = buildJsonObject {
		put("id", item.id)
		for (k in listOf("name", "developer", "icon")) put(k, item.t(k))
		if (item.type == "mod") { put("version", item.t("version")); put("last_update", item.t("last_update")) }
		put("rating", item.rating()); put("views", item.views); put("downloads", item.downloads)
	}

	fun catalog(user: User, lang: String) = buildJsonObject {
		put("mods", JsonArray(itemsOf("mod").values.filter { canSee(user, it) }.map(::catalogItemJson)))
		put("maps", JsonArray(itemsOf("map").values.filter { canSee(user, it) }.map(::catalogItemJson)))
		put("home", buildJsonObject {
			put("carousel", buildJsonArray {
				for (c in carousel) {
					val type = c.str("type") ?: ""
					val id = c["id"]?.jsonPrimitive?.intOrNull ?: 0
					val target = items[type]?.get(id)
					if (items.containsKey(type) && (target == null || !canSee(user, target))) continue
					add(buildJsonObject {
						put("type", type); put("image", c.str("image") ?: ""); put("text", loc(c["text"], lang))
						put("id", id); put("link", c.str("link") ?: "")
					})
				}
			})
			put("categories", buildJsonArray {
				for ((name, refs) in builtCategories) {
					val shown = refs.mapNotNull { (t, id) -> items[t]?.get(id)?.takeIf { canSee(user, it) } }
					if (shown.isEmpty()) continue
					add(buildJsonObject {
						put("name", loc(name, lang))
						put("items", JsonArray(shown.map { buildJsonObject {
							put("id", it.id); put("type", it.type); put("name", it.t("name")); put("icon", it.t("icon"))
						} }))
					})
				}
			})
		})
	}

	/** Managed: the items [user] moderates (all of them for an admin). */
	fun managed(user: User) = buildJsonObject {
		put("mods", JsonArray(itemsOf("mod").values.filter { moderates(user, it) }.map(::catalogItemJson)))
		put("maps", JsonArray(itemsOf("map").values.filter { moderates(user, it) }.map(::catalogItemJson)))
	}

	/** Rebuilds the home categories from their specs: a fixed list of items, or the top [limit]
	 * visible items of a type, newest or most downloaded first. */
	fun rebuildHome(): Int {
		builtCategories = categorySpecs.map { spec ->
			val refs = spec["items"]?.jsonArray?.map { r ->
				val o = r.jsonObject
				(o.str("type") ?: "") to (o["id"]?.jsonPrimitive?.intOrNull ?: 0)
			} ?: run {
				val all = itemsOf(spec.str("type") ?: "mod").values.filter { it.visible }
				val sorted = if (spec.str("sort") == "newest") all.sortedByDescending { it.id } else all.sortedByDescending { it.downloads }
				sorted.take(spec["limit"]?.jsonPrimitive?.intOrNull ?: 10).map { it.type to it.id }
			}
			(spec["name"] ?: JsonPrimitive("")) to refs
		}
		return builtCategories.size
	}

	fun counts() = buildJsonObject {
		put("mods", itemsOf("mod").size); put("maps", itemsOf("map").size); put("categories", builtCategories.size)
	}

	/** addMod / addMap: a hidden new item with the caller (and the listed users) as moderators. */
	fun add(user: User, type: String, body: JsonObject): Item {
		val name = body.str("name")?.trim()
		if (name.isNullOrEmpty()) throw ApiException(400, "name is required")
		val extra = stringList(body, "moderators")
		for (uid in extra) if (users[uid.toIntOrNull()] == null) throw ApiException(400, "unknown user: $uid")
		val id = nextId.getValue(type)
		nextId[type] = id + 1
		val item = Item(type, id)
		for (k in item.textKeys) item.text[k] = ""
		item.text["name"] = name
		item.text["developer"] = user.username
		item.moderators.add(user.id.toString())
		extra.filter { it !in item.moderators }.forEach { item.moderators.add(it) }
		itemsOf(type)[id] = item
		return item
	}

	fun delete(item: Item) {
		itemsOf(item.type).remove(item.id)
	}

	/** editMod / editMap: applies the fields present (the serial names of Mod / Map, which EditMod / EditMap share). */
	fun edit(item: Item, body: JsonObject) = applyFields(item, body)

	private fun applyFields(item: Item, body: JsonObject) {
		for ((key, value) in body) {
			when {
				key in item.textKeys -> item.text[key] = string(value, key)
				key == "images" && item.type == "mod" -> {
					val list = stringList(body, key)
					item.images.clear(); item.images.addAll(list)
				}
				key == "isVisible" -> item.visible = (value as? JsonPrimitive)?.takeIf { !it.isString }?.booleanOrNull
					?: throw ApiException(400, "$key must be a boolean")
				key == "workshopItemId" && item.type == "mod" -> item.workshopItemId = int(value, key)
				key == "views" -> item.views = int(value, key)
				key == "downloads" -> item.downloads = int(value, key)
				key == "moderators" -> {
					val list = stringList(body, key)
					item.moderators.clear(); item.moderators.addAll(list)
				}
				key == "langSet" -> {
					val langs = value as? JsonObject ?: throw ApiException(400, "$key must be an object")
					// A language or text the app leaves out is "", as decoding its own classes gives
					for (lang in listOf("en", "ru")) {
						val texts = (langs[lang] ?: JsonObject(emptyMap())) as? JsonObject ?: throw ApiException(400, "$key.$lang must be an object")
						val stored = item.langSet.getOrPut(lang) { LinkedHashMap() }
						for (k in item.langKeys) stored[k] = texts[k]?.let { string(it, "$key.$lang.$k") } ?: ""
					}
				}
			}
		}
	}

	fun moderatorInfos(item: Item) = JsonArray(item.moderators.map { uid ->
		val u = users[uid.toIntOrNull()]
		buildJsonObject { put("id", uid.toIntOrNull() ?: 0); put("name", u?.username ?: ""); put("icon", u?.avatar ?: "") }
	})

	fun addModerator(item: Item, userId: String) {
		if (users[userId.toIntOrNull()] == null) throw ApiException(404, "user $userId not found")
		if (userId !in item.moderators) item.moderators.add(userId)
	}

	fun removeModerator(item: Item, userId: String) {
		if (!item.moderators.remove(userId)) throw ApiException(404, "user $userId is not a moderator of ${item.type} ${item.id}")
	}

	fun rate(user: User, item: Item, rate: Int): JsonObject {
		if (rate !in 1..5) throw ApiException(400, "rate must be 1..5")
		item.ratings[user.id.toString()] = rate
		return buildJsonObject { put("rating", item.rating()); put("rating_count", item.ratings.size.toString()) }
	}

	companion object {
		fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull

		/** A text in [lang] from either a plain string or an {"en", "ru"} object. */
		fun loc(value: JsonElement?, lang: String): String = when (value) {
			is JsonPrimitive -> value.contentOrNull ?: ""
			is JsonObject -> value.str(lang) ?: value.str("en") ?: ""
			else -> ""
		}

		fun string(value: JsonElement, key: String): String =
			(value as? JsonPrimitive)?.takeIf { it.isString }?.content ?: throw ApiException(400, "$key must be a string")

		fun int(value: JsonElement, key: String): Int =
			(value as? JsonPrimitive)?.takeIf { !it.isString }?.intOrNull ?: throw ApiException(400, "$key must be a number")

		fun stringList(body: JsonObject, key: String): List<String> {
			val value = body[key] ?: return emptyList()
			val arr = value as? JsonArray ?: throw ApiException(400, "$key must be an array")
			return arr.map { string(it, key) }
		}
	}
}
