/*
 * Holds the texture set for the cake game screen, built from the mod's background and title-plate
 * images plus a shared generic toast background.
 */
package xyz.zalvevo.cakeclicker.common.objects;

import net.minecraft.resources.ResourceLocation;

import xyz.zalvevo.neolib.textures.NeoTexture;

public class CakeTextures {
    public static final NeoTexture CAKE = new NeoTexture("cake",
            ResourceLocation.fromNamespaceAndPath("cakeclicker", "textures/gui/cake/background.png"),
            ResourceLocation.fromNamespaceAndPath("cakeclicker", "textures/gui/cake/titleplate.png"),
            NeoTexture.GENERIC.BACKGROUND_TOAST);
}
