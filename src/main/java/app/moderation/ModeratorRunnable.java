package app.moderation;

import android.widget.Toast;

import app.result.Result;

import app.errors.ApiError;

import app.catalog.AppUtils;
import app.dispatch.ActionRunnable;

import core.NoWhenBranchException;

import http.HttpResponse;
import http.ResponseBody;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import jsonlib.JsonCodec;
import jsonlib.JsonConfig;

import app.result.Failure;
import app.result.Success;

import runtime.ClassRef;
import runtime.Intrinsics;
import runtime.ReflectionHelper;
import runtime.TypeRef;

import serial.SerializerLookup;

import typeinfo.TypeArgument;

import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.GenericItemReq;
import vulkan.rwmarket.objects.ModeratorInfo;

/**
 * Mode 0 fetches an item's moderators with a blocking request and must run off the UI thread. Any
 * other mode shows a save toast and reloads.
 */
public final class ModeratorRunnable implements Runnable {
    public final int mode;
    public final ModeratorSheetFragment fragment;

    public ModeratorRunnable(ModeratorSheetFragment moderatorSheetFragment, int i) {
        this.mode = i;
        this.fragment = moderatorSheetFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Result outcome;
        switch (this.mode) {
            case 0:
                ModeratorSheetFragment moderatorSheetFragment = this.fragment;
                Intrinsics.e(moderatorSheetFragment, "this$0");
                androidx.appcompat.widget.m toolbar = moderatorSheetFragment.toolbar;
                String type = moderatorSheetFragment.type;
                Intrinsics.e(type, "type");
                JsonConfig jsonConfig = AppUtils.json;
                JsonCodec jsonCodec = AppUtils.json;
                int itemId = moderatorSheetFragment.itemId;
                GenericItemReq reqBody = new GenericItemReq(type, itemId);
                String reqJson = jsonCodec.encode(SerializerLookup.find(jsonCodec.module, ReflectionHelper.typeOf(GenericItemReq.class)), reqBody);
                // postJson reports the outcome as Success or Failure; any other result type throws
                // NoWhenBranchException.
                outcome = AppUtils.postJson("https://store.example/rwmarket/getItemModerators?lang=" + (String) toolbar.language, reqJson, (String) toolbar.token);
                if (outcome instanceof Success) {
                    ResponseBody responseBody = ((HttpResponse) ((Success) outcome).value).body;
                    // A successful response must carry a body; a null body fails here.
                    Intrinsics.b(responseBody);
                    String body = responseBody.string();
                    // Deserialize the body as ModeratorInfo[].
                    TypeRef elementType = ReflectionHelper.typeOf(ModeratorInfo.class);
                    TypeArgument elementArgument = new TypeArgument(1, elementType);
                    ClassRef arrayClass = ReflectionHelper.classOf(ModeratorInfo[].class);
                    List list = Collections.singletonList(elementArgument);
                    TypeRef arrayType = new TypeRef(arrayClass, list);
                    // If decoding throws, the exception leaves run(), because only the Failure
                    // branch is turned into an ApiError.
                    Object object = jsonCodec.decode(SerializerLookup.find(jsonCodec.module, arrayType), body);
                    outcome = new Success<>(object);
                } else if (!(outcome instanceof Failure)) {
                    throw new NoWhenBranchException();
                } else {
                    // The IOException becomes an ApiError with code -1, so both error paths below
                    // handle one type.
                    IOException exception = (IOException) ((Failure) outcome).error;
                    exception.printStackTrace();
                    String message = exception.toString();
                    outcome = new Failure<>(new ApiError(message, -1));
                }
                if (!(outcome instanceof Success)) {
                    if ((outcome instanceof Failure)) {
                        ApiError apiError = (ApiError) ((Failure) outcome).error;
                        // Views may only be touched on the UI thread, so the error display is
                        // posted there.
                        moderatorSheetFragment.M().runOnUiThread(new ErrorRunnable(moderatorSheetFragment, apiError, 0));
                        return;
                    }
                    throw new NoWhenBranchException();
                }
                ModeratorInfo[] moderatorInfos = (ModeratorInfo[]) ((Success) outcome).value;
                // ActionRunnable with action 10 receives the decoded array on the UI thread.
                moderatorSheetFragment.M().runOnUiThread(new ActionRunnable(moderatorSheetFragment, 10, moderatorInfos));
                return;
            default:
                ModeratorSheetFragment moderatorSheetFragment2 = this.fragment;
                Intrinsics.e(moderatorSheetFragment2, "this$0");
                Toast.makeText(moderatorSheetFragment2.O(), moderatorSheetFragment2.O().getString(R.string.successful_save), Toast.LENGTH_LONG).show();
                // After a save, the list is fetched again so it shows the stored moderators.
                moderatorSheetFragment2.loadModerators();
                return;
        }
    }
}
