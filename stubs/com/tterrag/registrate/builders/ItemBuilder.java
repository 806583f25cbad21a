// Stand-in for Registrate's ItemBuilder: register() queues the item until the registry event.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.util.entry.ItemEntry;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemBuilder<T extends Item> {
    private final ResourceLocation id;
    private final Function<Item.Properties, T> factory;
    private final List<Runnable> registrations;

    public ItemBuilder(ResourceLocation id, Function<Item.Properties, T> factory, List<Runnable> registrations) {
        this.id = id;
        this.factory = factory;
        this.registrations = registrations;
    }

    public ItemEntry<T> register() {
        // Items always get default Properties here; Registrate's builder also lets properties be
        // set before registering.
        registrations.add(() -> BuiltInRegistries.ITEM.register(id, factory.apply(new Item.Properties())));
        return new ItemEntry<>(id);
    }
}
