/*
 * Carries a user record made of a jwtToken string, a numeric user_id, a username, an avatar string
 * and an isAdmin flag, and converts it through kotlinx.serialization using the nested $serializer
 * from Companion. The serial elements are indexed jwtToken 0, user_id 1, username 2, avatar 3 and
 * isAdmin 4. This order differs from the field declarations, and encoding, decoding, equals,
 * hashCode and toString all follow it. Decoding gathers elements in any order into a five-bit
 * presence mask, and the constructor rejects the object unless every bit is set.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class UserInfo {
    /**
     * Singleton holder for serializer(), set by the static initializer.
     */
    public static final vulkan.rwmarket.objects.UserInfo.Companion Companion;
    /**
     * Fields are declared in a different order from the serial elements; the element order set in
     * the descriptor is what encoding writes.
     */
    public final String avatar;
    public final String jwtToken;
    public final boolean isAdmin;
    public final int user_id;
    public final String username;

    static {
        Companion = new Companion();
    }

    @Override
    public final int hashCode() {
        // Folds the strings and the id in element order, multiplying by 31 at each step:
        // ((jwtToken * 31 + user_id) * 31 + username) * 31 + avatar, then multiplies by 31 once
        // more. With hashes 1, 2, 3 and 4 this gives 31810 * 31 = 986110.
        int hash = (this.avatar.hashCode()
                + (this.username.hashCode() + (this.jwtToken.hashCode() * 0x1F + this.user_id) * 0x1F) * 0x1F) * 0x1F;
        // The flag adds 1 when true and 0 when false, so the example above becomes 986111 for an
        // admin.
        int adminHash = 1;
        if (!this.isAdmin) {
            adminHash = 0;
        }

        return adminHash + hash;
    }

    /**
     * The bits in seen map to elements: 1 jwtToken, 2 user_id, 4 username, 8 avatar, 0x10 isAdmin.
     * Input missing only avatar gives seen = 23, and 23 & 31 = 23 rather than 31, so the library
     * throws a MissingFieldException naming avatar.
     */
    public UserInfo(int seen, String jwtToken, int userId, String username, String avatar, boolean isAdmin) {
        super();
        // All five elements are required
        if (31 != (seen & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, vulkan.rwmarket.objects.UserInfo.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.jwtToken = jwtToken;
        this.user_id = userId;
        this.username = username;
        this.avatar = avatar;
        this.isAdmin = isAdmin;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof vulkan.rwmarket.objects.UserInfo)) {
            return false;
        }
        vulkan.rwmarket.objects.UserInfo info = (vulkan.rwmarket.objects.UserInfo) other;
        // Compares in element order; the strings go through Intrinsics.areEqual, which accepts
        // nulls, and the int and boolean are compared by value.
        if (!Intrinsics.areEqual(this.jwtToken, info.jwtToken)) {
            return false;
        }
        if (this.user_id != info.user_id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, info.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, info.avatar)) {
            return false;
        }
        if (this.isAdmin != info.isAdmin) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Lists the elements in serial order, not field declaration order.
        sb.append("UserInfo(jwtToken=");
        sb.append(this.jwtToken);
        sb.append(", user_id=");
        sb.append(this.user_id);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", avatar=");
        sb.append(this.avatar);
        sb.append(", isAdmin=");
        sb.append(this.isAdmin);
        sb.append(')');
        return sb.toString();
    }

    public static final class Companion {
        public final KSerializer<UserInfo> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<UserInfo> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Five required elements (false means not optional); the order of these calls fixes
            // the indices 0 to 4 used everywhere else.
            PluginGeneratedSerialDescriptor generated =
                    new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.UserInfo", INSTANCE, 5);
            generated.addElement("jwtToken", false);
            generated.addElement("user_id", false);
            generated.addElement("username", false);
            generated.addElement("avatar", false);
            generated.addElement("isAdmin", false);
            descriptor = generated;
        }

        @Override
        public void serialize(Encoder encoder, UserInfo value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // All five elements are written unconditionally in index order, each with a typed
            // encode call that matches its entry in childSerializers.
            output.encodeStringElement(descriptor, 0, value.jwtToken);
            output.encodeIntElement(descriptor, 1, value.user_id);
            output.encodeStringElement(descriptor, 2, value.username);
            output.encodeStringElement(descriptor, 3, value.avatar);
            output.encodeBooleanElement(descriptor, 4, value.isAdmin);
            output.endStructure(descriptor);
        }

        private $serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            // Entries line up with element indices: strings at 0, 2 and 3, the int at 1 and the
            // boolean at 4.
            KSerializer[] serializers = new KSerializer[5];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = IntSerializer.INSTANCE;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = BooleanSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public UserInfo deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            String jwtToken = null;
            String username = null;
            String avatar = null;
            boolean decoding = true;
            int seen = 0;
            // userId and isAdmin start at 0 and false only as placeholders: if either never
            // arrives, its bit stays clear and the constructor throws, so a placeholder never
            // becomes a field value.
            int userId = 0;
            boolean isAdmin = false;
            while (decoding) {
                // Loops until DECODE_DONE, accepting elements in any order; a repeated key
                // overwrites the earlier value.
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                } else if (index == 0) {
                    jwtToken = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    userId = input.decodeIntElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    username = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    avatar = input.decodeStringElement(descriptor, 3);
                    seen |= 8;
                } else if (index == 4) {
                    isAdmin = input.decodeBooleanElement(descriptor, 4);
                    seen |= 0x10;
                } else {
                    // Indices outside 0 to 4 throw UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new UserInfo(seen, jwtToken, userId, username, avatar, isAdmin);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Empty because UserInfo has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
