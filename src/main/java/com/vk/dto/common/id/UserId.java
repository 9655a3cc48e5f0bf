/*
 * Wraps a numeric user id so it can be compared, hashed, printed as its decimal number and passed
 * through an Android Parcel as one long.
 */
package com.vk.dto.common.id;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UserId implements Parcelable {
    public final long value;
    public static final Parcelable.Creator<UserId> CREATOR = new ParcelCreator();

    static final class ParcelCreator implements Parcelable.Creator<UserId> {
        ParcelCreator() {
        }

        @Override
        public UserId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // Reads the single long that writeToParcel writes; the two must keep the same type and
            // order.
            return new UserId(parcel.readLong());
        }

        @Override
        public UserId[] newArray(int size) {
            return new UserId[size];
        }
    }

    public UserId(long value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserId)) {
            return false;
        }
        UserId userId = (UserId) obj;
        // Only the wrapped number counts, so two instances with equal values are equal.
        return this.value == userId.value;
    }

    public int hashCode() {
        long value = this.value;
        // Folds the high and low 32 bits together, as Long.hashCode does: for value 2^32 + 5 the
        // high half 1 XOR 0x100000005 gives 0x100000004, which casts to 4.
        return (int) (value ^ (value >>> 32));
    }

    public String toString() {
        return String.valueOf(this.value);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.value);
    }
}
