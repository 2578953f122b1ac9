// Stand-in for DataFixerUpper's Codec: here it only marks the attachments that are saved.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {};
    Codec<Boolean> BOOL = new Codec<>() {};
    Codec<Float> FLOAT = new Codec<>() {};
}
