/*
 * Holds one named group of HomeGenericItem entries and converts it to and from any
 * kotlinx.serialization format. Decoding goes through $serializer.deserialize, which reads
 * elements in whatever order the decoder reports them, marks each in a bit mask, and hands the
 * mask to the checking constructor. Encoding writes name, then items. Both directions share one
 * descriptor, whose element order gives the indices 0 and 1 that every other method relies on.
 * Companion.serializer hands out the single $serializer instance.
 */
package vulkan.rwmarket.objects;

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

/**
 * One row of the home screen: a title and the items shown under it. Both elements are required.
 */
@Serializable
public final class Category {
    public static final Companion Companion = new Companion();
    public final String name;
    public final HomeGenericItem[] items;

    // Used by the serializer; bit 0 is name and bit 1 is items.
    public Category(int seen, String name, HomeGenericItem[] items) {
        // Masking with 3 keeps only the two element bits. A mask of 1 (items absent) or 2 (name
        // absent) fails here, with an error that names the missing element from the descriptor.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.items = items;
    }

    public static final class $serializer implements GeneratedSerializer<Category> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The third argument, 2, is the element count; it must match the addElement calls
            // below and the cases in deserialize.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.Category", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("items", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The order matches the descriptor indices: index 0 is a string, and index 1 is an
            // array of HomeGenericItem built with that type's own serializer.
            return new KSerializer[]{StringSerializer.INSTANCE, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(HomeGenericItem.class), HomeGenericItem.$serializer.INSTANCE)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Category deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            input.decodeSequentially();
            String name = null;
            Object items = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // The decoder reports indices in input order, not necessarily 0 then 1, so each
                // case stores its value and sets its bit on its own.
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        name = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // The Kotlin class of HomeGenericItem lets the array serializer build a
                        // HomeGenericItem[] rather than an Object[], which the cast in the return
                        // statement depends on.
                        items = input.decodeSerializableElement(serialDescriptor, 1, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(HomeGenericItem.class), HomeGenericItem.$serializer.INSTANCE), items);
                        seen |= 2;
                        break;
                    default:
                        // Any index beyond the two declared elements ends decoding with an
                        // exception instead of being skipped.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // The checking constructor runs even after a normal DECODE_DONE, so a payload holding
            // only a name still fails there, with seen = 1.
            return new Category(seen, name, (HomeGenericItem[]) items);
        }

        @Override
        public void serialize(Encoder encoder, Category value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Both elements are written every time, in index order; the encoder passed in decides
            // the output format.
            output.encodeStringElement(serialDescriptor, 0, value.name);
            output.encodeSerializableElement(serialDescriptor, 1, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(HomeGenericItem.class), HomeGenericItem.$serializer.INSTANCE), value.items);
            output.endStructure(serialDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared singleton rather than a new serializer, so all callers use the same
         * descriptor.
         */
        public final KSerializer<Category> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
