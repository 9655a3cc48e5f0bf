/*
 * Holds two arrays, catalog mods and catalog maps, and converts them with kotlinx.serialization.
 * Both elements are optional: the descriptor flags them so, deserialize records which ones
 * appeared in a bit mask, and the mask-taking constructor substitutes an empty array for any that
 * did not. Each array goes through a ReferenceArraySerializer wrapping the element type's own
 * serializer, built anew at each use in deserialize, serialize and childSerializers. The
 * no-argument constructor gives the same empty-array state that decoding an empty structure does.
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
public final class Managed {
    public static final Companion Companion = new Companion();
    /**
     * Assigned once in a constructor; note that the descriptor orders mods before maps, the
     * reverse of the field declarations here.
     */
    public final CatalogMap[] maps;
    public final CatalogMod[] mods;

    public static final class $serializer implements GeneratedSerializer<Managed> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            // Index 0 is mods and index 1 is maps; true marks both as optional, so their absence
            // raises no missing-field error.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.Managed", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("mods", true);
            pluginGeneratedSerialDescriptor.addElement("maps", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Managed deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            input.decodeSequentially();
            // Held as Object because decodeSerializableElement is generic; the values are cast to
            // arrays when the object is built.
            Object mods = null;
            boolean reading = true;
            int seen = 0;
            Object maps = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    // ReferenceArraySerializer is given the element class so it can create a typed
                    // CatalogMod array, and the current value of mods is passed as the
                    // previous-value argument.
                    mods = input.decodeSerializableElement(serialDescriptor, 0, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMod.class), CatalogMod.$serializer.INSTANCE), mods);
                    seen |= 1;
                } else if (index == 1) {
                    maps = input.decodeSerializableElement(serialDescriptor, 1, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMap.class), CatalogMap.$serializer.INSTANCE), maps);
                    seen |= 2;
                } else {
                    // Only indices 0 and 1 exist; anything else aborts with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // Example: input with only maps gives seen 2, mods still null, and the constructor
            // replaces that null with an empty array.
            return new Managed(seen, (CatalogMod[])mods, (CatalogMap[])maps);
        }

        @Override
        public void serialize(Encoder encoder, Managed value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Each array is written when defaults are encoded or it differs from the empty default.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.mods, new CatalogMod[0])) {
                output.encodeSerializableElement(serialDescriptor, 0, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMod.class), CatalogMod.$serializer.INSTANCE), value.mods);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(value.maps, new CatalogMap[0])) {
                output.encodeSerializableElement(serialDescriptor, 1, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMap.class), CatalogMap.$serializer.INSTANCE), value.maps);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order mirrors the descriptor: mods first, then maps.
            return new KSerializer[]{new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMod.class), CatalogMod.$serializer.INSTANCE), new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(CatalogMap.class), CatalogMap.$serializer.INSTANCE)};
        }
    }

    /**
     * Both fields start as fresh empty arrays, the same defaults the decoding constructor fills in
     * for absent elements.
     */
    public Managed() {
        this.mods = new CatalogMod[0];
        this.maps = new CatalogMap[0];
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Managed)) {
            return false;
        }
        Managed managed = (Managed) other;
        if (!Intrinsics.areEqual(this.mods, managed.mods)) {
            return false;
        }
        return Intrinsics.areEqual(this.maps, managed.maps);
    }


    public int hashCode() {
        // Arrays.hashCode hashes array contents element by element; the mods hash is multiplied by
        // 31 before the maps hash is added.
        return (Arrays.hashCode(this.mods) * 31) + Arrays.hashCode(this.maps);
    }

    public String toString() {
        // Arrays.toString prints each element through its own toString.
        return "Managed(mods=" + Arrays.toString(this.mods) + ", maps=" + Arrays.toString(this.maps) + ")";
    }

    public static final class Companion {
        public final KSerializer<Managed> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public Managed(int seen, CatalogMod[] mods, CatalogMap[] maps) {
        // The required mask is 0, so this test can never throw; neither element is required.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Fields missing from the input fall back to empty arrays.
        if ((seen & 1) == 0) {
            this.mods = new CatalogMod[0];
        } else {
            this.mods = mods;
        }
        // Bit 2 records that maps was present in the input.
        if ((seen & 2) == 0) {
            this.maps = new CatalogMap[0];
        } else {
            this.maps = maps;
        }
    }
}
