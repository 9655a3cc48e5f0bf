/*
 * Holds one language's description text for a map and converts it with kotlinx.serialization. The
 * single element, description, is optional. serialize drops it when it is empty, and deserialize
 * sets bit 1 when it arrives, so the bitmask constructor can restore "" when it did not. equals
 * and hashCode depend only on the description. That lets MapLanguages compare a set with a fresh
 * empty one to decide whether to write it.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class MapLanguageSet {
    /**
     * Shared holder whose serializer() returns the single $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    /**
     * Defaults to "" when absent from input or when built through the no-argument or int
     * constructor.
     */
    public final String description;

    /**
     * Chains through MapLanguageSet(int) to an empty description.
     */
    public MapLanguageSet() {
        this(0);
    }

    /**
     * The int is never read; this constructor always yields an empty description, and MapLanguages
     * uses new MapLanguageSet(0) as its default set.
     */
    public MapLanguageSet(int ignored) {
        this("");
    }

    /**
     * Called by deserialize with the mask it built; bit 1 means description was decoded.
     */
    public MapLanguageSet(int seen, String description) {
        // The required mask is 0 because the only element is optional, so seen & 0 is always 0 and
        // this branch never runs.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // When bit 1 is clear, the null placeholder from deserialize is replaced by "".
        if ((seen & 1) == 0) {
            this.description = "";
        } else {
            this.description = description;
        }
    }

    /**
     * Rejects a null description through the Kotlin null-check before storing it.
     */
    public MapLanguageSet(String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
    }

    // Compared by value, as MapLanguages' default test and Map.equals need.
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapLanguageSet)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, ((MapLanguageSet) other).description);
    }

    @Override
    public final int hashCode() {
        // Uses only the description's hash, in line with equals comparing only the description.
        return this.description.hashCode();
    }

    public static final class Companion {

        public final KSerializer<MapLanguageSet> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<MapLanguageSet> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // One element, and its true flag marks description optional.
            PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.MapLanguageSet", serializer, 1);
            classDescriptor.addElement("description", true);
            descriptor = classDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, MapLanguageSet value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // An empty description is omitted unless output.shouldEncodeElementDefault returns true, and decoding puts ""
            // back.
            if ((output.shouldEncodeElementDefault(serialDesc, 0))
                    || (!Intrinsics.areEqual(value.description, ""))) {
                output.encodeStringElement(serialDesc, 0, value.description);
            }
            output.endStructure(serialDesc);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final MapLanguageSet deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            composite.decodeSequentially();
            // descTemp stays null when description never arrives; the constructor then stores ""
            // because bit 1 is clear.
            String descTemp = null;
            boolean deserializing = true;
            int seen = 0;
            // Only index 0 exists, and any other index except -1 throws UnknownFieldException.
            while (deserializing) {
                int index = composite.decodeElementIndex(serialDesc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        deserializing = false;
                        break;
                    case 0:
                        descTemp = composite.decodeStringElement(serialDesc, 0);
                        seen |= 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Closed before the object is built, once DECODE_DONE has ended the loop.
            composite.endStructure(serialDesc);
            return new MapLanguageSet(seen, descTemp);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // MapLanguageSet has no type parameters, so there are no type-argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
