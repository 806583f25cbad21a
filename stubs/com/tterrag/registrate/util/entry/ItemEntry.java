// Stand-in for Registrate's ItemEntry: the registered item, looked up by its id.
package com.tterrag.registrate.util.entry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemEntry<T extends Item> {
    private final ResourceLocation id;

    public ItemEntry(ResourceLocation id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) BuiltInRegistries.ITEM.get(id);
    }
}
