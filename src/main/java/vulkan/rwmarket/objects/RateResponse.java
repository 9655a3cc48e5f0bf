/*
 * Holds a rating and a rating count, both kept as strings, and maps them to and from
 * kotlinx.serialization formats under the element names rating and rating_count, through the
 * nested $serializer that Companion returns. Decoding records each element it receives as a bit in
 * a mask and hands that mask to the constructor, which throws unless both bits are set. Encoding
 * always writes both elements, and equals and hashCode use the same pair.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class RateResponse {
    /**
     * Singleton holder for serializer(), set by the static initializer.
     */
    public static final vulkan.rwmarket.objects.RateResponse.Companion Companion;
    public final String rating;
    public final String rating_count;

    static {
        Companion = new Companion();
    }

    @Override
    public final int hashCode() {
        // Computes 31 * rating + rating_count; for hashes 2 and 5 that is 67. Both fields must be
        // non-null, because hashCode is called on each.
        return this.rating_count.hashCode() + this.rating.hashCode() * 0x1F;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RateResponse(rating=");
        sb.append(this.rating);
        sb.append(", rating_count=");
        sb.append(this.rating_count);
        sb.append(')');
        return sb.toString();
    }

    /**
     * deserialize passes seen, where bit 1 marks rating and bit 2 marks rating_count. For example,
     * input with only rating gives seen = 1, and since 1 & 3 = 1 the library throws a
     * MissingFieldException naming rating_count.
     */
    public RateResponse(int seen, String rating, String ratingCount) {
        super();
        // Both elements are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, vulkan.rwmarket.objects.RateResponse.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.rating = rating;
        this.rating_count = ratingCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof vulkan.rwmarket.objects.RateResponse)) {
            return false;
        }
        vulkan.rwmarket.objects.RateResponse response = (vulkan.rwmarket.objects.RateResponse) other;
        // Fields are compared in element order through Intrinsics.areEqual, which treats two nulls
        // as equal.
        if (!Intrinsics.areEqual(this.rating, response.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating_count, response.rating_count)) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        public final KSerializer<RateResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<RateResponse> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Two required elements (false means not optional); their order fixes index 0 for
            // rating and index 1 for rating_count.
            PluginGeneratedSerialDescriptor generated =
                    new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.RateResponse", INSTANCE, 2);
            generated.addElement("rating", false);
            generated.addElement("rating_count", false);
            descriptor = generated;
        }

        @Override
        public void serialize(Encoder encoder, RateResponse value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Both elements are written every time, since neither has a default to skip.
            output.encodeStringElement(descriptor, 0, value.rating);
            output.encodeStringElement(descriptor, 1, value.rating_count);
            output.endStructure(descriptor);
        }

        private $serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            // Both indices share the one string serializer.
            serializers[1] = serializers[0] = StringSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public RateResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            String ratingCount = null;
            String rating = null;
            boolean decoding = true;
            int seen = 0;
            while (decoding) {
                // Loops until DECODE_DONE, taking elements in any order; a repeated key replaces
                // the earlier string.
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                } else if (index == 0) {
                    rating = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    ratingCount = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else {
                    // Any index other than 0 or 1 throws UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The nulls left for missing elements never reach the fields, because the constructor
            // throws first whenever a bit is absent.
            return new RateResponse(seen, rating, ratingCount);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
