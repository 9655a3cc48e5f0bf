/*
 * Carries an item type string and an item id as an immutable pair and converts them to and from
 * kotlinx.serialization formats. $serializer.deserialize reads the two elements by index, sets one
 * bit for each in seenMask, and passes both to the mask-taking constructor, which throws unless
 * both were seen. serialize always writes both elements, type at index 0 and then id at index 1.
 * Neither element has a default, so there is no optional-field handling here.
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
public final class GenericItemReq {
    public static final Companion Companion = new Companion();

    /**
     * Serialized under the name type.
     */
    public final String itemType;
    /**
     * Serialized under the name id.
     */
    public final int itemId;

    // Used by the serializer; seenMask has one bit per decoded field.
    public GenericItemReq(int seenMask, String type, int id) {
        // both fields are required
        if (3 != (seenMask & 3)) {
            // Example: input with only type gives mask 1; 1 & 3 is 1, not 3, so this throws and
            // reports id as missing. The throw null never runs; it only ends the branch for Java's
            // check that the final fields are assigned.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.itemType = type;
        this.itemId = id;
    }

    /**
     * Direct construction with no mask; both values are stored exactly as given.
     */
    public GenericItemReq(String type, int id) {
        this.itemType = type;
        this.itemId = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        var genericItemReq = other instanceof GenericItemReq ? (GenericItemReq) other : null;
        if (genericItemReq == null) {
            return false;
        }
        // type is compared first, then id, and both must match.
        if (!Intrinsics.areEqual(this.itemType, genericItemReq.itemType)) {
            return false;
        }
        if (this.itemId != genericItemReq.itemId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A two-field hash with multiply-by-31 in field order. Example: type "a" (hash 97) with id
        // 5 gives 97 * 31 + 5 = 3012.
        return this.itemType.hashCode() * 31 + this.itemId;
    }

    @Override
    public final String toString() {
        // The labels use the serial names type and id.
        return "GenericItemReq(type=" + this.itemType + ", id=" + this.itemId + ')';
    }

    public static final class $serializer implements GeneratedSerializer<GenericItemReq> {
        public static final GenericItemReq.$serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Listed in index order to match the descriptor: the type string at 0, then the id int
            // at 1.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public GenericItemReq deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            compositeDecoder.decodeSequentially();
            var seenMask = 0;
            String type = null;
            int id = 0;
            boolean reading = true;
            while (reading) {
                // The two elements may come in either order, since each is dispatched by index,
                // and a repeated index overwrites the earlier value.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        continue;
                    }
                    case 0: {
                        type = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        seenMask |= 1;
                        continue;
                    }
                    case 1: {
                        id = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                        seenMask |= 2;
                        continue;
                    }
                    default: {
                        // Any index other than 0 or 1 is rejected rather than skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The check that both elements were present happens in this constructor.
            return new GenericItemReq(seenMask, type, id);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.GenericItemReq", INSTANCE, 2);
            // Both elements are added as non-optional, which matches the mask 3 the constructor
            // requires. The order of the calls fixes their indices at 0 and 1.
            pluginGeneratedSerialDescriptor.addElement("type", false);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, GenericItemReq value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(compositeEncoder, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Both elements are written every time, since neither has a default to fall back on.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.itemType);
            compositeEncoder.encodeIntElement(serialDescriptor, 1, value.itemId);
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<GenericItemReq> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
