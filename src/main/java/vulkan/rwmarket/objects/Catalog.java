/*
 * Holds a catalog of mod and map entries plus one Home object, and converts it to and from a
 * kotlinx.serialization structure. The nested $serializer encodes the two arrays through
 * ReferenceArraySerializer wrappers around the CatalogMod and CatalogMap serializers, and encodes
 * home through the Home serializer. Decoding records each read index as a bit and passes the mask
 * to the public constructor. The constructor requires home and replaces a missing mods or maps
 * array with an empty one. Empty arrays are omitted on output unless the encoder asks for
 * defaults, and they read back as empty.
 */
package vulkan.rwmarket.objects;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.ReferenceArraySerializer;

@Serializable
public final class Catalog {
	public final CatalogMod[] mods;
	public final CatalogMap[] maps;
	public final Home home;

	public static final Companion Companion = new Companion();

	public static final class Companion {
		public final KSerializer<Catalog> serializer() {
			return $serializer.INSTANCE;
		}
	}

	// Bit n of seen is set when the n-th serial field was read
	public Catalog(int seen, CatalogMod[] mods, CatalogMap[] maps, Home home) {
		// Only home (bit 2, value 4) is required. For example, seen = 4 passes and both arrays
		// become new empty arrays, while seen = 3 fails.
		if ((seen & 4) != 4) {
			PluginExceptionsKt.throwMissingFieldException(seen, 4, $serializer.INSTANCE.getDescriptor());
			throw null;
		}
		if ((seen & 1) == 0) {
			// A fresh zero-length array; serialize treats length 0 as the default and omits it.
			this.mods = new CatalogMod[]{};
		} else {
			this.mods = mods;
		}
		if ((seen & 2) == 0) {
			this.maps = new CatalogMap[]{};
		} else {
			this.maps = maps;
		}
		this.home = home;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof Catalog)) {
			return false;
		}

		var catalog = (Catalog) other;
		if (!Intrinsics.areEqual(this.mods, catalog.mods)) {
			return false;
		}

		if (!Intrinsics.areEqual(maps, catalog.maps)) {
			return false;
		}

		return Intrinsics.areEqual(home, catalog.home);
	}

	@Override
	public final int hashCode() {
		// Arrays.hashCode combines the element hashes of each array, and the 31 multiplier then
		// folds in the three parts.
		return ((Arrays.hashCode(this.mods) * 31 + Arrays.hashCode(maps)) * 31 + home.hashCode());
	}

	@Override
	public final String toString() {
		// Arrays.toString prints each element through its own toString instead of the array
		// reference.
		return "Catalog(mods=" + Arrays.toString(this.mods) + ", maps=" + Arrays.toString(maps) +
				", home=" + home + ')';
	}

	public static final class $serializer implements GeneratedSerializer<Catalog> {
		public static final Catalog.$serializer INSTANCE;
		public static final SerialDescriptor descriptor;

		private $serializer() {
		}

		@Override
		public void serialize(Encoder encoder, Catalog value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor serialDesc = this.getDescriptor();
			CompositeEncoder output = encoder.beginStructure(serialDesc);
			// Optional fields are written when shouldEncodeElementDefault asks for it or when they differ from their defaults
			if (output.shouldEncodeElementDefault(serialDesc, 0) || value.mods.length != 0) {
				// ReferenceArraySerializer receives the element KClass so that decoding can build
				// an array typed CatalogMod[]. Element 0 is skipped when empty and defaults are
				// not requested.
				output.encodeSerializableElement(serialDesc, 0,
						new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMod.class),
								CatalogMod.$serializer.INSTANCE),
						value.mods);
			}
			if (output.shouldEncodeElementDefault(serialDesc, 1) || value.maps.length != 0) {
				output.encodeSerializableElement(serialDesc, 1,
						new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMap.class),
								CatalogMap.$serializer.INSTANCE),
						value.maps);
			}
			// home is required and written unconditionally.
			output.encodeSerializableElement(serialDesc, 2, Home.$serializer.INSTANCE, value.home);
			output.endStructure(serialDesc);
		}

		@Override
		public KSerializer<?>[] childSerializers() {
			// Serializers in element-index order 0 to 2, matching the descriptor.
			return new KSerializer[]{
					new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMod.class),
							CatalogMod.$serializer.INSTANCE),
					new ReferenceArraySerializer<>(
							Reflection.getOrCreateKotlinClass(CatalogMap.class),
							CatalogMap.$serializer.INSTANCE),
					Home.$serializer.INSTANCE};
		}

		@Override
		public Catalog deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor serialDesc = this.getDescriptor();
			CompositeDecoder input = decoder.beginStructure(serialDesc);
			input.decodeSequentially();
			boolean loop = true;
			int seen = 0;
			// These stay null when absent; null passes the casts at construction, and the
			// constructor ignores them because their bits are unset.
			Object mods = null;
			Object maps = null;
			Home home = null;
			// Reads fields in whatever order decodeElementIndex reports until DECODE_DONE; any
			// index above 2 fails with UnknownFieldException.
			while (loop) {
				int index = input.decodeElementIndex(serialDesc);
				switch (index) {
					case CompositeDecoder.DECODE_DONE:
						loop = false;
						break;
					case 0:
						mods = input.decodeSerializableElement(serialDesc, 0,
								new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMod.class),
										CatalogMod.$serializer.INSTANCE),
								mods);
						seen |= 1;
						break;
					case 1:
						maps = input.decodeSerializableElement(serialDesc, 1,
								new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMap.class),
										CatalogMap.$serializer.INSTANCE),
								maps);
						seen |= 1 << 1;
						break;
					case 2:
						home = input.decodeSerializableElement(serialDesc, 2,
								Home.$serializer.INSTANCE,
								home);
						seen |= 1 << 2;
						break;
					default:
						throw new UnknownFieldException(index);
				}
			}

			input.endStructure(serialDesc);

			// The casts hold because the array serializers build arrays of the named element
			// types.
			return new Catalog(seen,
					(CatalogMod[]) mods,
					(CatalogMap[]) maps,
					home);
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public KSerializer<?>[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}

		static {
			Catalog.$serializer serializer = new Catalog.$serializer();
			INSTANCE = serializer;
			PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor
					("vulkan.rwmarket.objects.Catalog", serializer, 3);
			// mods and maps are optional and home is not, matching the mask 4 the constructor
			// checks.
			classDescriptor.addElement("mods", true);
			classDescriptor.addElement("maps", true);
			classDescriptor.addElement("home", false);
			descriptor = classDescriptor;
		}
	}
}
