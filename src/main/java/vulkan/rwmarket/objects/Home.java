package vulkan.rwmarket.objects;

import a6.a_2;

import e8.g_2;
import e8.j_2;

import g8.b_2;

import h8.a0_2;
import h8.f1_2;
import h8.z0_2;

import java.util.Arrays;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import q7.h_2;
import q7.u_2;

@g_2
public final class Home {
    public static final Companion Companion = new Companion();

    /**
     * The only constructor is the serializer's, so instances come from decoding.
     */
    public final CarouselItem[] carousel;
    public final Category[] categories;

    // Used by the serializer; seenMask has one bit per decoded field.
    public Home(int seenMask, CarouselItem[] carousel, Category[] categories) {
        // both fields are required
        if (3 != (seenMask & 3)) {
            // Neither carousel nor categories has a default. A body missing either one stops here,
            // before any field is assigned.
            a_2.R(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.carousel = carousel;
        this.categories = categories;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        var home = other instanceof Home ? (Home) other : null;
        if (home == null) {
            return false;
        }
        if (!h_2.a(this.carousel, home.carousel)) {
            return false;
        }
        if (!h_2.a(this.categories, home.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        var result = 0;
        // Arrays.hashCode hashes array contents; an empty array contributes 1 and a null one 0.
        // Two empty arrays give 31 * (31 * 0 + 1) + 1 = 32.
        result = 31 * result + Arrays.hashCode((Object[])this.carousel);
        result = 31 * result + Arrays.hashCode((Object[])this.categories);
        return result;
    }

    @Override
    public final String toString() {
        // Arrays.toString lists the elements, for example [] when empty, not the array identity.
        return "Home(carousel=" + Arrays.toString((Object[])this.carousel) + ", categories=" + Arrays.toString((Object[])this.categories) + ')';
    }

    public static final class $serializer implements a0_2<Home> {
        public static final Home.$serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Element 0 is an array of CarouselItem and element 1 an array of Category. Each is
            // built from the element class and that class's serializer.
            return new KSerializer[]{new f1_2<>(u_2.a(CarouselItem.class), CarouselItem.$serializer.INSTANCE), new f1_2<>(u_2.a(Category.class), Category.$serializer.INSTANCE)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return r2.a_2.z;
        }

        @Override
        public Home deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            g8.a_2 compositeDecoder = decoder.a(serialDescriptor);
            compositeDecoder.B();
            Object categories = null;
            var seenMask = 0;
            Object carousel = null;
            boolean reading = true;
            // Elements may arrive in either order, and -1 ends the loop.
            while (reading) {
                int index = compositeDecoder.z(serialDescriptor);
                switch (index) {
                    case -1: {
                        reading = false;
                        continue;
                    }
                    case 0: {
                        carousel = compositeDecoder.P(serialDescriptor, 0, new f1_2<>(u_2.a(CarouselItem.class), CarouselItem.$serializer.INSTANCE), carousel);
                        seenMask |= 1;
                        continue;
                    }
                    case 1: {
                        categories = compositeDecoder.P(serialDescriptor, 1, new f1_2<>(u_2.a(Category.class), Category.$serializer.INSTANCE), categories);
                        seenMask |= 2;
                        continue;
                    }
                    default: {
                        // Only indices 0 and 1 exist in this descriptor.
                        throw new j_2(index);
                    }
                }
            }
            compositeDecoder.b(serialDescriptor);
            // Both values are held as Object during the loop and only cast to their array types
            // here.
            return new Home(seenMask, (CarouselItem[])carousel, (Category[])categories);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            z0_2 pluginGeneratedSerialDescriptor = new z0_2("vulkan.rwmarket.objects.Home", INSTANCE, 2);
            // Call order fixes carousel as index 0 and categories as 1. Both false flags match the
            // mask 3 check.
            pluginGeneratedSerialDescriptor.l("carousel", false);
            pluginGeneratedSerialDescriptor.l("categories", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Home value) {
            h_2.e(encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            b_2 compositeEncoder = encoder.a_6(serialDescriptor);
            Companion companion = Home.Companion;
            h_2.e(compositeEncoder, "output");
            h_2.e(serialDescriptor, "serialDesc");
            // Both arrays are always written, carousel first.
            compositeEncoder.l0(serialDescriptor, 0, new f1_2<>(u_2.a(CarouselItem.class), CarouselItem.$serializer.INSTANCE), value.carousel);
            compositeEncoder.l0(serialDescriptor, 1, new f1_2<>(u_2.a(Category.class), Category.$serializer.INSTANCE), value.categories);
            compositeEncoder.b(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<Home> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
