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
public final class GenericItemReq {
    public static final Companion Companion = new Companion();

    public final String itemType;
    public final int itemId;

    // Used by the serializer; seenMask has one bit per decoded field.
    public GenericItemReq(int seenMask, String type, int id) {
        // both fields are required
        if (3 != (seenMask & 3)) {
            // Mask 3 is bit 0 for type (index 0) and bit 1 for id (index 1). Neither has a
            // default, so both must be present.
            a_2.R(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.itemType = type;
        this.itemId = id;
    }

    /**
     * Direct constructor. No presence mask is involved, and both values are stored as passed.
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
        // Checks the same two fields that hashCode combines.
        if (!h_2.a(this.itemType, genericItemReq.itemType)) {
            return false;
        }
        if (this.itemId != genericItemReq.itemId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For type "a" (hash 97) and id 5, this is 97 * 31 + 5 = 3012.
        return this.itemType.hashCode() * 31 + this.itemId;
    }

    @Override
    public final String toString() {
        return "GenericItemReq(type=" + this.itemType + ", id=" + this.itemId + ')';
    }

    public static final class $serializer implements a0_2<GenericItemReq> {
        public static final GenericItemReq.$serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order matches descriptor indices: element 0 is type, element 1 is id.
            return new KSerializer[]{k1_2.a, j0_2.a};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return r2.a_2.z;
        }

        @Override
        public GenericItemReq deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            g8.a_2 compositeDecoder = decoder.a(serialDescriptor);
            compositeDecoder.B();
            var seenMask = 0;
            String type = null;
            int id = 0;
            boolean reading = true;
            // Elements may come in either order, and -1 ends reading. A repeated element
            // overwrites the earlier value.
            while (reading) {
                int index = compositeDecoder.z(serialDescriptor);
                switch (index) {
                    case -1: {
                        reading = false;
                        continue;
                    }
                    case 0: {
                        type = compositeDecoder.p(serialDescriptor, 0);
                        seenMask |= 1;
                        continue;
                    }
                    case 1: {
                        id = compositeDecoder.b0(serialDescriptor, 1);
                        seenMask |= 2;
                        continue;
                    }
                    default: {
                        // Any index other than 0 or 1 fails the decode.
                        throw new j_2(index);
                    }
                }
            }
            compositeDecoder.b(serialDescriptor);
            return new GenericItemReq(seenMask, type, id);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            z0_2 pluginGeneratedSerialDescriptor = new z0_2("vulkan.rwmarket.objects.GenericItemReq", INSTANCE, 2);
            // The wire keys are type and id, not the Java names itemType and itemId.
            pluginGeneratedSerialDescriptor.l("type", false);
            pluginGeneratedSerialDescriptor.l("id", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, GenericItemReq value) {
            h_2.e(encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            b_2 compositeEncoder = encoder.a_6(serialDescriptor);
            Companion companion = GenericItemReq.Companion;
            h_2.e(compositeEncoder, "output");
            h_2.e(serialDescriptor, "serialDesc");
            // Both fields are always written, type first, in index order.
            compositeEncoder.v0(serialDescriptor, 0, value.itemType);
            compositeEncoder.Q(1, value.itemId, serialDescriptor);
            compositeEncoder.b(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<GenericItemReq> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
