// Stand-in for Registrate: declared items are created and registered as <modid>:<name>
// when the registry event is posted on the mod bus given to registerEventListeners.
package com.tterrag.registrate;

import com.tterrag.registrate.builders.ItemBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public abstract class AbstractRegistrate<S extends AbstractRegistrate<S>> {
    private final String modid;
    private final List<Runnable> registrations = new ArrayList<>();

    protected AbstractRegistrate(String modid) {
        this.modid = modid;
    }

    public void registerEventListeners(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> registrations.forEach(Runnable::run));
    }

    public <T extends Item> ItemBuilder<T> item(String name, Function<Item.Properties, T> factory) {
        return new ItemBuilder<>(ResourceLocation.fromNamespaceAndPath(modid, name), factory, registrations);
    }
}
