/*
 * Holds one map listing with an id, a name and optional developer, icon, rating, view and download
 * values, and converts it to and from a kotlinx.serialization structure. The nested $serializer
 * always writes id and name. It writes each optional field only when that field differs from its
 * default or the encoder asks for defaults. Reading collects fields by index into locals and a bit
 * mask, then hands both to the public constructor. The constructor requires id and name and fills
 * absent strings with "" and absent counts with 0. Catalog reads and writes arrays of these
 * entries through this serializer.
 */
package vulkan.rwmarket.objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CatalogMap {
	public final int id;
	public final String name;
	public final String developer;
	public final String icon;
	public final String rating;
	public final int views;
	public final int downloads;

	/**
	 * Returns the single $serializer so it can be passed to a serialization format.
	 */
	public static final Companion Companion = new Companion();

	public static final class Companion {
		public final KSerializer<CatalogMap> serializer() {
			return $serializer.INSTANCE;
		}
	}

	// Bit n of seen is set when the n-th serial field was read
	public CatalogMap(int seen, int id, String name, String developer, String icon, String rating, int views, int downloads) {
		// Bits 0 and 1 (id, name) are required. For example, seen = 35 (binary 0100011) passes,
		// keeping id, name and views; developer, icon and rating become "", and downloads becomes
		// 0.
		if ((seen & 3) != 3) {
			PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
			// The helper call above already throws; throw null only satisfies Java's
			// definite-assignment rule for the final fields.
			throw null;
		}
		// id and name are taken as given once the mask check passes.
		this.id = id;
		this.name = name;
		if ((seen & 4) == 0) {
			this.developer = "";
		} else {
			this.developer = developer;
		}
		if ((seen & 8) == 0) {
			this.icon = "";
		} else {
			this.icon = icon;
		}
		if ((seen & 16) == 0) {
			this.rating = "";
		} else {
			this.rating = rating;
		}
		// Counts default to 0, the same value serialize treats as omittable, so an omitted count
		// reads back unchanged.
		if ((seen & 32) == 0) {
			this.views = 0;
		} else {
			this.views = views;
		}
		if ((seen & 64) == 0) {
			this.downloads = 0;
		} else {
			this.downloads = downloads;
		}
	}

	public static final class $serializer implements GeneratedSerializer<CatalogMap> {
		public static final $serializer INSTANCE;
		public static final SerialDescriptor descriptor;

		private $serializer() {
		}

		@Override
		public void serialize(Encoder encoder, CatalogMap value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor serialDesc = this.getDescriptor();
			CompositeEncoder output = encoder.beginStructure(serialDesc);
			// Elements 0 and 1 are required and written unconditionally, in index order.
			output.encodeIntElement(serialDesc, 0, value.id);
			output.encodeStringElement(serialDesc, 1, value.name);
			// Optional fields are written when shouldEncodeElementDefault asks for it or when they differ from their defaults
			if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.developer, "")) {
				output.encodeStringElement(serialDesc, 2, value.developer);
			}
			if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(value.icon, "")) {
				output.encodeStringElement(serialDesc, 3, value.icon);
			}
			if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(value.rating, "")) {
				output.encodeStringElement(serialDesc, 4, value.rating);
			}
			// For example, views = 0 is skipped unless the encoder asks for defaults; decoding
			// then leaves bit 5 unset and the constructor restores 0.
			if (output.shouldEncodeElementDefault(serialDesc, 5) || value.views != 0) {
				output.encodeIntElement(serialDesc, 5, value.views);
			}
			if (output.shouldEncodeElementDefault(serialDesc, 6) || value.downloads != 0) {
				output.encodeIntElement(serialDesc, 6, value.downloads);
			}
			output.endStructure(serialDesc);
		}

		@Override
		public KSerializer<?>[] childSerializers() {
			// Order follows element indices 0 to 6: one int, four strings, then two ints.
			return new KSerializer[]{
					IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE,
					StringSerializer.INSTANCE, StringSerializer.INSTANCE,
					IntSerializer.INSTANCE, IntSerializer.INSTANCE};
		}

		@Override
		public CatalogMap deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor serialDesc = this.getDescriptor();
			CompositeDecoder input = decoder.beginStructure(serialDesc);
			input.decodeSequentially();
			boolean loop = true;
			int seen = 0;
			// Locals start at null or 0; only the bits in seen tell the constructor which of them
			// were actually read.
			int id = 0;
			String name = null;
			String developer = null;
			String icon = null;
			String rating = null;
			int views = 0;
			int downloads = 0;

			// decodeElementIndex returns the next present element index or DECODE_DONE. An index
			// above 6 throws UnknownFieldException, and a repeated index overwrites the earlier
			// value.
			while (loop) {
				int index = input.decodeElementIndex(serialDesc);
				switch (index) {
					case CompositeDecoder.DECODE_DONE:
						loop = false;
						break;
					case 0:
						id = input.decodeIntElement(serialDesc, 0);
						seen |= 1;
						break;
					case 1:
						name = input.decodeStringElement(serialDesc, 1);
						seen |= 1 << 1;
						break;
					case 2:
						developer = input.decodeStringElement(serialDesc, 2);
						seen |= 1 << 2;
						break;
					case 3:
						icon = input.decodeStringElement(serialDesc, 3);
						seen |= 1 << 3;
						break;
					case 4:
						rating = input.decodeStringElement(serialDesc, 4);
						seen |= 1 << 4;
						break;
					case 5:
						views = input.decodeIntElement(serialDesc, 5);
						seen |= 1 << 5;
						break;
					case 6:
						downloads = input.decodeIntElement(serialDesc, 6);
						seen |= 1 << 6;
						break;
					default:
						throw new UnknownFieldException(index);
				}
			}

			input.endStructure(serialDesc);

			// The constructor throws MissingFieldException here if id or name never appeared.
			return new CatalogMap(seen,
					id,
					name,
					developer,
					icon,
					rating,
					views,
					downloads);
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
			$serializer serializer = new $serializer();
			INSTANCE = serializer;
			// Seven elements whose addElement order fixes indices 0 to 6; the switch cases, the
			// seen bits and childSerializers all follow that order.
			PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor
					("vulkan.rwmarket.objects.CatalogMap", serializer, 7);
			// id and name are flagged non-optional, matching the constructor's mask of 3.
			classDescriptor.addElement("id", false);
			classDescriptor.addElement("name", false);
			classDescriptor.addElement("developer", true);
			classDescriptor.addElement("icon", true);
			classDescriptor.addElement("rating", true);
			classDescriptor.addElement("views", true);
			classDescriptor.addElement("downloads", true);
			descriptor = classDescriptor;
		}
	}
}
