/*
 * Holds two arrays, carousel and categories, and converts them to and from kotlinx.serialization
 * formats. Each array goes through a ReferenceArraySerializer that wraps the element type's own
 * $serializer.INSTANCE. A new wrapper is built on every childSerializers, encode and decode call.
 * Decoding reads both elements by index, sets one bit for each in seenMask, and passes them to the
 * only constructor, which throws unless both were present. The arrays are stored as given.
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

@Serializable
public final class Home {
    public static final Companion Companion = new Companion();

    public final CarouselItem[] carousel;
    public final Category[] categories;

    // Used by the serializer; seenMask has one bit per decoded field.
    public Home(int seenMask, CarouselItem[] carousel, Category[] categories) {
        // both fields are required
        if (3 != (seenMask & 3)) {
            // This is the only constructor, so code that builds a Home directly must pass a mask
            // with both low bits set, such as 3. Example: mask 2 (only categories) gives 2 & 3 =
            // 2, so this throws.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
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
        // Intrinsics.areEqual defers to Object.equals, which compares arrays by identity, not
        // contents. hashCode below hashes contents, and the two stay consistent because the same
        // array always has the same contents.
        if (!Intrinsics.areEqual(this.carousel, home.carousel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categories, home.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts at 0 and folds in each array's content hash. Example: two empty arrays each hash
        // to 1, giving 31 * (31 * 0 + 1) + 1 = 32; a null array hashes to 0.
        var result = 0;
        result = 31 * result + Arrays.hashCode(this.carousel);
        result = 31 * result + Arrays.hashCode(this.categories);
        return result;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints each element's own toString rather than the array's identity.
        return "Home(carousel=" + Arrays.toString(this.carousel) + ", categories=" + Arrays.toString(this.categories) + ')';
    }

    public static final class $serializer implements GeneratedSerializer<Home> {
        public static final Home.$serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // The class argument lets ReferenceArraySerializer build arrays of the element type.
            // The order matches the descriptor indices: carousel at 0, categories at 1.
            return new KSerializer[]{new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CarouselItem.class), CarouselItem.$serializer.INSTANCE), new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(Category.class), Category.$serializer.INSTANCE)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Home deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            compositeDecoder.decodeSequentially();
            // Held as Object because decodeSerializableElement returns the result untyped; the
            // values are cast back when the Home is built.
            Object categories = null;
            var seenMask = 0;
            Object carousel = null;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        continue;
                    }
                    case 0: {
                        // The current carousel value is passed in as the previous value, so a
                        // repeated key hands the earlier array back to the serializer.
                        carousel = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CarouselItem.class), CarouselItem.$serializer.INSTANCE), carousel);
                        seenMask |= 1;
                        continue;
                    }
                    case 1: {
                        categories = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(Category.class), Category.$serializer.INSTANCE), categories);
                        seenMask |= 2;
                        continue;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The casts hold because the array serializers were given the CarouselItem and
            // Category classes. An absent element stays null here, and the constructor then
            // throws.
            return new Home(seenMask, (CarouselItem[])carousel, (Category[])categories);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.Home", INSTANCE, 2);
            // Both elements are added as non-optional, matching the constructor's mask 3.
            pluginGeneratedSerialDescriptor.addElement("carousel", false);
            pluginGeneratedSerialDescriptor.addElement("categories", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Home value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(compositeEncoder, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Both arrays are written every time, in index order, with the same wrapper kind that
            // decode uses.
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CarouselItem.class), CarouselItem.$serializer.INSTANCE), value.carousel);
            compositeEncoder.encodeSerializableElement(serialDescriptor, 1, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(Category.class), Category.$serializer.INSTANCE), value.categories);
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<Home> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
