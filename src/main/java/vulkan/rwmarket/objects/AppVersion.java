/*
 * Defines a serializable app version record with a build number, version name, changelog text and
 * link, plus its kotlinx.serialization serializer. All four elements are required. serialize
 * always writes them in descriptor order. deserialize accepts them in any order and sets one bit
 * per element, and the constructor throws unless all four bits are present. equals, hashCode and
 * toString each use all four fields.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class AppVersion {
    public static final Companion Companion = new Companion();

    /**
     * The fields are declared in a different order from the serial elements; the serial order
     * comes from the descriptor below.
     */
    public final int build_number;
    public final String changelog;
    public final String link;
    public final String version_name;

    public static final class $serializer implements GeneratedSerializer<AppVersion> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.AppVersion", serializer, 4);
            // Serial indices are build_number 0, version_name 1, changelog 2 and link 3. false
            // marks each of them as required.
            pluginDescriptor.addElement("build_number", false);
            pluginDescriptor.addElement("version_name", false);
            pluginDescriptor.addElement("changelog", false);
            pluginDescriptor.addElement("link", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Positions must follow the descriptor: the Int serializer at 0, then string
            // serializers at 1 to 3.
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, AppVersion value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            // Written in index order 0 to 3 with no default checks, since no element is optional.
            output.encodeIntElement(descriptor, 0, value.build_number);
            output.encodeStringElement(descriptor, 1, value.version_name);
            output.encodeStringElement(descriptor, 2, value.changelog);
            output.encodeStringElement(descriptor, 3, value.link);
            output.endStructure(descriptor);
        }

        @Override
        public AppVersion deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            String changelog = null;
            String versionName = null;
            String link = null;
            boolean reading = true;
            // Bits 1, 2, 4 and 8 stand for indices 0 to 3, and all four together make 15.
            int seen = 0;
            // A placeholder until index 0 is decoded. If index 0 never arrives the constructor
            // throws, so this 0 is never stored.
            int buildNumber = 0;
            while (reading) {
                // Reaching DECODE_DONE with an element still missing is not an error here; the
                // constructor performs that check on the mask.
                int index = input.decodeElementIndex(descriptor);
                // Elements may arrive in any order.
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    buildNumber = input.decodeIntElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    versionName = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    changelog = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    link = input.decodeStringElement(descriptor, 3);
                    seen |= 8;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new AppVersion(seen, buildNumber, versionName, changelog, link);
        }
    }

    public static final class Companion {
        public final KSerializer<AppVersion> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((build_number*31 + version_name)*31 + changelog)*31 + link, using
        // each String's hash. With build_number 1 and all three strings hashing to 0, the result
        // is 29791. Int overflow wraps silently.
        return this.link.hashCode() + (this.changelog.hashCode() + (this.version_name.hashCode() + this.build_number * 31) * 31) * 31;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppVersion)) {
            return false;
        }
        AppVersion appVersion = (AppVersion) other;
        // The int field is compared first, so versions with different build numbers are rejected
        // before any string comparison.
        if (this.build_number != appVersion.build_number) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version_name, appVersion.version_name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.changelog, appVersion.changelog)) {
            return false;
        }
        return Intrinsics.areEqual(this.link, appVersion.link);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces text such as AppVersion(build_number=7, version_name=..., changelog=...,
        // link=...), with the fields in the same order as the serial indices.
        sb.append("AppVersion(build_number=");
        sb.append(this.build_number);
        sb.append(", version_name=");
        sb.append(this.version_name);
        sb.append(", changelog=");
        sb.append(this.changelog);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Every bit of 15 must be set. For seen = 7 (link missing), 7 & 15 = 7, so throwMissingFieldException is called
     * and no instance is created.
     */
    public AppVersion(int seen, int buildNumber, String versionName, String changelog, String link) {
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Reached only when seen & 15 == 15, so every field holds a decoded value.
        this.build_number = buildNumber;
        this.version_name = versionName;
        this.changelog = changelog;
        this.link = link;
    }
}
