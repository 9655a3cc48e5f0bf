/*
 * Holds one carousel entry as five immutable fields and converts it to and from a
 * kotlinx.serialization structure. The nested $serializer writes the fields by index through an
 * Encoder. It reads them back through a Decoder, recording each index it reads as a bit in a mask.
 * That mask goes to the public constructor, which rejects input lacking type or image and fills
 * text, id and link with "", 0 and "". The serializer leaves out optional fields that hold those
 * same defaults, so an omitted field reads back as the value it had.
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
public final class CarouselItem {
	/**
	 * Element 0, required together with image (element 1); text, id and link are optional with
	 * defaults "", 0 and "".
	 */
	public final String type;
	public final String image;
	public final String text;
	public final int id;
	public final String link;

	/**
	 * Entry point returning the single $serializer instance.
	 */
	public static final Companion Companion = new Companion();

	public static final class Companion {
		public final KSerializer<CarouselItem> serializer() {
			return CarouselItem.$serializer.INSTANCE;
		}
	}

	// Bit n of seen is set when the n-th serial field was read
	public CarouselItem(int seen, String type, String image,
						String text, int id, String link) {
		// Mask 3 covers bits 0 and 1 (type, image). For example, seen = 11 (binary 01011) passes
		// because 11 & 3 = 3; text and link then fall back to "" while id keeps its decoded value.
		if ((seen & 3) != 3) {
			PluginExceptionsKt.throwMissingFieldException(seen, 3,
					CarouselItem.$serializer.INSTANCE.getDescriptor());
			// The helper throws MissingFieldException naming the absent required elements; throw
			// null only lets Java see this branch end, so the final fields count as definitely
			// assigned.
			throw null;
		} else {
			this.type = type;
			this.image = image;
			// Bit 2 unset means text was absent, so the passed argument (null when coming from
			// deserialize) is ignored in favour of "".
			if ((seen & 4) == 0) {
				this.text = "";
			} else {
				this.text = text;
			}

			if ((seen & 8) == 0) {
				this.id = 0;
			} else {
				this.id = id;
			}

			if ((seen & 16) == 0) {
				this.link = "";
			} else {
				this.link = link;
			}

		}
	}

	@Override
	public final boolean equals(Object other) {
		// Compares the five fields in declaration order and returns false at the first difference;
		// strings go through equals via areEqual, and id is compared by value.
		if (this == other) {
			return true;
		} else if (!(other instanceof CarouselItem)) {
			return false;
		} else {
			CarouselItem item = (CarouselItem) other;
			if (!Intrinsics.areEqual(this.type, item.type)) {
				return false;
			} else if (!Intrinsics.areEqual(this.image, item.image)) {
				return false;
			} else if (!Intrinsics.areEqual(this.text, item.text)) {
				return false;
			} else if (this.id != item.id) {
				return false;
			} else if (!Intrinsics.areEqual(this.link, item.link)) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		// Folds the same five fields that equals compares, using the usual 31 multiplier, so equal
		// items hash alike.
		return (((this.type.hashCode() * 31 + this.image.hashCode()) * 31 +
				this.text.hashCode()) * 31 + this.id)
				* 31 + this.link.hashCode();
	}

	@Override
	public final String toString() {
		return "CarouselItem(type=" + this.type + ", image=" +
				this.image + ", text=" + this.text + ", id=" + this.id
				+ ", link=" + this.link + ')';
	}

	public static final class $serializer implements GeneratedSerializer<CarouselItem> {
		public static final CarouselItem.$serializer INSTANCE;
		public static final SerialDescriptor descriptor;

		private $serializer() {
		}

		@Override
		public void serialize(Encoder encoder, CarouselItem value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor serialDesc = this.getDescriptor();
			// beginStructure and endStructure bracket every element write; elements 0 and 1 are
			// always written.
			CompositeEncoder output = encoder.beginStructure(serialDesc);
			output.encodeStringElement(serialDesc, 0, value.type);
			output.encodeStringElement(serialDesc, 1, value.image);
			// Optional fields are written when shouldEncodeElementDefault asks for it or when they differ from their defaults
			if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.text, "")) {
				output.encodeStringElement(serialDesc, 2, value.text);
			}
			// For example, id = 0 with default encoding off is omitted; the decoder then leaves
			// bit 3 unset and the constructor restores 0.
			if (output.shouldEncodeElementDefault(serialDesc, 3) || value.id != 0) {
				output.encodeIntElement(serialDesc, 3, value.id);
			}
			if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(value.link, "")) {
				output.encodeStringElement(serialDesc, 4, value.link);
			}
			output.endStructure(serialDesc);
		}

		@Override
		public KSerializer<?>[] childSerializers() {
			// Order must match element indices 0 to 4 in the descriptor.
			return new KSerializer[]{
					StringSerializer.INSTANCE, StringSerializer.INSTANCE,
					StringSerializer.INSTANCE, IntSerializer.INSTANCE,
					StringSerializer.INSTANCE};
		}

		@Override
		public CarouselItem deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor serialDesc = this.getDescriptor();
			CompositeDecoder input = decoder.beginStructure(serialDesc);
			input.decodeSequentially();
			boolean loop = true;
			int seen = 0;
			String type = null;
			String image = null;
			String text = null;
			int id = 0;
			String link = null;
			// decodeElementIndex yields the next field present in the input or DECODE_DONE; an
			// index outside 0 to 4 fails with UnknownFieldException, and a repeated index
			// overwrites the earlier value.
			while (loop) {
				int index = input.decodeElementIndex(serialDesc);
				switch (index) {
					case CompositeDecoder.DECODE_DONE:
						loop = false;
						break;
					case 0:
						type = input.decodeStringElement(serialDesc, 0);
						seen |= 1;
						break;
					case 1:
						image = input.decodeStringElement(serialDesc, 1);
						seen |= 1 << 1;
						break;
					case 2:
						text = input.decodeStringElement(serialDesc, 2);
						seen |= 1 << 2;
						break;
					case 3:
						id = input.decodeIntElement(serialDesc, 3);
						seen |= 1 << 3;
						break;
					case 4:
						link = input.decodeStringElement(serialDesc, 4);
						seen |= 1 << 4;
						break;
					default:
						throw new UnknownFieldException(index);
				}
			}

			input.endStructure(serialDesc);
			// Unread fields are still null or 0 here; the constructor decides from seen whether to
			// fail or substitute defaults.
			return new CarouselItem(seen, type, image, text, id,
					link);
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
			// Elements are added in index order, so each addElement position is the index used by
			// the switch cases, the seen bits and childSerializers.
			CarouselItem.$serializer serializer = new CarouselItem.$serializer();
			INSTANCE = serializer;
			PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor
					("vulkan.rwmarket.objects.CarouselItem", serializer, 5);
			// type and image are flagged non-optional (false), matching the constructor's mask of
			// 3.
			classDescriptor.addElement("type", false);
			classDescriptor.addElement("image", false);
			classDescriptor.addElement("text", true);
			classDescriptor.addElement("id", true);
			classDescriptor.addElement("link", true);
			descriptor = classDescriptor;
		}
	}
}
