// Stand-in for the VK Android SDK's UserId (the SDK is not served by any registry here). The app
// already holds that class, folded in by the shrinker, as app.parcel.LongParcelable; this name
// points at it.
package com.vk.dto.common.id

typealias UserId = app.parcel.LongParcelable
