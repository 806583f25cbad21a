// Stand-in for Minecraft's InteractionResultHolder: the stack that a use leaves in the hand.
package net.minecraft.world;

public record InteractionResultHolder<T>(T object) {
    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(object);
    }
}
