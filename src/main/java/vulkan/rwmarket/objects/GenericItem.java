/*
 * Holds an item record as an immutable value: an id, name and type, three more strings (developer,
 * icon, rating), and view and download counts. It converts that record to and from any
 * kotlinx.serialization format. Decoding runs through $serializer.deserialize, which reads
 * elements by index into locals, sets one bit in seenMask for each element it sees, and passes
 * everything to the mask-taking constructor. That constructor throws unless id, name and type were
 * all seen, and puts "" or 0 in any optional field that was absent. Encoding writes the same eight
 * elements in index order and leaves out optional ones still at those defaults, so a later decode
 * restores them. The descriptor built once in the static block is shared by both directions.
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

/**
 * Every field is final and is set once by one of the two constructors, so an instance never
 * changes after it is built.
 */
@Serializable
public final class GenericItem {
    /**
     * Callers get the serializer through Companion.serializer(), which always returns the single
     * $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();

    public final int itemId;
    public final String name;
    public final String developer;
    public final String icon;
    public final String rating;
    public final int views;
    public final int downloads;
    public final String type;

    // Used by the serializer; seenMask has one bit per decoded field, missing optional fields get defaults.
    public GenericItem(int seenMask, int id, String name, String developer, String icon, String rating, int views, int downloads, String type) {
        // id, name and type are required
        if (131 != (seenMask & 0x83)) {
            // throwMissingFieldException compares the mask with the required mask 131 and reports
            // the required elements whose bits are clear. For example, input with only id and name
            // gives mask 3; 3 & 0x83 is 3, not 131, so this throws. The throw null after it never
            // runs; it only lets Java treat the branch as ended before the final fields are
            // assigned.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 131, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.itemId = id;
        this.name = name;
        // Each optional field takes its argument only when its bit is set; otherwise the null or 0
        // the deserializer passed is ignored and the default is used. The bits are developer 4,
        // icon 8, rating 0x10, views 0x20 and downloads 0x40.
        if ((seenMask & 4) == 0) {
            this.developer = "";
        } else {
            this.developer = developer;
        }
        if ((seenMask & 8) == 0) {
            this.icon = "";
        } else {
            this.icon = icon;
        }
        if ((seenMask & 0x10) == 0) {
            this.rating = "";
        } else {
            this.rating = rating;
        }
        if ((seenMask & 0x20) == 0) {
            this.views = 0;
        } else {
            this.views = views;
        }
        if ((seenMask & 0x40) == 0) {
            this.downloads = 0;
        } else {
            this.downloads = downloads;
        }
        this.type = type;
    }

    /**
     * Direct construction takes every value and uses no mask and no defaults. name, developer,
     * icon and rating are null-checked and throw if null; itemId, views and downloads accept any
     * int.
     */
    public GenericItem(int id, String name, String developer, String icon, String rating, int views, int downloads, String type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(developer, "developer");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(rating, "rating");
        this.itemId = id;
        this.name = name;
        this.developer = developer;
        this.icon = icon;
        this.rating = rating;
        this.views = views;
        this.downloads = downloads;
        this.type = type;
    }

    /**
     * Equal only to another GenericItem whose eight fields all match. The fields are compared in
     * declaration order, and the check stops at the first difference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        var genericItem = other instanceof GenericItem ? (GenericItem) other : null;
        if (genericItem == null) {
            return false;
        }
        if (this.itemId != genericItem.itemId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, genericItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.developer, genericItem.developer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, genericItem.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, genericItem.rating)) {
            return false;
        }
        if (this.views != genericItem.views) {
            return false;
        }
        if (this.downloads != genericItem.downloads) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, genericItem.type)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the eight fields into one value with a multiply-by-31 chain in field order, so
        // equal items hash alike, and int overflow simply wraps. Example: id 1, every string empty
        // (hash 0) and both counts 0 gives 31^7 = 27512614111, which wraps to 1742810335.
        var result = this.itemId * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + this.developer.hashCode()) * 31;
        result = (result + this.icon.hashCode()) * 31;
        result = (((result + this.rating.hashCode()) * 31 + this.views) * 31 + this.downloads) * 31;
        result += this.type.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The labels follow the serial names, so itemId prints as id.
        return "GenericItem(id=" + this.itemId + ", name=" + this.name + ", developer=" + this.developer + ", icon=" + this.icon + ", rating=" + this.rating + ", views=" + this.views + ", downloads=" + this.downloads + ", type=" + this.type + ')';
    }

    /**
     * A stateless singleton that does the element-by-element reading and writing for
     * kotlinx.serialization, using the shared static descriptor.
     */
    public static final class $serializer implements GeneratedSerializer<GenericItem> {
        public static final GenericItem.$serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // Listed in element-index order to match the descriptor: the int id, four strings
            // (name, developer, icon, rating), two ints (views, downloads), then the type string.
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE, IntSerializer.INSTANCE, stringSerializer};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public GenericItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            compositeDecoder.decodeSequentially();
            // The locals start at null or 0. Those starting values reach an object only for
            // optional fields whose bit stays clear, and there the constructor replaces them with
            // the defaults.
            String type = null;
            String rating = null;
            String icon = null;
            String developer = null;
            String name = null;
            var seenMask = 0;
            var id = 0;
            var views = 0;
            var downloads = 0;
            boolean reading = true;
            while (reading) {
                // Elements may arrive in any order because each is dispatched by its index. If the
                // same index comes twice, the later value wins, and OR-ing its bit again changes
                // nothing.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        continue;
                    }
                    case 0: {
                        seenMask |= 1;
                        id = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                        continue;
                    }
                    case 1: {
                        name = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenMask |= 2;
                        continue;
                    }
                    case 2: {
                        developer = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        seenMask |= 4;
                        continue;
                    }
                    case 3: {
                        icon = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                        seenMask |= 8;
                        continue;
                    }
                    case 4: {
                        rating = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                        seenMask |= 16;
                        continue;
                    }
                    case 5: {
                        views = compositeDecoder.decodeIntElement(serialDescriptor, 5);
                        seenMask |= 32;
                        continue;
                    }
                    case 6: {
                        downloads = compositeDecoder.decodeIntElement(serialDescriptor, 6);
                        seenMask |= 64;
                        continue;
                    }
                    case 7: {
                        type = compositeDecoder.decodeStringElement(serialDescriptor, 7);
                        seenMask |= 128;
                        continue;
                    }
                    default: {
                        // Any index the descriptor does not define is rejected here rather than
                        // skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The required-field check and the optional defaults are applied in this constructor,
            // after the structure has been closed.
            return new GenericItem(seenMask, id, name, developer, icon, rating, views, downloads, type);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // The addElement calls assign indices in call order, 0 to 7. The false flags on id, name and
            // type must stay in step with the 0x83 mask.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.GenericItem", INSTANCE, 8);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("developer", true);
            pluginGeneratedSerialDescriptor.addElement("icon", true);
            pluginGeneratedSerialDescriptor.addElement("rating", true);
            pluginGeneratedSerialDescriptor.addElement("views", true);
            pluginGeneratedSerialDescriptor.addElement("downloads", true);
            pluginGeneratedSerialDescriptor.addElement("type", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Private, so INSTANCE is the only instance.
         */
        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, GenericItem value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(compositeEncoder, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // id and name are always written, since a decoder rejects the object without them.
            compositeEncoder.encodeIntElement(serialDescriptor, 0, value.itemId);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.name);
            // optional fields are written when they differ from the default or defaults are encoded
            boolean developerDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2);
            String developer = value.developer;
            // Example: with defaults not requested, an empty developer is left out. On decode, bit
            // 4 stays clear and the constructor puts "" back, so the value survives the round
            // trip.
            if ((developerDefault || !Intrinsics.areEqual(developer, "") ? 1 : 0) != 0) {
                compositeEncoder.encodeStringElement(serialDescriptor, 2, developer);
            }
            boolean iconDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3);
            String icon = value.icon;
            if ((iconDefault || !Intrinsics.areEqual(icon, "") ? 1 : 0) != 0) {
                compositeEncoder.encodeStringElement(serialDescriptor, 3, icon);
            }
            boolean ratingDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4);
            String rating = value.rating;
            if ((ratingDefault || !Intrinsics.areEqual(rating, "") ? 1 : 0) != 0) {
                compositeEncoder.encodeStringElement(serialDescriptor, 4, rating);
            }
            boolean viewsDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5);
            int views = value.views;
            // A views count of 0 is left out the same way and decodes back as 0; any other count,
            // negative ones included, is written.
            if ((viewsDefault || views != 0 ? 1 : 0) != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 5, views);
            }
            boolean downloadsDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6);
            int downloads = value.downloads;
            if ((downloadsDefault || downloads != 0 ? 1 : 0) != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 6, downloads);
            }
            // type is required, so it is always written, at index 7, after the optional fields.
            compositeEncoder.encodeStringElement(serialDescriptor, 7, value.type);
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<GenericItem> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
