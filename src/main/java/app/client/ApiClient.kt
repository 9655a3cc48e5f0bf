package app.client

import app.catalog.AppUtils
import app.errors.ApiError
import app.result.Failure
import app.result.Result
import app.result.Success
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import vulkan.rwmarket.objects.Catalog
import vulkan.rwmarket.objects.GenericItemReq
import vulkan.rwmarket.objects.ItemRating
import vulkan.rwmarket.objects.Managed
import vulkan.rwmarket.objects.Map
import vulkan.rwmarket.objects.Mod
import vulkan.rwmarket.objects.RateResponse
import vulkan.rwmarket.objects.UploadFile

/**
 * The API client of a session (MainActivity's apiClient), built from the session's JWT, or
 * "null" before sign-in. Every call goes through AppUtils with the token as a Bearer header and
 * the device language as ?lang=. A failed request or an error status becomes
 * Failure(ApiError(text, -1)).
 */
class ApiClient(@JvmField val token: String) {

    @JvmField
    val language: String = Locale.getDefault().language

    /** Uploads a file as the multipart part "file"; the server answers with the file's URL. */
    fun upload(file: File): Result<UploadFile> {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        val builder = Request.Builder()
        builder.url(url("/uploadFile"))
        builder.header("Authorization", "Bearer $token")
        builder.post(body)
        val response = try {
            Success(AppUtils.httpClient.newCall(builder.build()).execute())
        } catch (e: IOException) {
            Failure(e)
        }
        return read(response) { AppUtils.json.decodeFromString<UploadFile>(it) }
    }

    /** Loads a map by id (the server counts a view). */
    fun getMap(id: Int): Result<Map> =
        read(AppUtils.fetch(url("/getMap/$id"), token)) { AppUtils.json.decodeFromString<Map>(it) }

    /** Loads a mod by id (the server counts a view). */
    fun getMod(id: Int): Result<Mod> =
        read(AppUtils.fetch(url("/getMod/$id"), token)) { AppUtils.json.decodeFromString<Mod>(it) }

    /** Counts a download of the item of that type ("map" or "mod") and id. */
    fun countDownload(type: String, id: Int): Result<JsonElement> {
        val body = AppUtils.json.encodeToString(GenericItemReq(type, id))
        return read(AppUtils.postJson(url("/countDownload"), body, token)) { AppUtils.json.decodeFromString<JsonElement>(it) }
    }

    /** The catalog; plain users get the visible items only. */
    fun getCatalog(): Result<Catalog> =
        read(AppUtils.fetch(url("/getCatalog"), token)) { AppUtils.json.decodeFromString<Catalog>(it) }

    /** The items the signed-in user moderates (all items for admins). */
    fun getManaged(): Result<Managed> =
        read(AppUtils.fetch(url("/getManaged"), token)) { AppUtils.json.decodeFromString<Managed>(it) }

    fun rate(rating: ItemRating): Result<RateResponse> {
        val body = AppUtils.json.encodeToString(rating)
        return read(AppUtils.postJson(url("/rate"), body, token)) { AppUtils.json.decodeFromString<RateResponse>(it) }
    }

    fun deleteMap(id: Int): Result<JsonElement> =
        read(AppUtils.postJson(url("/deleteMap/$id"), "", token)) { AppUtils.json.decodeFromString<JsonElement>(it) }

    fun deleteMod(id: Int): Result<JsonElement> =
        read(AppUtils.postJson(url("/deleteMod/$id"), "", token)) { AppUtils.json.decodeFromString<JsonElement>(it) }

    private fun url(path: String) = "https://catalog.example/api$path?lang=$language"

    // An error status or an IOException becomes an ApiError with code -1, as the dispatchers do.
    private fun <T> read(response: Result<Response>, decode: (String) -> T): Result<T> =
        when (response) {
            is Success -> response.value.use {
                if (it.isSuccessful) Success(decode(it.body!!.string()))
                else Failure(ApiError(IOException(it.message).toString(), -1))
            }
            is Failure -> {
                val error = response.error as IOException
                error.printStackTrace()
                Failure(ApiError(error.toString(), -1))
            }
        }
}
