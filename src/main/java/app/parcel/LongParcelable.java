package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcels a single long; equality, hash and text all depend on that value alone.
 */
public final class LongParcelable implements Parcelable {
    public final long value;
    public static final Parcelable.Creator<LongParcelable> CREATOR = new ParcelCreator();

    static final class ParcelCreator implements Parcelable.Creator<LongParcelable> {
        ParcelCreator() {
        }

        @Override
        public LongParcelable createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // Reads exactly one long, matching the single writeLong in writeToParcel, so the two
            // must change together.
            return new LongParcelable(parcel.readLong());
        }

        @Override
        public LongParcelable[] newArray(int size) {
            return new LongParcelable[size];
        }
    }

    public LongParcelable(long value) {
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
        if (!(obj instanceof LongParcelable)) {
            return false;
        }
        LongParcelable longParcelable = (LongParcelable) obj;
        return this.value == longParcelable.value;
    }

    public int hashCode() {
        long value = this.value;
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for example, 1L << 32
        // hashes to 1.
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
