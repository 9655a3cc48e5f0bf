/*
 * Carries a moderator's numeric id along with a name and an icon string, and converts it through
 * kotlinx.serialization by way of the nested $serializer that Companion returns. Encoding writes
 * the three elements in index order: id, name, icon. Decoding collects them in any order, marks
 * each in a bitmask and passes the mask to the only constructor, which rejects the object unless
 * all three arrived. equals, hashCode and toString all use the same three fields.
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
public final class ModeratorInfo {
    /**
     * Singleton holder for serializer(), set by the static initializer.
     */
    public static final vulkan.rwmarket.objects.ModeratorInfo.Companion Companion;
    public final int id;
    public final String icon;
    public final String name;

    static {
        Companion = new Companion();
    }

    @Override
    public final int hashCode() {
        // Computes (31 * id + name) * 31 + icon, following element order; for id 2, a name hashing
        // to 3 and an icon hashing to 4 this gives 65 * 31 + 4 = 2019. name and icon must be
        // non-null because hashCode is called on each of them directly.
        return this.icon.hashCode() + (this.name.hashCode() + this.id * 0x1F) * 0x1F;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ModeratorInfo(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(')');
        return sb.toString();
    }

    /**
     * The only constructor; deserialize supplies seen, with bit 1 for id, bit 2 for name and bit 4
     * for icon. The parameter order id, name, icon differs from the order in which the fields are
     * declared.
     */
    public ModeratorInfo(int seen, int id, String name, String icon) {
        super();
        // All three elements are required
        if (7 != (seen & 7)) {
            // For example, seen = 5 (id and icon but no name) gives 5 & 7 = 5, so the library
            // throws a MissingFieldException naming the absent element and the line below is never
            // reached.
            PluginExceptionsKt.throwMissingFieldException(seen, 7, vulkan.rwmarket.objects.ModeratorInfo.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof vulkan.rwmarket.objects.ModeratorInfo)) {
            return false;
        }
        vulkan.rwmarket.objects.ModeratorInfo info = (vulkan.rwmarket.objects.ModeratorInfo) other;
        // Fields are compared in element order; the strings go through Intrinsics.areEqual, which
        // also accepts nulls.
        if (this.id != info.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, info.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, info.icon)) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        public final KSerializer<ModeratorInfo> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<ModeratorInfo> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Three elements, each marked non-optional by false, so formats treat all of them as
            // required; the order of these calls fixes the indices 0, 1 and 2 used in serialize
            // and deserialize.
            PluginGeneratedSerialDescriptor generated =
                    new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.ModeratorInfo", INSTANCE, 3);
            generated.addElement("id", false);
            generated.addElement("name", false);
            generated.addElement("icon", false);
            descriptor = generated;
        }

        @Override
        public void serialize(Encoder encoder, ModeratorInfo value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Every element is written unconditionally, since none has a default.
            output.encodeIntElement(descriptor, 0, value.id);
            output.encodeStringElement(descriptor, 1, value.name);
            output.encodeStringElement(descriptor, 2, value.icon);
            output.endStructure(descriptor);
        }

        private $serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[3];
            serializers[0] = IntSerializer.INSTANCE;
            // Index 0 holds the int serializer; indices 1 and 2 share the string serializer.
            serializers[2] = serializers[1] = StringSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public ModeratorInfo deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            String icon = null;
            String name = null;
            boolean decoding = true;
            // id starts at 0 only as a placeholder: if it never arrives, bit 1 stays clear and the
            // constructor throws, so the placeholder never becomes a field value.
            int id = 0;
            int seen = 0;
            while (decoding) {
                // Reads indices until DECODE_DONE, in whatever order the decoder yields them; a
                // repeated key overwrites the earlier value.
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                } else if (index == 0) {
                    id = input.decodeIntElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    name = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    icon = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                } else {
                    // Indices outside 0 to 2 throw UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new ModeratorInfo(seen, id, name, icon);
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
