/*
 * Maps a rating record, with a string type plus integer id and rate, to and from
 * kotlinx.serialization formats. The nested $serializer owns a descriptor that fixes indices as
 * type 0, id 1, rate 2, all required. serialize emits them in index order, and deserialize reads
 * them in any order while setting one mask bit per element. The mask is handed to the
 * four-argument constructor, which refuses to build the object unless every bit is present. The
 * value object itself is immutable and compares field by field.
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
public final class ItemRating {
    /**
     * Callers obtain the serializer through this holder's serializer() method.
     */
    public static final Companion Companion = new Companion();
    public final int id;
    public final int rate;
    public final String type;

    public static final class $serializer implements GeneratedSerializer<ItemRating> {
        /**
         * A single shared instance; all per-type data lives in the static descriptor.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            // The third constructor argument, 3, is the element count, and it must equal the
            // number of addElement calls that follow.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.ItemRating", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("type", false);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            // rate is index 2; false on each element means absence is an error rather than a
            // default.
            pluginGeneratedSerialDescriptor.addElement("rate", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public ItemRating deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // The result is discarded, so elements are always read one index at a time through the
            // loop below.
            input.decodeSequentially();
            boolean reading = true;
            // Bits: type 1, id 2, rate 4; all three present gives 7.
            int seen = 0;
            int id = 0;
            int rate = 0;
            String type = null;
            while (reading) {
                // A duplicated element is decoded again and replaces the prior value; its bit was
                // already set.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    type = input.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    id = input.decodeIntElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    rate = input.decodeIntElement(serialDescriptor, 2);
                    seen |= 4;
                } else {
                    // An index beyond 2 aborts with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // The leading seen mask selects the four-argument constructor (seen, type, id, rate)
            // over the three-field one.
            return new ItemRating(seen, type, id, rate);
        }

        @Override
        public void serialize(Encoder encoder, ItemRating value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Indices passed here must match the descriptor; rate goes through encodeIntElement
            // like id.
            output.encodeStringElement(serialDescriptor, 0, value.type);
            output.encodeIntElement(serialDescriptor, 1, value.id);
            output.encodeIntElement(serialDescriptor, 2, value.rate);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Serializers in descriptor order: string for type, then int for id and for rate.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }
    }

    /**
     * Direct constructor; the argument order type, id, rate matches the descriptor.
     */
    public ItemRating(String type, int id, int rate) {
        this.type = type;
        this.id = id;
        this.rate = rate;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ItemRating)) {
                return false;
            }
            ItemRating itemRating = (ItemRating) other;
            if (!Intrinsics.areEqual(this.type, itemRating.type)) {
                return false;
            }
            if (this.id != itemRating.id) {
                return false;
            }
            if (this.rate != itemRating.rate) {
                return false;
            }
        }
        return true;
    }


    public int hashCode() {
        // Combines type, id and rate with multiplier 31; e.g. id 2 and rate 4 yield
        // (type.hashCode() * 31 + 2) * 31 + 4.
        return (((this.type.hashCode() * 31) + this.id) * 31) + this.rate;
    }

    public String toString() {
        return "ItemRating(type=" + this.type + ", id=" + this.id + ", rate=" + this.rate + ")";
    }

    public static final class Companion {
        public final KSerializer<ItemRating> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Example: input carrying only type and rate gives seen 1 | 4 = 5, and 5 & 7 is not 7, so the
     * missing-field error reports id and the fields below are never assigned.
     */
    public ItemRating(int seen, String type, int id, int rate) {
        // All three fields are required.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        this.id = id;
        this.rate = rate;
    }
}
