/*
 * Defines the clicker item. Its name and tooltip come from translation keys, with "&" turned into
 * the "§" formatting sign. Using it on a dedicated server opens the player's cake game through
 * CakeGameManager.
 */
package xyz.zalvevo.cakeclicker.common.items;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

import xyz.zalvevo.cakeclicker.common.manager.CakeGameManager;

public class ClickerItem extends Item {

    public ClickerItem(Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    public Component getName(@NotNull ItemStack stack) {
        // The translation is resolved to plain text first so the replacement acts on the text,
        // turning "&6Clicker" into "§6Clicker".
        String itemName = Component.translatable(this.getDescriptionId(stack)).getString();
        return Component.literal(itemName.replace("&", "§"));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // The translated tooltip is split on the literal characters "%n", and each piece becomes
        // its own tooltip line with "&" replaced.
        String[] tooltipStrings = Component.translatable("tooltip.cakeclicker.clicker").getString().split("%n");
        for (String string : tooltipStrings) {
            tooltipComponents.add(Component.literal(string.replace("&", "§")));
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    @Override
    @OnlyIn(Dist.DEDICATED_SERVER)
    @NotNull
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        CakeGameManager.openGame((ServerPlayer) player);
        // Pass leaves the held stack unchanged and does not mark the use as consumed.
        return InteractionResultHolder.pass(player.getItemInHand(usedHand));
    }
}
