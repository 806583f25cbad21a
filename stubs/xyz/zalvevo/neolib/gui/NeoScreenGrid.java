// Stand-in for NeoLib's NeoScreenGrid: keeps its string, item and button widgets by name, in the order added.
// The grid's size and each widget's place are the renderer's business and are not kept.
package xyz.zalvevo.neolib.gui;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class NeoScreenGrid {
    final Map<String, Widget> widgets = Collections.synchronizedMap(new LinkedHashMap<>());

    public NeoScreenGrid(int columns, int rows, int padding, int cellWidth, int cellHeight) {
    }

    public NeoScreenGrid addStringWidget(int x, int y, int width, int height, String name, Component value) {
        return addStringWidget(x, y, width, height, name, List.of(value));
    }

    public NeoScreenGrid addStringWidget(int x, int y, int width, int height, String name, List<Component> value) {
        widgets.put(name, new Widget(value, null, null));
        return this;
    }

    public NeoScreenGrid addItemWidget(int x, int y, int width, int height, String name, Item item) {
        return addStringWidget(x, y, width, height, name, Component.literal(String.valueOf(BuiltInRegistries.ITEM.getKey(item))));
    }

    // The flag is the renderer's, unused here
    public NeoScreenGrid addButtonWidget(int x, int y, int width, int height, String name, Component label, Component tooltip,
                                         boolean flag, ButtonAction action) {
        widgets.put(name, new Widget(List.of(label), tooltip, action));
        return this;
    }

    public interface ButtonAction {
        void onPress(NeoScreen screen, NeoScreenGrid grid, Widget button);
    }

    public record Widget(List<Component> value, Component tooltip, ButtonAction action) {
        // The widget as the renderer's stand-in shows it: a button's label in brackets, then its tooltip
        public String text() {
            String text = value.stream().map(Component::getString).collect(Collectors.joining(" | "));
            if (action != null) text = "[" + text + "]";
            return tooltip == null ? text : text + " " + tooltip.getString().replace("\n", " | ");
        }
    }
}
