/*
 * Holds an item's id, type, name and icon, all of them required, and converts them to and from
 * kotlinx.serialization formats. Decoding reads the four elements by index, sets bits 1, 2, 4 and
 * 8 in seenMask as each arrives, and passes them to the only constructor, which throws unless all
 * four bits are set. Encoding always writes all four in index order. The element order differs
 * from GenericItem's: here type is index 1 and name is index 2.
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
public final class HomeGenericItem {
    public static final Companion Companion = new Companion();

    public final int itemId;
    public final String type;
    public final String name;
    public final String icon;

    // Used by the serializer; seenMask has one bit per decoded field.
    public HomeGenericItem(int seenMask, int itemId, String type, String name, String icon) {
        // all four fields are required
        if (15 != (seenMask & 0xf)) {
            // This is the only constructor, so code that builds one directly must pass mask 15.
            // Example: input missing icon gives 7; 7 & 0xf is 7, not 15, so this throws.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.itemId = itemId;
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        var homeGenericItem = other instanceof HomeGenericItem ? (HomeGenericItem) other : null;
        if (homeGenericItem == null) {
            return false;
        }
        // Compares id, type, name and icon in that order and stops at the first difference.
        if (this.itemId != homeGenericItem.itemId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, homeGenericItem.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, homeGenericItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, homeGenericItem.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 chain in field order. Example: id 2 with type, name and icon all empty
        // (hash 0) gives 2 * 31^3 = 59582.
        var result = this.itemId * 31;
        result = (result + this.type.hashCode()) * 31;
        result = (result + this.name.hashCode()) * 31;
        result += this.icon.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // itemId is printed under its serial name, id.
        return "HomeGenericItem(id=" + this.itemId + ", type=" + this.type + ", name=" + this.name + ", icon=" + this.icon + ')';
    }

    public static final class $serializer implements GeneratedSerializer<HomeGenericItem> {
        public static final HomeGenericItem.$serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // Listed in index order to match the descriptor: the int id, then the type, name and
            // icon strings.
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public HomeGenericItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            compositeDecoder.decodeSequentially();
            var seenMask = 0;
            String name = null;
            String type = null;
            String icon = null;
            var id = 0;
            boolean reading = true;
            while (reading) {
                // The four elements may arrive in any order because each is dispatched by index; a
                // repeated index overwrites the earlier value.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        continue;
                    }
                    case 0: {
                        id = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                        seenMask |= 1;
                        continue;
                    }
                    case 1: {
                        type = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenMask |= 2;
                        continue;
                    }
                    case 2: {
                        name = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        seenMask |= 4;
                        continue;
                    }
                    case 3: {
                        icon = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                        seenMask |= 0x8;
                        continue;
                    }
                    default: {
                        // Any index outside 0 to 3 is rejected rather than skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The check that all four elements were present happens in this constructor.
            return new HomeGenericItem(seenMask, id, type, name, icon);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.HomeGenericItem", INSTANCE, 4);
            // All four elements are non-optional, which matches the 0xf mask. The order of the
            // calls sets their indices, with type before name.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("type", false);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("icon", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, HomeGenericItem value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(compositeEncoder, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Every element is written, since none has a default to fall back on.
            compositeEncoder.encodeIntElement(serialDescriptor, 0, value.itemId);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.type);
            compositeEncoder.encodeStringElement(serialDescriptor, 2, value.name);
            compositeEncoder.encodeStringElement(serialDescriptor, 3, value.icon);
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<HomeGenericItem> serializer() {
            // Always returns the single $serializer.INSTANCE.
            return $serializer.INSTANCE;
        }
    }
}
