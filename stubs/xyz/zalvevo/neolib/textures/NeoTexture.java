// Stand-in for NeoLib's NeoTexture: a name and the locations of the images that the renderer would draw.
package xyz.zalvevo.neolib.textures;

import net.minecraft.resources.ResourceLocation;

public class NeoTexture {
    private final String name;
    private final ResourceLocation[] locations;

    public NeoTexture(String name, ResourceLocation... locations) {
        this.name = name;
        this.locations = locations;
    }

    public static class GENERIC {
        public static final ResourceLocation BACKGROUND_TOAST = ResourceLocation.fromNamespaceAndPath("minecraft", "toast/advancement");
    }
}
