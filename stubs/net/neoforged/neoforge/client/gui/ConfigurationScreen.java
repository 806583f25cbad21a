// Stand-in for NeoForge's generated config screen: nothing is drawn here.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    /**
     * Both arguments are ignored here; NeoForge's screen keeps them.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
    }
}
