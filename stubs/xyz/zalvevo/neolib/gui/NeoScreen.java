// Stand-in for NeoLib's NeoScreen, with text in the renderer's place: showing a screen makes it the open one
// and prints its title and widgets; a changed widget prints its new value.
package xyz.zalvevo.neolib.gui;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

import xyz.zalvevo.neolib.textures.NeoTexture;

public class NeoScreen {
    private static volatile NeoScreen open;

    private final Component title;
    private final NeoScreenGrid grid;
    private final Consumer<NeoScreenGrid> onClose;

    public NeoScreen(UUID id, Component title, NeoTexture texture, NeoScreenGrid grid, Consumer<NeoScreenGrid> onClose) {
        this.title = title;
        this.grid = grid;
        this.onClose = onClose;
    }

    public static NeoScreen getOpen() {
        return open;
    }

    // The flag is the renderer's, unused here
    public void show(boolean flag) {
        open = this;
        StringBuilder text = new StringBuilder("== " + title.getString() + " ==");
        grid.widgets.forEach((name, widget) -> text.append(System.lineSeparator()).append("  ").append(name).append(": ").append(widget.text()));
        System.out.println(text);
    }

    public static void close() {
        NeoScreen screen = open;
        if (screen == null) return;
        open = null;
        System.out.println("== " + screen.title.getString() + " closed ==");
        screen.onClose.accept(screen.grid);
    }

    public void setStringWidgetValue(String name, Component value) {
        setStringWidgetValue(name, List.of(value));
    }

    public void setStringWidgetValue(String name, List<Component> value) {
        NeoScreenGrid.Widget widget = grid.widgets.computeIfPresent(name, (key, old) -> new NeoScreenGrid.Widget(value, old.tooltip(), old.action()));
        if (widget != null) System.out.println("  " + name + ": " + widget.text());
    }

    public String getWidgetText(String name) {
        return grid.widgets.get(name).text();
    }

    // Presses the named button as the player's click would; false when this screen has no such button
    public boolean press(String name) {
        NeoScreenGrid.Widget widget = grid.widgets.get(name);
        if (widget == null || widget.action() == null) return false;
        widget.action().onPress(this, grid, widget);
        return true;
    }
}
