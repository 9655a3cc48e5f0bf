/*
 * Holds a pair of language sets under the keys en and ru, and converts it to and from any
 * kotlinx.serialization format through the nested $serializer, which Companion hands out. Both
 * elements are optional. Encoding skips an element that equals an empty ModLanguageSet(0) unless
 * the format asks for defaults. Decoding records which elements arrived in a bitmask, and the
 * four-argument constructor fills each absent one with that same empty set. equals, hashCode and
 * toString cover both sets.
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
public final class ModLanguages {
    /**
     * Singleton handle through which callers obtain the serializer; it is set in the static
     * initializer below.
     */
    public static final vulkan.rwmarket.objects.ModLanguages.Companion Companion;
    public final vulkan.rwmarket.objects.ModLanguageSet en;
    public final vulkan.rwmarket.objects.ModLanguageSet ru;

    /**
     * Builds an instance with both languages set to an empty ModLanguageSet(0), the same value the
     * serializer treats as the default.
     */
    public ModLanguages() {
        this(0);
    }

    /**
     * The int argument is never read; both sets become fresh empty ModLanguageSet(0) instances.
     */
    public ModLanguages(int ignored) {
        this(new vulkan.rwmarket.objects.ModLanguageSet(0), new vulkan.rwmarket.objects.ModLanguageSet(0));
    }

    /**
     * Called by deserialize with a presence bitmask: bit 1 means en was decoded and bit 2 means ru
     * was. For example, input holding only ru gives seen = 2, so en gets an empty set and ru keeps
     * the decoded value.
     */
    public ModLanguages(int seen, vulkan.rwmarket.objects.ModLanguageSet en, vulkan.rwmarket.objects.ModLanguageSet ru) {
        // The required-element mask is 0 because both elements are optional, so seen & 0 is always
        // 0 and this branch never throws.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, vulkan.rwmarket.objects.ModLanguages.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Elements missing from the input fall back to an empty language set
        if ((seen & 1) == 0) {
            this.en = new vulkan.rwmarket.objects.ModLanguageSet(0);
        } else {
            this.en = en;
        }
        if ((seen & 2) == 0) {
            this.ru = new vulkan.rwmarket.objects.ModLanguageSet(0);
        } else {
            this.ru = ru;
        }
    }

    /**
     * Stores the given sets as they are; hashCode calls hashCode on both, so callers must pass
     * non-null sets.
     */
    public ModLanguages(vulkan.rwmarket.objects.ModLanguageSet en, vulkan.rwmarket.objects.ModLanguageSet ru) {
        super();
        this.en = en;
        this.ru = ru;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof vulkan.rwmarket.objects.ModLanguages)) {
            return false;
        }
        vulkan.rwmarket.objects.ModLanguages languages = (vulkan.rwmarket.objects.ModLanguages) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on this
        // object's value.
        if (!Intrinsics.areEqual(this.en, languages.en)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ru, languages.ru)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 * en + ru; with en hashing to 2 and ru to 5 the result is
        // 67. It uses the same two fields that equals compares, so equal objects hash alike.
        return this.ru.hashCode() + this.en.hashCode() * 0x1F;
    }

    @Override
    public final String toString() {
        return "ModLanguages(en=" + this.en + ", ru=" + this.ru + ")";
    }

    static {
        Companion = new Companion();
    }

    public static final class Companion {
        /**
         * Returns the one shared serializer instance, the entry point for encoding and decoding
         * this type.
         */
        public final KSerializer<ModLanguages> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Serializer for ModLanguages: element index 0 is en and index 1 is ru, and serialize,
     * deserialize and childSerializers all rely on that numbering.
     */
    public static final class $serializer implements GeneratedSerializer<ModLanguages> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Describes the structure under the fully qualified class name with two elements; the
            // true flag marks each element as optional, which lets formats accept input without
            // it.
            PluginGeneratedSerialDescriptor generated =
                    new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.ModLanguages", INSTANCE, 2);
            generated.addElement("en", true);
            generated.addElement("ru", true);
            descriptor = generated;
        }

        @Override
        public void serialize(Encoder encoder, ModLanguages value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Elements equal to their default are only written when the format asks for defaults
            boolean encodeEnDefault = output.shouldEncodeElementDefault(descriptor, 0);
            vulkan.rwmarket.objects.ModLanguageSet en = value.en;
            // A fresh empty set is built only for comparison. The element is written when defaults
            // are requested or when it differs from that empty set, so decoding the output
            // restores the same value either way.
            if (encodeEnDefault || !Intrinsics.areEqual(en, new vulkan.rwmarket.objects.ModLanguageSet(0))) {
                output.encodeSerializableElement(descriptor, 0, vulkan.rwmarket.objects.ModLanguageSet.$serializer.INSTANCE, en);
            }
            boolean encodeRuDefault = output.shouldEncodeElementDefault(descriptor, 1);
            vulkan.rwmarket.objects.ModLanguageSet ru = value.ru;
            if (encodeRuDefault || !Intrinsics.areEqual(ru, new vulkan.rwmarket.objects.ModLanguageSet(0))) {
                output.encodeSerializableElement(descriptor, 1, vulkan.rwmarket.objects.ModLanguageSet.$serializer.INSTANCE, ru);
            }
            output.endStructure(descriptor);
        }

        private $serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            // Both elements share the nested ModLanguageSet serializer, placed at each element's
            // index.
            serializers[1] = serializers[0] = vulkan.rwmarket.objects.ModLanguageSet.$serializer.INSTANCE;
            return serializers;
        }

        @Override
        public ModLanguages deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            vulkan.rwmarket.objects.ModLanguageSet en = null;
            vulkan.rwmarket.objects.ModLanguageSet ru = null;
            boolean decoding = true;
            int seen = 0;
            // Reads elements in whatever order the decoder reports them and stops at DECODE_DONE.
            while (decoding) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                } else if (index == 0) {
                    // The value decoded so far is passed as the previous value. Each arrival sets
                    // bit 1 in seen, so a repeated key still counts once.
                    en = input.decodeSerializableElement(descriptor, 0, vulkan.rwmarket.objects.ModLanguageSet.$serializer.INSTANCE, en);
                    seen |= 1;
                } else if (index == 1) {
                    ru = input.decodeSerializableElement(descriptor, 1, vulkan.rwmarket.objects.ModLanguageSet.$serializer.INSTANCE, ru);
                    seen |= 2;
                } else {
                    // Any index other than 0 or 1 is rejected with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Absent elements are still null here; the bitmask constructor replaces them with
            // empty sets, so no null reaches the fields.
            return new ModLanguages(seen, en, ru);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Empty because ModLanguages has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
