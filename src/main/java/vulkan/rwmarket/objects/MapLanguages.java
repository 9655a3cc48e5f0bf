/*
 * Groups a map's English and Russian MapLanguageSet texts under the keys en and ru and converts
 * them with kotlinx.serialization. Both elements are optional. serialize writes a set only when it
 * differs from an empty MapLanguageSet, unless the format asks for defaults. deserialize records
 * in a two-bit mask which keys arrived, and the bitmask constructor gives each missing one a new
 * empty set. Input holding only en with description "x" decodes to en "x" and ru "", and encoding
 * that again writes en alone.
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

@Serializable
public final class MapLanguages {
    /**
     * Shared holder whose serializer() returns the single $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    public final MapLanguageSet en;
    public final MapLanguageSet ru;

    /**
     * Both sets start empty, the same result as decoding input that has neither key.
     */
    public MapLanguages() {
        this(new MapLanguageSet(0), new MapLanguageSet(0));
    }

    /**
     * Called by deserialize; bit 1 stands for en at index 0 and bit 2 for ru at index 1.
     */
    public MapLanguages(int seen, MapLanguageSet en, MapLanguageSet ru) {
        // The required mask is 0 because neither element is required, so this branch never runs.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A missing key gets its own new empty set instead of the null placeholder passed in, so
        // en and ru are never left null here.
        if ((seen & 1) == 0) {
            this.en = new MapLanguageSet(0);
        } else {
            this.en = en;
        }
        if ((seen & 2) == 0) {
            this.ru = new MapLanguageSet(0);
        } else {
            this.ru = ru;
        }
    }

    /**
     * Direct constructor that null-checks both sets before storing them.
     */
    public MapLanguages(MapLanguageSet en, MapLanguageSet ru) {
        Intrinsics.checkNotNullParameter(en, "en");
        Intrinsics.checkNotNullParameter(ru, "ru");
        this.en = en;
        this.ru = ru;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapLanguages)) {
            return false;
        }
        MapLanguages mapLanguages = (MapLanguages) other;
        // Both sets are compared through MapLanguageSet.equals, so two sets with equal
        // descriptions match.
        if (!Intrinsics.areEqual(this.en, mapLanguages.en)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ru, mapLanguages.ru)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // en's hash times 31 plus ru's hash, taking the fields in the same order equals compares
        // them.
        return this.ru.hashCode() + (this.en.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MapLanguages(en=" + this.en + ", ru=" + this.ru + ")";
    }

    public static final class Companion {

        public final KSerializer<MapLanguages> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<MapLanguages> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Two optional elements, en at index 0 and ru at index 1, matching the mask bits 1 and
            // 2.
            PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.MapLanguages", serializer, 2);
            classDescriptor.addElement("en", true);
            classDescriptor.addElement("ru", true);
            descriptor = classDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, MapLanguages value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // Compares with a newly built empty set through MapLanguageSet.equals; a set whose
            // description is "" is skipped unless the format asks for defaults, and decoding fills
            // it back in.
            if ((output.shouldEncodeElementDefault(serialDesc, 0))
                    || (!Intrinsics.areEqual(value.en, new MapLanguageSet(0)))) {
                output.encodeSerializableElement(serialDesc, 0, MapLanguageSet.$serializer.INSTANCE, value.en);
            }
            if ((output.shouldEncodeElementDefault(serialDesc, 1))
                    || (!Intrinsics.areEqual(value.ru, new MapLanguageSet(0)))) {
                output.encodeSerializableElement(serialDesc, 1, MapLanguageSet.$serializer.INSTANCE, value.ru);
            }
            output.endStructure(serialDesc);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Both indices use the MapLanguageSet serializer, the same one that serialize and
            // deserialize pass.
            return new KSerializer[]{MapLanguageSet.$serializer.INSTANCE, MapLanguageSet.$serializer.INSTANCE};
        }

        @Override
        public final MapLanguages deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            composite.decodeSequentially();
            // Typed as Object so they can take decodeSerializableElement's result and be passed
            // back as its previous value on a repeated key; cast at the end.
            Object enTemp = null;
            Object ruTemp = null;
            boolean deserializing = true;
            int seen = 0;
            // Reads indices until -1. Bit 1 marks en and bit 2 marks ru, and the constructor uses
            // them to fill defaults. On a repeated key the previous value is passed to decodeSerializableElement.
            while (deserializing) {
                int index = composite.decodeElementIndex(serialDesc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        deserializing = false;
                        break;
                    case 0:
                        enTemp = composite.decodeSerializableElement(serialDesc, 0, MapLanguageSet.$serializer.INSTANCE, enTemp);
                        seen |= 1;
                        break;
                    case 1:
                        ruTemp = composite.decodeSerializableElement(serialDesc, 1, MapLanguageSet.$serializer.INSTANCE, ruTemp);
                        seen |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Closed before the object is built, once DECODE_DONE has ended the loop.
            composite.endStructure(serialDesc);
            // A null temp is accepted here: its bit is clear, so the constructor substitutes an
            // empty set.
            return new MapLanguages(seen, (MapLanguageSet) enTemp, (MapLanguageSet) ruTemp);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // MapLanguages has no type parameters, so there are no type-argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
