/*
 * Maps a moderator record with three required members (type, id and user_id) to and from any
 * kotlinx.serialization format. The nested $serializer keeps one shared descriptor that fixes the
 * element order as type 0, id 1, user_id 2, and that uses the wire name user_id for the userId
 * field. serialize writes in that order, while deserialize takes elements in whatever order the
 * decoder reports them and records which ones arrived in a bit mask. The mask goes to the
 * four-argument constructor, which throws unless all three bits are set. Companion.serializer
 * hands out the single serializer instance.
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
public final class ItemModerator {
    /**
     * Entry point for callers that need a KSerializer for this type; its serializer() returns the
     * shared INSTANCE.
     */
    public static final Companion Companion = new Companion();
    public final int id;
    public final String type;
    public final String userId;

    /**
     * Holds no per-call state beyond the static descriptor, so the one INSTANCE serves every
     * caller.
     */
    public static final class $serializer implements GeneratedSerializer<ItemModerator> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            // Element indices follow the addElement call order, and false marks each element as
            // not optional; the decode loop, serialize and childSerializers all depend on this
            // same order.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.ItemModerator", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("type", false);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("user_id", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public ItemModerator deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // The return value is ignored, so decoding always runs through the index loop below,
            // which accepts elements in any order.
            input.decodeSequentially();
            String type = null;
            boolean reading = true;
            // One bit per element: type sets 1, id sets 2 and user_id sets 4, so a complete input
            // ends with seen equal to 7.
            int seen = 0;
            int id = 0;
            String userId = null;
            while (reading) {
                // If an element appears twice, the later value overwrites the earlier one and its
                // bit simply stays set.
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
                    userId = input.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                } else {
                    // Any index outside 0 to 2 stops decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before construction, so a missing field is reported only
            // after all input for this object has been consumed.
            input.endStructure(serialDescriptor);
            // Passing seen first selects the checking constructor rather than the plain
            // three-field one.
            return new ItemModerator(seen, id, type, userId);
        }

        @Override
        public void serialize(Encoder encoder, ItemModerator value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // The element index, not the call order, ties each value to its name in the
            // descriptor, so these indices must match the addElement order.
            output.encodeStringElement(serialDescriptor, 0, value.type);
            output.encodeIntElement(serialDescriptor, 1, value.id);
            output.encodeStringElement(serialDescriptor, 2, value.userId);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<String> stringSerializer = StringSerializer.INSTANCE;
            // One StringSerializer is reused for indices 0 and 2; the array order must mirror the
            // descriptor.
            return new KSerializer[]{stringSerializer, IntSerializer.INSTANCE, stringSerializer};
        }
    }

    /**
     * Constructor for direct use in code; it performs no presence or null checks of its own.
     */
    public ItemModerator(int id, String type, String userId) {
        this.type = type;
        this.id = id;
        this.userId = userId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ItemModerator)) {
                return false;
            }
            ItemModerator itemModerator = (ItemModerator) other;
            if (!Intrinsics.areEqual(this.type, itemModerator.type)) {
                return false;
            }
            if (this.id != itemModerator.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, itemModerator.userId)) {
                return false;
            }
        }
        return true;
    }


    public int hashCode() {
        // Folds type, id and userId in that order with multiplier 31; for id 5 the result is
        // (type.hashCode() * 31 + 5) * 31 + userId.hashCode().
        return (((this.type.hashCode() * 31) + this.id) * 31) + this.userId.hashCode();
    }

    public String toString() {
        return "ItemModerator(type=" + this.type + ", id=" + this.id + ", user_id=" + this.userId + ")";
    }

    public static final class Companion {
        public final KSerializer<ItemModerator> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Used by deserialize. Example: input with type and id but no user_id gives seen 3, and 3 & 7
     * is 3, not 7, so the missing-field error names user_id from the descriptor and no object is
     * built.
     */
    public ItemModerator(int seen, int id, String type, String userId) {
        // All three fields are required.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        this.id = id;
        this.userId = userId;
    }
}
