package vulkan.rwmarket.objects;

import a6.a_2;

import e8.g_2;
import e8.j_2;

import g8.b_2;

import h8.a0_2;
import h8.k1_2;
import h8.z0_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import q7.h_2;

/**
 * One language's text for a map. Its only element, description, is optional and defaults to "".
 */
@g_2
public final class MapLanguageSet {
    public static final Companion Companion = new Companion();
    public final String description;

    /**
     * MapLanguageSet(0) is the default instance that MapLanguages builds. Every path through these
     * two constructors gives an empty description.
     */
    public MapLanguageSet() {
        this(0);
    }

    public MapLanguageSet(int flags) {
        this("");
    }

    public MapLanguageSet(int seen, String description) {
        // No element is required, so masking with 0 is always 0 and this check never fails.
        if ((seen & 0) != 0) {
            a_2.R(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // An absent description becomes "", the same value the serializer leaves out on write.
        if ((seen & 1) == 0) {
            this.description = "";
        } else {
            this.description = description;
        }
    }

    public MapLanguageSet(String description) {
        h_2.e(description, "description");
        this.description = description;
    }

    public static final class Companion {

        public final KSerializer<MapLanguageSet> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements a0_2<MapLanguageSet> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            z0_2 $serializer$descriptor = new z0_2("vulkan.rwmarket.objects.MapLanguageSet", $serializer, 1);
            $serializer$descriptor.l("description", true);
            descriptor = $serializer$descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, MapLanguageSet value) {
            h_2.e(encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            b_2 output = encoder.a_6(serialDesc);
            Companion companion = MapLanguageSet.Companion;
            h_2.e(output, "output");
            h_2.e(serialDesc, "serialDesc");
            // An empty description is omitted unless output.s0 returns true, and decoding puts ""
            // back.
            if ((output.s0(serialDesc))
                    || (!h_2.a(value.description, ""))) {
                output.v0(serialDesc, 0, value.description);
            }
            output.b(serialDesc);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{k1_2.a};
        }

        @Override
        public final MapLanguageSet deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            g8.a_2 composite = decoder.a(serialDesc);
            composite.B();
            String descTemp = null;
            boolean deserializing = true;
            int index = 0;
            // Only index 0 exists, and any other index except -1 throws j_2.
            while (deserializing) {
                int i = composite.z(serialDesc);
                switch (i) {
                    case -1:
                        deserializing = false;
                        break;
                    case 0:
                        descTemp = composite.p(serialDesc, 0);
                        index |= 1;
                        break;
                    default:
                        throw new j_2(i);
                }
            }
            composite.b(serialDesc);
            return new MapLanguageSet(index, descTemp);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return r2.a_2.z;
        }
    }
}
