// Stand-in for the game's ByteBufCodecs: the basic codecs, numbers at fixed width.
package net.minecraft.network.codec;

import java.util.Collection;
import java.util.function.*;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = of(ByteBuf::readBoolean, ByteBuf::writeBoolean);
    StreamCodec<ByteBuf, Float> FLOAT = of(ByteBuf::readFloat, ByteBuf::writeFloat);
    /**
     * So VAR_INT takes 4 bytes and VAR_LONG 8 here, where the game writes 1 to 5 and 1 to 10
     * varint bytes.
     */
    StreamCodec<ByteBuf, Long> VAR_LONG = of(ByteBuf::readLong, ByteBuf::writeLong);
    StreamCodec<ByteBuf, Integer> VAR_INT = of(ByteBuf::readInt, ByteBuf::writeInt);

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec) {
        return new StreamCodec<>() {
            public C decode(B buf) {
                int size = VAR_INT.decode(buf);
                C values = factory.apply(size);
                for (int i = 0; i < size; i++) values.add(codec.decode(buf));
                return values;
            }

            public void encode(B buf, C values) {
                VAR_INT.encode(buf, values.size());
                for (V value : values) codec.encode(buf, value);
            }
        };
    }

    private static <V> StreamCodec<ByteBuf, V> of(Function<ByteBuf, V> read, BiConsumer<ByteBuf, V> write) {
        return new StreamCodec<>() {
            public V decode(ByteBuf buf) { return read.apply(buf); }

            public void encode(ByteBuf buf, V value) { write.accept(buf, value); }
        };
    }
}
