/*
 * Defines a serializable record of an item name plus a list of moderator names, with its
 * kotlinx.serialization serializer in the nested $serializer class. Serialization always writes
 * name and writes moderators only when the condition in serialize holds. Deserialization reads
 * elements in any order and records each one it sees in a bitmask. It hands that mask to the
 * constructor, which rejects a missing name and fills absent moderators with an empty array.
 * Companion.serializer exposes the single serializer instance.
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
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class AddItem {
    public static final Companion Companion = new Companion();

    /**
     * Never null when built by either constructor, because both fall back to a zero-length array.
     */
    public final String[] moderators;
    public final String name;

    public static final class $serializer implements GeneratedSerializer<AddItem> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element indices follow the addElement order: name is 0 and moderators is 1. The
            // boolean marks moderators as optional and name as required.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.AddItem", serializer, 2);
            pluginDescriptor.addElement("name", false);
            pluginDescriptor.addElement("moderators", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order must match the descriptor indices: the string serializer at 0 for name and
            // the array serializer at 1 for moderators.
            return new KSerializer[]{stringSerializer, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(String.class), stringSerializer)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, AddItem value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            // name is required, so it is written unconditionally.
            output.encodeStringElement(descriptor, 0, value.name);
            // moderators is written when the format asks for defaults, or when the areEqual check
            // against a fresh empty array reports a difference.
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.moderators, new String[0])) {
                output.encodeSerializableElement(descriptor, 1, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE), value.moderators);
            }
            output.endStructure(descriptor);
        }

        @Override
        public AddItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // The loop below accepts elements in any order and stops at
            // CompositeDecoder.DECODE_DONE.
            input.decodeSequentially();
            // Bitmask of decoded elements: 1 for name and 2 for moderators. Input containing only
            // a name leaves it at 1.
            int seen = 0;
            String name = null;
            boolean reading = true;
            Object moderators = null;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    name = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    // The value decoded so far is passed as the previous value, which stays null
                    // until index 1 is first read.
                    moderators = input.decodeSerializableElement(descriptor, 1, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE), moderators);
                    seen |= 2;
                } else {
                    // Any index other than 0 or 1 raises UnknownFieldException carrying that
                    // index.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new AddItem(seen, name, (String[]) moderators);
        }
    }

    public static final class Companion {
        public final KSerializer<AddItem> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Used by deserialization. When bit 1 is clear, control goes to throwMissingFieldException and then throw null, so
     * no instance is ever built without a name.
     */
    public AddItem(int seen, String name, String[] moderators) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        // seen = 1 (name only) takes this branch and stores an empty array, while seen = 3 keeps
        // the decoded moderators.
        if ((seen & 2) == 0) {
            this.moderators = new String[0];
        } else {
            this.moderators = moderators;
        }
    }

    public AddItem(String name) {
        this.name = name;
        // Matches the serializer's default, so an item built here holds the same contents as one
        // decoded without moderators.
        this.moderators = new String[0];
    }

    @Override
    public final int hashCode() {
        // Adds name's hash times 31 to Arrays.hashCode of moderators. Because that hash is
        // content-based, two arrays holding the same strings in the same order hash alike.
        return Arrays.hashCode(this.moderators) + (this.name.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddItem)) {
            return false;
        }
        AddItem addItem = (AddItem) other;
        // name is compared first, and moderators only when the names match.
        if (!Intrinsics.areEqual(this.name, addItem.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.moderators, addItem.moderators);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AddItem(name=");
        sb.append(this.name);
        sb.append(", moderators=");
        // Arrays.toString prints the elements, giving output such as AddItem(name=x,
        // moderators=[a, b]).
        sb.append(Arrays.toString(this.moderators));
        sb.append(')');
        return sb.toString();
    }
}
