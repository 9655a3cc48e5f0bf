/*
 * Does the work around a sheet's moderator list. Mode 0 runs on the background thread started by
 * ModeratorSheetFragment.loadModerators: it posts the item type and id as JSON, decodes the answer
 * into ModeratorInfo objects and hands them to the UI thread through ActionRunnable kind 10, or
 * hands an ApiError to ErrorRunnable mode 0. Any other mode shows a saved message and reloads the
 * list; it touches views and a Toast, so it has to run on the UI thread.
 */
package app.moderation;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.result.Result;

import app.errors.ApiError;

import app.catalog.AppUtils;
import app.client.ApiClient;
import app.dispatch.ActionRunnable;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.json.Json;

import app.result.Failure;
import app.result.Success;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersKt;

import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.GenericItemReq;
import vulkan.rwmarket.objects.ModeratorInfo;

public final class ModeratorRunnable implements Runnable {
    public final int mode;
    public final ModeratorSheetFragment fragment;

    public ModeratorRunnable(ModeratorSheetFragment moderatorSheetFragment, int mode) {
        this.mode = mode;
        this.fragment = moderatorSheetFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Result outcome;
        // Mode 0 does network I/O and must stay off the UI thread; other modes must run on it.
        switch (this.mode) {
            case 0:
                ModeratorSheetFragment moderatorSheetFragment = this.fragment;
                Intrinsics.checkNotNullParameter(moderatorSheetFragment, "this$0");
                ApiClient apiClient = moderatorSheetFragment.apiClient;
                // The sheet's constructor always sets this to "mod".
                String type = moderatorSheetFragment.type;
                Intrinsics.checkNotNullParameter(type, "type");
                Json jsonCodec = AppUtils.json;
                int itemId = moderatorSheetFragment.itemId;
                GenericItemReq reqBody = new GenericItemReq(type, itemId);
                // The request body is GenericItemReq serialized with the shared AppUtils.json
                // codec, holding the type and item id, e.g. "mod" and 7.
                String reqJson = jsonCodec.encodeToString(SerializersKt.serializer(jsonCodec.getSerializersModule(), Reflection.typeOf(GenericItemReq.class)), reqBody);
                // postJson reports the outcome as Success or Failure; any other result type throws
                // NoWhenBranchMatchedException.
                outcome = AppUtils.postJson("https://store.example/rwmarket/getItemModerators?lang=" + apiClient.language, reqJson, apiClient.token);
                if (outcome instanceof Success) {
                    // The Success value is an OkHttp Response; its body is required non-null, and
                    // string() reads and consumes it, so it can be read only once.
                    ResponseBody responseBody = ((Response) ((Success) outcome).value).body();
                    Intrinsics.checkNotNull(responseBody);
                    String body;
                    try {
                        body = responseBody.string();
                    } catch (IOException e) {
                        // Like a decoding error, a failed read leaves run().
                        throw new RuntimeException(e);
                    }
                    // Deserialize the body as ModeratorInfo[].
                    KType elementType = Reflection.typeOf(ModeratorInfo.class);
                    KTypeProjection elementArgument = new KTypeProjection(KVariance.INVARIANT, elementType);
                    KClass arrayClass = Reflection.getOrCreateKotlinClass(ModeratorInfo[].class);
                    List typeArguments = Collections.singletonList(elementArgument);
                    // TypeReference builds the Kotlin type Array<ModeratorInfo> with a
                    // non-nullable element, so the serializer lookup sees the element type.
                    KType arrayType = new TypeReference(arrayClass, typeArguments, false);
                    // decodeFromString throws on a body that does not match this type, and that
                    // exception leaves run() before any UI update is posted.
                    Object object = jsonCodec.decodeFromString(SerializersKt.serializer(jsonCodec.getSerializersModule(), arrayType), body);
                    outcome = new Success<>(object);
                } else if (!(outcome instanceof Failure)) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    // The Failure error is cast to IOException and rewritten as an ApiError with
                    // code -1, so the code below sees only ApiError failures.
                    IOException exception = (IOException) ((Failure) outcome).error;
                    exception.printStackTrace();
                    String message = exception.toString();
                    outcome = new Failure<>(new ApiError(message, -1));
                }
                // A sheet dismissed before the answer has no activity left to show it in.
                FragmentActivity activity = moderatorSheetFragment.getActivity();
                if (activity == null) {
                    return;
                }
                // From here outcome holds either ModeratorInfo[] or an ApiError, never a Response
                // or an IOException.
                if (!(outcome instanceof Success)) {
                    if ((outcome instanceof Failure)) {
                        ApiError apiError = (ApiError) ((Failure) outcome).error;
                        activity.runOnUiThread(new ErrorRunnable(moderatorSheetFragment, apiError, 0));
                        return;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                ModeratorInfo[] moderatorInfos = (ModeratorInfo[]) ((Success) outcome).value;
                // runOnUiThread makes ActionRunnable kind 10 run on the UI thread, where views may
                // be changed.
                activity.runOnUiThread(new ActionRunnable(moderatorSheetFragment, 10, moderatorInfos));
                return;
            default:
                ModeratorSheetFragment moderatorSheetFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(moderatorSheetFragment2, "this$0");
                Toast.makeText(moderatorSheetFragment2.requireContext(), moderatorSheetFragment2.requireContext().getString(R.string.successful_save), Toast.LENGTH_LONG).show();
                // Reloading shows the preloader again and starts a new mode 0 fetch, so the list
                // is fetched afresh after a save.
                moderatorSheetFragment2.loadModerators();
                return;
        }
    }
}
