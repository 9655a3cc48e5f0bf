/*
 * Holds one mod listing and converts it to and from a kotlinx.serialization structure. A listing
 * has a required id and name plus optional developer, icon, version, last-update, rating, view and
 * download values. The nested $serializer always writes the two required fields and writes the
 * seven optional ones only when they are non-default or the encoder asks for defaults. Reading
 * gathers fields by index into locals and a nine-bit mask. The public constructor then checks the
 * two required bits and substitutes "" or 0 for every optional field whose bit is clear. Catalog
 * reads and writes arrays of these entries through this serializer.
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
public final class CatalogMod {
	public final int id;
	public final String name;
	public final String developer;
	public final String icon;
	/**
	 * version, lastUpdate and rating are kept as plain strings; nothing here parses them.
	 */
	public final String version;
	/**
	 * Carried under the serial name last_update, as set in the descriptor.
	 */
	public final String lastUpdate;
	public final String rating;
	public final int views;
	public final int downloads;

	/**
	 * Gives access to the single $serializer instance.
	 */
	public static final Companion Companion = new Companion();

	public static final class Companion {
		public final KSerializer<CatalogMod> serializer() {
			return $serializer.INSTANCE;
		}
	}

	// Bit n of seen is set when the n-th serial field was read
	public CatalogMod(int seen, int id, String name, String developer, String icon, String version, String lastUpdate, String rating, int views, int downloads) {
		// Required mask 3 covers id and name. For example, seen = 291 (binary 100100011) passes
		// with id, name, lastUpdate and downloads read; developer, icon, version and rating become
		// "", and views becomes 0.
		if ((seen & 3) != 3) {
			PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
			// Not reached, since the helper throws; it lets Java treat the final fields as
			// definitely assigned.
			throw null;
		}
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
			this.version = "";
		} else {
			this.version = version;
		}
		if ((seen & 32) == 0) {
			this.lastUpdate = "";
		} else {
			this.lastUpdate = lastUpdate;
		}
		if ((seen & 64) == 0) {
			this.rating = "";
		} else {
			this.rating = rating;
		}
		// Bit 7 (value 128) is views and bit 8 (value 256) is downloads, so the mask needs nine
		// bits, which an int holds.
		if ((seen & 128) == 0) {
			this.views = 0;
		} else {
			this.views = views;
		}
		if ((seen & 256) == 0) {
			this.downloads = 0;
		} else {
			this.downloads = downloads;
		}
	}

	public static final class $serializer implements GeneratedSerializer<CatalogMod> {
		public static final $serializer INSTANCE;
		public static final SerialDescriptor descriptor;

		private $serializer() {
		}

		@Override
		public void serialize(Encoder encoder, CatalogMod value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor serialDesc = this.getDescriptor();
			CompositeEncoder output = encoder.beginStructure(serialDesc);
			// id and name go out unconditionally as elements 0 and 1.
			output.encodeIntElement(serialDesc, 0, value.id);
			output.encodeStringElement(serialDesc, 1, value.name);
			// Optional fields are written when shouldEncodeElementDefault asks for it or when they differ from their defaults
			if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.developer, "")) {
				output.encodeStringElement(serialDesc, 2, value.developer);
			}
			if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(value.icon, "")) {
				output.encodeStringElement(serialDesc, 3, value.icon);
			}
			if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(value.version, "")) {
				output.encodeStringElement(serialDesc, 4, value.version);
			}
			// lastUpdate is element 5; an empty value is left out unless defaults are requested,
			// and it reads back as "".
			if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(value.lastUpdate, "")) {
				output.encodeStringElement(serialDesc, 5, value.lastUpdate);
			}
			if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(value.rating, "")) {
				output.encodeStringElement(serialDesc, 6, value.rating);
			}
			// Counts are omitted at 0 under the same rule, which matches the constructor's default
			// of 0.
			if (output.shouldEncodeElementDefault(serialDesc, 7) || value.views != 0) {
				output.encodeIntElement(serialDesc, 7, value.views);
			}
			if (output.shouldEncodeElementDefault(serialDesc, 8) || value.downloads != 0) {
				output.encodeIntElement(serialDesc, 8, value.downloads);
			}
			output.endStructure(serialDesc);
		}

		@Override
		public KSerializer<?>[] childSerializers() {
			// Nine serializers in element-index order: one int, six strings, then two ints.
			return new KSerializer[]{IntSerializer.INSTANCE,
					StringSerializer.INSTANCE, StringSerializer.INSTANCE,
					StringSerializer.INSTANCE, StringSerializer.INSTANCE,
					StringSerializer.INSTANCE, StringSerializer.INSTANCE,
					IntSerializer.INSTANCE, IntSerializer.INSTANCE};
		}

		@Override
		public CatalogMod deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor serialDesc = this.getDescriptor();
			CompositeDecoder input = decoder.beginStructure(serialDesc);
			input.decodeSequentially();
			boolean loop = true;
			int seen = 0;
			// Unread locals stay null or 0; the constructor consults seen, not these values, to
			// choose defaults.
			int id = 0;
			String name = null;
			String developer = null;
			String icon = null;
			String version = null;
			String lastUpdate = null;
			String rating = null;
			int views = 0;
			int downloads = 0;

			// Loops until decodeElementIndex returns DECODE_DONE. Fields may arrive in any order,
			// a repeated one overwrites the earlier value, and an index above 8 throws
			// UnknownFieldException.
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
						version = input.decodeStringElement(serialDesc, 4);
						seen |= 1 << 4;
						break;
					case 5:
						lastUpdate = input.decodeStringElement(serialDesc, 5);
						seen |= 1 << 5;
						break;
					case 6:
						rating = input.decodeStringElement(serialDesc, 6);
						seen |= 1 << 6;
						break;
					case 7:
						views = input.decodeIntElement(serialDesc, 7);
						seen |= 1 << 7;
						break;
					case 8:
						downloads = input.decodeIntElement(serialDesc, 8);
						seen |= 1 << 8;
						break;
					default:
						throw new UnknownFieldException(index);
				}
			}

			input.endStructure(serialDesc);

			// The constructor throws MissingFieldException if id or name was not read.
			return new CatalogMod(seen,
					id,
					name,
					developer,
					icon,
					version,
					lastUpdate,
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
			CatalogMod.$serializer serializer = new CatalogMod.$serializer();
			INSTANCE = serializer;
			// Nine elements whose addElement order fixes indices 0 to 8 for the switch, the seen
			// bits and childSerializers.
			PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor
					("vulkan.rwmarket.objects.CatalogMod", serializer, 9);
			classDescriptor.addElement("id", false);
			classDescriptor.addElement("name", false);
			classDescriptor.addElement("developer", true);
			classDescriptor.addElement("icon", true);
			classDescriptor.addElement("version", true);
			// The serial name last_update differs from the Java field lastUpdate, so the format
			// sees last_update.
			classDescriptor.addElement("last_update", true);
			classDescriptor.addElement("rating", true);
			classDescriptor.addElement("views", true);
			classDescriptor.addElement("downloads", true);
			descriptor = classDescriptor;
		}
	}
}
