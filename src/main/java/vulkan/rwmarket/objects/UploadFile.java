/*
 * Wraps one required string element named file and lets kotlinx.serialization formats read and
 * write it through the nested $serializer, which Companion exposes. Decoding sets a single
 * presence bit when file arrives, and the constructor refuses to build the object without it.
 * Encoding always writes the string. equals, hashCode and toString all reduce to the file string.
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
public final class UploadFile {
    /**
     * Singleton holder for serializer(), set by the static initializer.
     */
    public static final vulkan.rwmarket.objects.UploadFile.Companion Companion;
    public final String file;

    static {
        Companion = new Companion();
    }

    @Override
    public final int hashCode() {
        // Equals the string's own hash, so two instances with the same file text hash alike; file
        // must be non-null here.
        return this.file.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UploadFile(file=");
        sb.append(this.file);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Built through deserialize's bitmask, where seen = 1 means file was decoded. With seen = 0, 0
     * & 1 = 0, so the library throws a MissingFieldException naming file and the object is never
     * created.
     */
    public UploadFile(int seen, String file) {
        super();
        // The single element is required
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, vulkan.rwmarket.objects.UploadFile.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.file = file;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof vulkan.rwmarket.objects.UploadFile)) {
            return false;
        }
        vulkan.rwmarket.objects.UploadFile upload = (vulkan.rwmarket.objects.UploadFile) other;
        // Intrinsics.areEqual compares the two strings and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.file, upload.file)) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        public final KSerializer<UploadFile> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<UploadFile> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // One element, marked required by the false flag, at index 0.
            PluginGeneratedSerialDescriptor generated =
                    new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.UploadFile", INSTANCE, 1);
            generated.addElement("file", false);
            descriptor = generated;
        }

        @Override
        public void serialize(Encoder encoder, UploadFile value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Written unconditionally, since the element has no default.
            output.encodeStringElement(descriptor, 0, value.file);
            output.endStructure(descriptor);
        }

        private $serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            // A single entry: the string serializer for index 0.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public UploadFile deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            boolean decoding = true;
            // Stays null until the element is decoded; the constructor's mask check stops a null
            // from being stored when file never arrives.
            String file = null;
            int seen = 0;
            while (decoding) {
                // Reads until DECODE_DONE; if the file key repeats, the last value is kept.
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                } else if (index == 0) {
                    file = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else {
                    // Any index other than 0 throws UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new UploadFile(seen, file);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // No type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
