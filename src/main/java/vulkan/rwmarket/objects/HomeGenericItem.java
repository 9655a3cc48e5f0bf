package vulkan.rwmarket.objects;

import a6.a_2;

import e8.g_2;
import e8.j_2;

import g8.b_2;

import h8.a0_2;
import h8.j0_2;
import h8.k1_2;
import h8.z0_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import q7.h_2;

@g_2
public final class HomeGenericItem {
    public static final Companion Companion = new Companion();

    /**
     * Only the serializer's constructor exists, so instances come from decoding.
     */
    public final int itemId;
    public final String type;
    public final String name;
    public final String icon;

    // Used by the serializer; seenMask has one bit per decoded field.
    public HomeGenericItem(int seenMask, int itemId, String type, String name, String icon) {
        // all four fields are required
        if (15 != (seenMask & 0xf)) {
            // 0xf is bits 0 to 3, one each for id, type, name and icon. None has a default, so all
            // four must be decoded.
            a_2.R(seenMask, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // The serial element id is stored in itemId.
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
        // Checks exactly the four fields that hashCode uses, so equal objects keep equal hashes.
        if (this.itemId != homeGenericItem.itemId) {
            return false;
        }
        if (!h_2.a(this.type, homeGenericItem.type)) {
            return false;
        }
        if (!h_2.a(this.name, homeGenericItem.name)) {
            return false;
        }
        if (!h_2.a(this.icon, homeGenericItem.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes fields in declaration order with multiplier 31, wrapping on overflow. For itemId
        // 1, the first step gives 31.
        var result = this.itemId * 31;
        result = (result + this.type.hashCode()) * 31;
        result = (result + this.name.hashCode()) * 31;
        result += this.icon.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // itemId prints under the label id, matching its key in the descriptor.
        return "HomeGenericItem(id=" + this.itemId + ", type=" + this.type + ", name=" + this.name + ", icon=" + this.icon + ')';
    }

    public static final class $serializer implements a0_2<HomeGenericItem> {
        public static final HomeGenericItem.$serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer stringSerializer = k1_2.a;
            // Position 0 is id; positions 1 to 3 use stringSerializer for type, name and icon, in
            // descriptor order.
            return new KSerializer[]{j0_2.a, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return r2.a_2.z;
        }

        @Override
        public HomeGenericItem deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            g8.a_2 compositeDecoder = decoder.a(serialDescriptor);
            compositeDecoder.B();
            var seenMask = 0;
            String name = null;
            String type = null;
            String icon = null;
            var id = 0;
            boolean reading = true;
            // Elements may arrive in any order, each setting its own bit, and -1 ends reading.
            while (reading) {
                int index = compositeDecoder.z(serialDescriptor);
                switch (index) {
                    case -1: {
                        reading = false;
                        continue;
                    }
                    case 0: {
                        id = compositeDecoder.b0(serialDescriptor, 0);
                        seenMask |= 1;
                        continue;
                    }
                    case 1: {
                        type = compositeDecoder.p(serialDescriptor, 1);
                        seenMask |= 2;
                        continue;
                    }
                    case 2: {
                        name = compositeDecoder.p(serialDescriptor, 2);
                        seenMask |= 4;
                        continue;
                    }
                    case 3: {
                        icon = compositeDecoder.p(serialDescriptor, 3);
                        seenMask |= 0x8;
                        continue;
                    }
                    default: {
                        // An index above 3 aborts the decode.
                        throw new j_2(index);
                    }
                }
            }
            compositeDecoder.b(serialDescriptor);
            return new HomeGenericItem(seenMask, id, type, name, icon);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // Element order here is id, type, name, icon, while GenericItem puts type last. The
            // mask bits and switch cases follow this class's own indices.
            z0_2 pluginGeneratedSerialDescriptor = new z0_2("vulkan.rwmarket.objects.HomeGenericItem", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.l("id", false);
            pluginGeneratedSerialDescriptor.l("type", false);
            pluginGeneratedSerialDescriptor.l("name", false);
            pluginGeneratedSerialDescriptor.l("icon", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, HomeGenericItem value) {
            h_2.e(encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            b_2 compositeEncoder = encoder.a_6(serialDescriptor);
            Companion companion = HomeGenericItem.Companion;
            h_2.e(compositeEncoder, "output");
            h_2.e(serialDescriptor, "serialDesc");
            // All four fields are written every time, in index order.
            compositeEncoder.Q(0, value.itemId, serialDescriptor);
            compositeEncoder.v0(serialDescriptor, 1, value.type);
            compositeEncoder.v0(serialDescriptor, 2, value.name);
            compositeEncoder.v0(serialDescriptor, 3, value.icon);
            compositeEncoder.b(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<HomeGenericItem> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
