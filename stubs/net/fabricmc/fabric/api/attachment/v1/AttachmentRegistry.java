// Заглушка net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry: создание видов вложений через построитель.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    private AttachmentRegistry() {
    }

    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> consumer) {
        Builder<A> builder = new Builder<>();
        consumer.accept(builder);
        // Nothing is registered and no duplicate-id check is made here, while Fabric registers the
        // type and rejects a reused id.
        return new AttachmentType<>(id, builder.initializer, builder.codec);
    }

    public static final class Builder<A> {
        private Supplier<A> initializer;
        private Codec<A> codec;

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public Builder<A> persistent(Codec<A> codec) {
            this.codec = codec;
            return this;
        }
    }
}
